/*
 * Maps a list of tag entries, each with string id, name, sortNum and version, onto the BaseBean
 * response fields.
 */
package zxzs.ppgj.bean;

import java.util.List;

public class HotTagBean extends BaseBean{

    public List<returnData> returnData;

    public class returnData {
        public String id;
        public String name;
        public String sortNum;
        public String version;
    }

}
