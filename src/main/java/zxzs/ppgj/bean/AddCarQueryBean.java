/*
 * Response bean that adds a single string status to the BaseBean code and message.
 */
package zxzs.ppgj.bean;

public class AddCarQueryBean extends BaseBean {

    public String status;

}
