/*
 * Per-day count and price strings, parsed as numbers by BuyDateClickListener.
 */
package app.ui.activity.check;

public class TicketInfo {
    public String count;
    public String price;
    final BuyActivity activity;

    public TicketInfo(BuyActivity buyactivity) {
        super();
        activity = buyactivity;
    }
}
