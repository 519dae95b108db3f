package zxzs.ppgj.bean.OrderBean;

import java.io.Serializable;
import java.util.List;

import zxzs.ppgj.bean.BaseBean;

public class OrderListBean extends BaseBean {
    /**
     * returnSize is taken from the response as is. Nothing here ties it to returnData.size(), and
     * returnData may be null when the list is absent.
     */
    public int returnSize;
    public List<ReturnData> returnData;

    /**
     * As a non-static inner class, each instance keeps a reference to its OrderListBean, and Java
     * serialization pulls that in as well. Ids, prices and status stay strings here, unlike the
     * Long and Double fields of MainOrderBean.
     */
    public class ReturnData implements Serializable {
        public String id;//订单id
        public String mainNo;//订单编号

        public String lineId;//线路id
        public String lineNo;//线路no
        public String vehTime;//发车时间，格式：08:00

        public String startTime;//始发点时间，格式：08:00
        public String onStationId;//上车站id
        public String onStationName;//上车站名
        public String offStationId;//下车站id
        public String offStationName;//下车站名

        public String userId;//用户id
        public String userName;//用户名

        public String originalPrice;//原价
        public String tradePrice;//实付
        public String price;//积分
        public String status;//订单状态

        public String mileage; //预计长度，单位公里
        public String needTime;//预计时长，格式：5小时0分钟

        public String orderTime;//下单时间
        public String payType;

        public List<SecondList> secondList;


    }

    public class SecondList implements Serializable {
        public String id;//订单id
        public String payNo;//订单编号

        public String lineId;//线路id
        public String runDate;//运行日
        public String vehTime;//发车时间，格式：08:00

        public String startTime;//始发点时间，格式：08:00
        public String onStationId;//上车站id
        public String onStationName;//上车站名
        public String offStationId;//下车站id
        public String offStationName;//下车站名

        public String userId;//用户id
        public String userName;//用户名

        public String originalPrice;//原价
        public String tradePrice;//实付
        public String status;//订单状态

        public String mileage; //预计长度，单位公里
        public String needTime;//预计时长，格式：5小时0分钟
    }
}
