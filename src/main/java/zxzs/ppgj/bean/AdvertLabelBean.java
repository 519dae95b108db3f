/*
 * Describes a list response of advert labels: the BaseBean code and message, an int returnSize and
 * a list of ReturnData entries.
 */
package zxzs.ppgj.bean;

import java.util.List;

public class AdvertLabelBean extends BaseBean{

    public int returnSize;
    public List<ReturnData> returnData;

    /**
     * One label entry; every field, including sortNum and isActive, is held as a String, so
     * callers parse numbers or flags themselves.
     */
    public class ReturnData {
        public String id;
        public String name;
        public String remarks;
        public String sortNum;
        public String type;
        public String version;
        public String startStation;
        public String endStation;
        public String isActive;
        public String addUserId;
        public String addUserName;
        public String addTime;
        public String upUserId;
        public String upUserName;
        public String updateTime;
        public String isDele;
    }

}
