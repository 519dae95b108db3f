/*
 * Adds a single string returnData payload to the BaseBean code and message.
 */
package zxzs.ppgj.bean;

public class MoreDetailBean extends BaseBean{

    public String returnData;


}
