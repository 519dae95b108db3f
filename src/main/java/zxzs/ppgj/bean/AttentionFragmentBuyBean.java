/*
 * Carries a list response of line entries, each with stations, times, prices and status, next to
 * an int returnSize.
 */
package zxzs.ppgj.bean;

import java.io.Serializable;
import java.util.List;

public class AttentionFragmentBuyBean extends BaseBean{

    public int returnSize;
    public List<ReturnData> returnData;

    /**
     * Serializable, so an entry can be written out as one unit; every field is a String, including
     * price, tradePrice and mileage.
     */
    public class ReturnData implements Serializable{
        public String id;
        public String lineNo;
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
        public String customerId;
        public String lineId;
    }

}
