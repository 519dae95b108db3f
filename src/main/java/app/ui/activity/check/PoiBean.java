/*
 * Holds one place search result: name, address, area name and coordinates. The Double fields can
 * be null, and the activity reference is kept alongside them.
 */
package app.ui.activity.check;

public class PoiBean {
    final PositionQueryActivity activity;

    public String name;
    public String address;
    public String adName;
    public Double longitude;
    public Double latitude;

    public PoiBean(PositionQueryActivity activity) {
        this.activity = activity;
    }

}
