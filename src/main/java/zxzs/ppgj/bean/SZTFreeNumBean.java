/*
 * Wraps a string sztFreeNum in a static nested ReturnData, which can be created without an
 * enclosing instance.
 */
package zxzs.ppgj.bean;

public class SZTFreeNumBean extends BaseBean{

    public ReturnData returnData;

    public static class ReturnData {
        public String sztFreeNum;
    }

}
