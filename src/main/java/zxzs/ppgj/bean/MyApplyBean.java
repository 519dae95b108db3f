/*
 * Describes a list of application entries with stations, times, seat count, price, status,
 * coordinates and line data, each entry Serializable.
 */
package zxzs.ppgj.bean;

import java.io.Serializable;
import java.util.List;

public class MyApplyBean extends BaseBean{

    /**
     * Unlike the list beans that use an int returnSize, this count is a String.
     */
    public String returnSize;
    public List<ReturnData> returnData;

    /**
     * Coordinates are split into separate onLat, onLng, offLat and offLng strings rather than one
     * combined value.
     */
    public class ReturnData implements Serializable {
        public String id;
        public String onStationId;
        public String offStationId;
        public String vehTime;
        public String startTime;
        public String perNum;
        public String price;
        public String status;
        public String type;
        public String changeStatus;
        public String onStationName;
        public String offStationName;
        public String onLat;
        public String onLng;
        public String offLat;
        public String offLng;
        public String lineId;
        public String mileage;
        public String needTime;
    }

}
