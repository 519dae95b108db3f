/*
 * Represents a list of notices, each with content, title and sendTime strings, plus an int
 * returnSize count.
 */
package zxzs.ppgj.bean;

import java.util.List;

public class InformBean extends BaseBean{

    public int returnSize;
    public List<ReturnData> returnData;

    public class ReturnData {
        public String content;
        public String title;
        public String sendTime;
    }

}
