/*
 * Maps a list of trips, each linking an id to its mainId, line, run date, vehicle and station
 * names.
 */
package zxzs.ppgj.bean;

import java.io.Serializable;
import java.util.List;

public class TripBean extends BaseBean{

    public List<returnData> returnData;

    /**
     * Serializable trip entry; status is an int, while times, prices and distances remain Strings.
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
    }

}
