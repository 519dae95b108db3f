/*
 * Reply wrapper: return code, info text and one SonOrderBean payload.
 */
package zxzs.ppgj.bean.OrderBean;

public class JsonSonOrderBean {
    public String returnCode;
    public String returnInfo;
    public SonOrderBean returnData;
}
