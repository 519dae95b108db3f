/*
 * Holds one ReturnData with on and off station strings, their ids and coordinate strings, and none
 * of the line, time or price fields.
 */
package zxzs.ppgj.bean;

public class NotLinePointBean extends BaseBean{

    public ReturnData returnData;

    public class ReturnData {
        public String onStations;
        public String offStations;
        public String onFjIds;
        public String onLngLat;
        public String offFjIds;
        public String offLngLat;
    }

}
