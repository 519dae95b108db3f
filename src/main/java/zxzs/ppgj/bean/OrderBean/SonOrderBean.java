/*
 * Holds one day of a main order, linked to it through mainId, with its run date, line, stations,
 * prices, status, vehicle and timing. Instances come from the empty constructor plus setters, or
 * from the twenty-argument constructor, which leaves mileage and needTime unset. compareTo ranks
 * children by orderTime to the minute and then by id, so sorting a list of them puts the earliest
 * order first. It reads orderTime and id directly, so both must be filled in first.
 */
package zxzs.ppgj.bean.OrderBean;

import java.io.Serializable;

/**
 * Comparable is used without a type argument, so compareTo receives Object and has to cast it.
 */
public class SonOrderBean implements Serializable, Comparable {
    private Long id;
    private Long mainId;//父id
    private String runDate;//运行时间 yyyy-MM-dd

    private Long lineId;//线路id
    private String lineName;//线路名称
    private String vehTime;//发车时间，格式：08:00

    private String startTime;//子订单车的发车时间
    private Long onStationId;//上车站id
    private String onStationName;//上车站名称
    private Long offStationId;//下车站id
    private String offStationName;//下车站名称

    private Double originalPrice;//单价
    private Double tradePrice;//实付
    private Double alipayCost;//支付宝手续费

    private Integer status;//状态，1未支付，2支付中，3支付成功，4支付失败，5取消，6退款成功
    private Long userId;//用户id
    private String userName;//用户名称
    private String vehCode;//车辆信息
    private String perName;//添加人员
    private String orderTime;//下单时间

    /**
     * mileage and needTime are not taken by either constructor and are not printed by toString;
     * only their setters fill them.
     */
    private String mileage;//公里数
    private String needTime;//所需时间


    /**
     * Leaves every field null. Such an instance must get setOrderTime and setId before it is
     * sorted, or compareTo throws NullPointerException.
     */
    public SonOrderBean() {
    }

    /**
     * Takes every field except mileage and needTime, in declaration order, without checking any
     * value.
     */
    public SonOrderBean(Long id, Long mainId, String runDate, Long lineId, String lineName, String vehTime, String startTime, Long onStationId, String onStationName, Long offStationId, String offStationName, Double originalPrice, Double tradePrice, Double alipayCost, Integer status, Long userId, String userName, String vehCode, String perName, String orderTime) {
        this.id = id;
        this.mainId = mainId;
        this.runDate = runDate;
        this.lineId = lineId;
        this.lineName = lineName;
        this.vehTime = vehTime;
        this.startTime = startTime;
        this.onStationId = onStationId;
        this.onStationName = onStationName;
        this.offStationId = offStationId;
        this.offStationName = offStationName;
        this.originalPrice = originalPrice;
        this.tradePrice = tradePrice;
        this.alipayCost = alipayCost;
        this.status = status;
        this.userId = userId;
        this.userName = userName;
        this.vehCode = vehCode;
        this.perName = perName;
        this.orderTime = orderTime;
    }

    /**
     * Expects orderTime as yyyy-MM-dd HH:mm..., non-null and at least 16 characters long, else
     * NullPointerException or StringIndexOutOfBoundsException. Only the date, hour and minute are
     * compared; seconds are ignored. Ties put the smaller id first, and in that case id must be
     * non-null.
     */
    @Override
    public int compareTo(Object o) {
        // Passing anything other than a SonOrderBean throws ClassCastException here, which a mixed
        // list would trigger during sorting.
        SonOrderBean sonOrderBean = (SonOrderBean) o;
        // Indexes 0 to 10 take the date yyyy-MM-dd plus the following space. Plain string
        // comparison ranks dates correctly only because they are zero-padded, e.g. "2016-01-31 "
        // comes before "2016-02-01 ".
        String s = this.orderTime.substring(0, 11);
        String t = sonOrderBean.orderTime.substring(0, 11);
        // String.compareTo returns the gap between the first differing characters, not just -1, 0
        // or 1. For "2016-01-31 " against "2016-02-01 " it stops at index 6, giving '1' minus '2',
        // which is -1.
        int dayCompare = s.compareTo(t);//天: 正数大于，负数小于，零相等
        if (dayCompare == 0) {
            // Indexes 11 and 12 are the two-digit hour; index 13, the colon, is skipped. Zero
            // padding makes "09" sort before "10".
            int hourCompare = this.orderTime.substring(11, 13).compareTo(sonOrderBean.orderTime.substring(11, 13));
            if (hourCompare == 0) {
                // Indexes 14 and 15 are the minutes. Everything from index 16 on is ignored, so
                // 10:05:59 and 10:05:00 tie and fall through to the id.
                int minCompare = this.orderTime.substring(14, 16).compareTo(sonOrderBean.orderTime.substring(14, 16));
                if (minCompare == 0) {
                    // With equal minutes, the order comes from the id difference. For ids 7 and 3
                    // the result is 4, so id 7 sorts after id 3; equal ids return 0.
                    return (int) (this.id - sonOrderBean.id);
                } else {
                    //分钟不同
                    return minCompare;
                }
            } else {
                //小时不同
                return hourCompare;
            }
        } else {
            //天不同
            return dayCompare;
        }
    }

    /**
     * No getter exists for mainId, lineName, alipayCost or perName; those values can be read only
     * through toString.
     */
    public Long getId() {
        return id;
    }

    public Long getLineId() {
        return lineId;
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

    public String getOrderTime() {
        return orderTime;
    }

    public Double getOriginalPrice() {
        return originalPrice;
    }

    public String getRunDate() {
        return runDate;
    }

    public String getStartTime() {
        return startTime;
    }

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

    public String getVehCode() {
        return vehCode;
    }

    public String getVehTime() {
        return vehTime;
    }

    /**
     * No setter exists for mainId, runDate, lineName, alipayCost, vehCode or perName; they are
     * fixed by the twenty-argument constructor or stay null.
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

    /**
     * This is the sort key used by compareTo. The new value must follow its yyyy-MM-dd HH:mm
     * layout, and an instance inside a sorted collection must be taken out before it is changed.
     */
    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setOriginalPrice(Double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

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
        // orderTime is printed without quotes, unlike the other Strings, and mileage and needTime
        // are left out.
        return "SonOrderBean{" +
                "id=" + id +
                ", mainId=" + mainId +
                ", runDate='" + runDate + '\'' +
                ", lineId=" + lineId +
                ", lineName='" + lineName + '\'' +
                ", vehTime='" + vehTime + '\'' +
                ", startTime='" + startTime + '\'' +
                ", onStationId=" + onStationId +
                ", onStationName='" + onStationName + '\'' +
                ", offStationId=" + offStationId +
                ", offStationName='" + offStationName + '\'' +
                ", originalPrice=" + originalPrice +
                ", tradePrice=" + tradePrice +
                ", alipayCost=" + alipayCost +
                ", status=" + status +
                ", userId=" + userId +
                ", userName='" + userName + '\'' +
                ", vehCode='" + vehCode + '\'' +
                ", perName='" + perName + '\'' +
                ", orderTime=" + orderTime +
                '}';
    }
}
