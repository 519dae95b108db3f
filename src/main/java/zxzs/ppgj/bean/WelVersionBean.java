/*
 * Same version fields as VersionBean plus a size string, held in a nested type Retval under the
 * name returnData.
 */
package zxzs.ppgj.bean;

public class WelVersionBean extends BaseBean{

    public Retval returnData;

    public class Retval {
        public String id;
        public int codeNum;
        public String version;
        public String url;
        public String code;
        public String remarks;
        public String size;
    }

}
