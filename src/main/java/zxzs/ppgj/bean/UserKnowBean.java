/*
 * Adds a single string returnData payload to the BaseBean response fields.
 */
package zxzs.ppgj.bean;

public class UserKnowBean extends BaseBean{

    public String returnData;


}
