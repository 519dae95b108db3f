/*
 * Holds one server reply: a return code, info text and a nested record of a line's open type,
 * content, and boarding and alighting station names, coordinates, ids and times, all as strings.
 */
package zxzs.ppgj.bean;

public class LinePointBean {
    public String returnCode;
    public String returnInfo;
    public ReturnData returnData;

    public class ReturnData {
        public int openType;
        public String lineContent;//线路内容
        public String onStations;//上车站点
        public String offStations;//下车站点
        public String onLngLat;//上车站点坐标
        public String offLngLat;//下车站点坐标
        public String onFjIds;
        public String offFjIds;
        public String onTimes;
        public String offTimes;
    }
}
