/*
 * Holds a position as string lng and lat plus string success and msg; it does not extend BaseBean.
 */
package zxzs.ppgj.bean;

public class CarPositionBean {

    public data data;
    public String success;
    public String msg;

    public class data {
        public String lng;
        public String lat;
    }

}
