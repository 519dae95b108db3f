/*
 * Extends BaseBean; its returnData field holds a single MainOrderBean.
 */
package zxzs.ppgj.bean.OrderBean;

import zxzs.ppgj.bean.BaseBean;

public class CheckOrderBean extends BaseBean {
    public MainOrderBean returnData;
}
