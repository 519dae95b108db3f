/*
 * Returns tickets and prices as two plain strings inside returnData.
 */
package zxzs.ppgj.bean;

public class TicketResultBean extends BaseBean{

    public returnData returnData;

    public class returnData {
        public String tickets;
        public String prices;
    }

}
