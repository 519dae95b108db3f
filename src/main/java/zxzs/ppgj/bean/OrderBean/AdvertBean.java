/*
 * Holds a response that extends BaseBean with one returnData record of sixteen public String
 * fields. ReturnData is a non-static inner class, so each instance needs an enclosing AdvertBean.
 */
package zxzs.ppgj.bean.OrderBean;

import zxzs.ppgj.bean.BaseBean;

public class AdvertBean extends BaseBean {
    public ReturnData returnData;

    public class ReturnData {
        public String id;
        public String place;
        public String type;
        public String imagePath;
        public String beginDate;
        public String endDate;
        public String status;
        public String version;
        public String isDele;
        public String addTime;
        public String addUserId;
        public String addUserName;
        public String labelIds;
        public String labelNames;
        public String area;
        public String name;
    }
}
