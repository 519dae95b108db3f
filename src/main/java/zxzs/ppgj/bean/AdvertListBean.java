/*
 * Describes a list response of adverts, with an int returnSize and ReturnData items added to the
 * BaseBean code and message.
 */
package zxzs.ppgj.bean;

import java.util.List;

public class AdvertListBean extends BaseBean {

    public int returnSize;
    public List<ReturnData> returnData;

    /**
     * Inner, non-static class, so each instance is tied to an enclosing AdvertListBean; dates and
     * label ids arrive as plain strings.
     */
    public class ReturnData {
        public String id;
        public String type;
        public String name;
        public String imagePath;
        public String beginDate;
        public String endDate;
        public String area;
        public String place;
        public String status;
        public String version;
        public String addUserId;
        public String addUserName;
        public String addTime;
        public String labelIds;
        public String labelNames;
        public String isDele;
    }

}
