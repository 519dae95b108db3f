/*
 * Holds the views of one ChangeSztAdapter row so getView can rebind a recycled row without
 * searching its layout again.
 */
package app.adapter;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ChangeSztViewHolder {
    final ChangeSztAdapter adapter;
    public CheckBox checkBox;
    public TextView titleView, stateView;
    public LinearLayout layout;

    public ChangeSztViewHolder(ChangeSztAdapter adapter) {
        this.adapter = adapter;
    }
}
