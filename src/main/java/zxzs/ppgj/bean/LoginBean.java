/*
 * Login reply: a string returnData and a keyCode string beside the BaseBean fields.
 */
package zxzs.ppgj.bean;

public class LoginBean extends BaseBean{

    public String returnData;
    public String keyCode;


}
