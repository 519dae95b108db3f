/*
 * Version-check reply holding an int codeNum and string id, version, url, code and remarks inside
 * returnData.
 */
package zxzs.ppgj.bean;

public class VersionBean extends BaseBean{

    public ReturnData returnData;

    public class ReturnData {
        public String id;
        public int codeNum;
        public String version;
        public String url;
        public String code;
        public String remarks;
    }

}
