/*
 * Station holder with a combined lngLat string, station name, station id and an int type; it does
 * not extend BaseBean.
 */
package zxzs.ppgj.bean;

/**
 * 站点实体
 */
public class StationPoint {
    public String lngLat;
    public String station;
    public String stationId;
    public int type;
}
