/*
 * Reuses OrderBean.OrderListBean's ReturnData type as a single returnData payload on a BaseBean
 * response.
 */
package zxzs.ppgj.bean;

import zxzs.ppgj.bean.OrderBean.OrderListBean;

public class OrderAndSecondBean extends BaseBean{

    public OrderListBean.ReturnData returnData;


}
