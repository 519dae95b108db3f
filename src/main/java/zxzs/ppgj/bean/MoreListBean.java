/*
 * Lists entries with int id, sortNum and version and a string title, on top of the BaseBean
 * response fields.
 */
package zxzs.ppgj.bean;

import java.util.List;

public class MoreListBean extends BaseBean{

    public List<ReturnData> returnData;

    public class ReturnData {
        public int id;
        public String title;
        public int sortNum;
        public int version;
    }

}
