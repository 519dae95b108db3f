/*
 * Maps a single line-detail response: one ReturnData object holding line, vehicle, timing, price,
 * status and on- and off-station fields. All of these are Strings except isCl and openType, which
 * are ints.
 */
package zxzs.ppgj.bean;

public class LineDetailBean extends BaseBean{

    public ReturnData returnData;

    public class ReturnData {
        public String lineId;
        public String lineNo;
        public String lineContent;
        public String vehCode;
        public String perNum;
        public String startTime;
        public String vehTime;
        public String mileage;
        public String needTime;
        public String price;
        public String tradePrice;
        public String status;
        /**
         * Station names, their ids and their coordinates are each held as one string rather than
         * as lists.
         */
        public String onStations;
        public String offStations;
        public String onStationId;
        public String onStationName;
        public String offStationId;
        public String offStationName;
        public String onTimes;
        public String offTimes;
        public String onFjIds;
        public String onLngLat;
        public String offFjIds;
        public String offLngLat;
        public int isCl;
        public int openType;
    }

}
