/*
 * Extends BaseBean; returnData wraps one MainOrderBean in a field named main.
 */
package zxzs.ppgj.bean.OrderBean;

import zxzs.ppgj.bean.BaseBean;

public class JsonMainOrderBean extends BaseBean {
    public MainOrderData returnData;

    public class MainOrderData {
        public MainOrderBean main;
    }
}
