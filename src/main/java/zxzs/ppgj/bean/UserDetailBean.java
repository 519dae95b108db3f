/*
 * Holds the user's sztNo string inside a static nested ReturnData.
 */
package zxzs.ppgj.bean;

public class UserDetailBean extends BaseBean{

    public ReturnData returnData;

    public static class ReturnData {
        public String sztNo;
    }

}
