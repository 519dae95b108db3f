/*
 * Carries one main order: who booked it, its line and stations, departure times, prices, payment
 * and status codes, and a per-day split into SonOrderBean children. Values enter through the
 * all-fields constructor and a subset of setters, and leave through getters. toString prints every
 * field, including the child list. Every field is an object reference, so any of them can be null
 * and must be checked before unboxing.
 */
package zxzs.ppgj.bean.OrderBean;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable so a whole order, together with its secondList children (SonOrderBean is
 * Serializable too), can be written out as one object graph.
 */
public class MainOrderBean implements Serializable {
    private Long id;//订单id
    private String mainNo;//订单编号
    private String orderTime;//下单时间

    private Long lineId;//线路id
    private String lineName;//线路名称
    private String vehTime;//发车时间，格式：08:00

    private String startTime;//始发站时间，格式：08:00
    private Long onStationId;//上车站id
    private String onStationName;
    private Long offStationId;
    private String offStationName;

    private Long userId;//用户id
    private String userName;

    /**
     * The three money values are Double, so sums of them carry floating-point rounding;
     * originalPrice is the total and tradePrice the amount actually paid.
     */
    private Double originalPrice;//总价
    private Double tradePrice;//实付
    private Double alipayCost;
    private Integer status;//状态，1未支付，2支付中，3支付成功，4支付失败，5取消，6退款成功
    private Integer payType;//支付类型，1支付宝支付，2银联，3微信，4积分兑换
    private String payNo;//支付交易号
    private Integer opType;//1单次，2公共班，3学生
    /**
     * dayNum is the number of days bought, which matches the per-day split held in secondList.
     */
    private Integer dayNum;//购买天数
    private Integer refundNum;//退票张数
    private String remarks;//订单备注

    private String saleDates;
    private String mileage;//行驶里程
    private String needTime;//预计时长，格式：1小时8分钟

    /**
     * Each element is one day of this order as a SonOrderBean. The constructor does not take this
     * list, and it has no getter or setter here.
     */
    private List<SonOrderBean> secondList;//按天拆分的list

    /**
     * This is the only constructor, so callers pass all 26 values in field order, using null where
     * a value is unknown. No value is checked; for example, a status outside 1 to 6 is stored as
     * given.
     */
    public MainOrderBean(Long id, String mainNo, String orderTime, Long lineId, String lineName, String vehTime, String startTime, Long onStationId, String onStationName, Long offStationId, String offStationName, Long userId, String userName, Double originalPrice, Double tradePrice, Double alipayCost, Integer status, Integer payType, String payNo, Integer opType, Integer dayNum, Integer refundNum, String remarks, String saleDates, String mileage, String needTime) {
        this.id = id;
        this.mainNo = mainNo;
        this.orderTime = orderTime;
        this.lineId = lineId;
        this.lineName = lineName;
        this.vehTime = vehTime;
        this.startTime = startTime;
        this.onStationId = onStationId;
        this.onStationName = onStationName;
        this.offStationId = offStationId;
        this.offStationName = offStationName;
        this.userId = userId;
        this.userName = userName;
        this.originalPrice = originalPrice;
        this.tradePrice = tradePrice;
        this.alipayCost = alipayCost;
        this.status = status;
        this.payType = payType;
        this.payNo = payNo;
        this.opType = opType;
        this.dayNum = dayNum;
        this.refundNum = refundNum;
        this.remarks = remarks;
        this.saleDates = saleDates;
        this.mileage = mileage;
        this.needTime = needTime;
    }

    /**
     * Every field except secondList has a getter. Boxed results such as Integer or Double throw
     * NullPointerException if unboxed while null.
     */
    public Double getAlipayCost() {
        return alipayCost;
    }

    public Integer getDayNum() {
        return dayNum;
    }

    public Long getId() {
        return id;
    }

    public Long getLineId() {
        return lineId;
    }

    public String getLineName() {
        return lineName;
    }

    public String getMainNo() {
        return mainNo;
    }

    public String getMileage() {
        return mileage;
    }

    public String getNeedTime() {
        return needTime;
    }

    public Long getOffStationId() {
        return offStationId;
    }

    public String getOffStationName() {
        return offStationName;
    }

    public Long getOnStationId() {
        return onStationId;
    }

    public String getOnStationName() {
        return onStationName;
    }

    public Integer getOpType() {
        return opType;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public Double getOriginalPrice() {
        return originalPrice;
    }

    public String getPayNo() {
        return payNo;
    }

    public Integer getPayType() {
        return payType;
    }

    public Integer getRefundNum() {
        return refundNum;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getSaleDates() {
        return saleDates;
    }

    public String getStartTime() {
        return startTime;
    }

    /**
     * Returns the raw code (1 unpaid to 6 refunded). Comparing it to an int literal unboxes it and
     * fails if the value is null.
     */
    public Integer getStatus() {
        return status;
    }

    public Double getTradePrice() {
        return tradePrice;
    }

    public Long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getVehTime() {
        return vehTime;
    }

    /**
     * Setters exist only for some fields. mainNo, orderTime, lineName, originalPrice, alipayCost,
     * payType, payNo, opType, dayNum, refundNum, remarks and saleDates can be set only through the
     * constructor.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public void setLineId(Long lineId) {
        this.lineId = lineId;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public void setNeedTime(String needTime) {
        this.needTime = needTime;
    }

    public void setOffStationId(Long offStationId) {
        this.offStationId = offStationId;
    }

    public void setOffStationName(String offStationName) {
        this.offStationName = offStationName;
    }

    public void setOnStationId(Long onStationId) {
        this.onStationId = onStationId;
    }

    public void setOnStationName(String onStationName) {
        this.onStationName = onStationName;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * Stores any value without checking it against the 1 to 6 codes, and does not touch the status
     * of the children in secondList.
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Changes only the paid amount; originalPrice and alipayCost stay as they were, so nothing
     * keeps the three consistent.
     */
    public void setTradePrice(Double tradePrice) {
        this.tradePrice = tradePrice;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVehTime(String vehTime) {
        this.vehTime = vehTime;
    }

    @Override
    public String toString() {
        // String fields are shown in single quotes and numbers bare, and null prints as null.
        // secondList is printed through List.toString, which calls SonOrderBean.toString for each
        // child, e.g. secondList=[SonOrderBean{...}, ...].
        return "MainOrderBean{" +
                "id=" + id +
                ", mainNo='" + mainNo + '\'' +
                ", orderTime='" + orderTime + '\'' +
                ", lineId=" + lineId +
                ", lineName='" + lineName + '\'' +
                ", vehTime='" + vehTime + '\'' +
                ", startTime='" + startTime + '\'' +
                ", onStationId=" + onStationId +
                ", onStationName='" + onStationName + '\'' +
                ", offStationId=" + offStationId +
                ", offStationName='" + offStationName + '\'' +
                ", userId=" + userId +
                ", userName='" + userName + '\'' +
                ", originalPrice=" + originalPrice +
                ", tradePrice=" + tradePrice +
                ", alipayCost=" + alipayCost +
                ", status=" + status +
                ", payType=" + payType +
                ", payNo='" + payNo + '\'' +
                ", opType=" + opType +
                ", dayNum=" + dayNum +
                ", refundNum=" + refundNum +
                ", remarks='" + remarks + '\'' +
                ", saleDates='" + saleDates + '\'' +
                ", mileage='" + mileage + '\'' +
                ", needTime='" + needTime + '\'' +
                ", secondList=" + secondList +
                '}';
    }
}
