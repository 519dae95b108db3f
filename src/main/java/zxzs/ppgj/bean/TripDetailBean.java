/*
 * Describes one trip with the same fields as a TripBean entry plus an int payType.
 */
package zxzs.ppgj.bean;

import java.io.Serializable;

public class TripDetailBean extends BaseBean{

    public returnData returnData;

    /**
     * Serializable inner class; status and payType are ints and every other field is a String.
     */
    public class returnData implements Serializable{
        public String id;
        public String mainId;
        public int status;
        public String lineId;
        public String lineNo;
        public String runDate;
        public String startTime;
        public String vehTime;
        public String vehCode;
        public String onStationName;
        public String offStationName;
        public String mileage;
        public String needTime;
        public String tradePrice;
        public int payType;
    }

}
