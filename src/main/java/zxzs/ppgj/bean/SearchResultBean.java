/*
 * Describes a search result list of line entries with stations, times, prices, status and seat
 * count, under a String returnSize.
 */
package zxzs.ppgj.bean;

import java.util.List;

public class SearchResultBean extends BaseBean{

    public String returnSize;
    public List<ReturnData> returnData;

    public class ReturnData {
        public String id;
        public String lineNo;
        public String lineId;
        public String startTime;
        public String vehTime;
        public String onStationId;
        public String offStationId;
        public String onStationName;
        public String offStationName;
        public String mileage;
        public String needTime;
        public String price;
        public String tradePrice;
        public String status;
        /**
         * openType is the only int in the entry; every other field, including perNum and price, is
         * a String.
         */
        public int openType;
        public String perNum;
    }

}
