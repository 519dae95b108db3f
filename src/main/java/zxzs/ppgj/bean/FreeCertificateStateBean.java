/*
 * Wraps one integer certificateStatus inside returnData on top of BaseBean's code and message.
 */
package zxzs.ppgj.bean;

public class FreeCertificateStateBean extends BaseBean{

    public returnData returnData;

    public class returnData {
        public int certificateStatus ;
    }

}
