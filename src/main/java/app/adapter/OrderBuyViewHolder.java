package app.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches the views of one item_order_from row of OrderBuyListAdapter. It is stored as the row's tag.
 */
public class OrderBuyViewHolder {
    public TextView lineNoText, orderIdText, startTimeText, distanceText, durationText, startPointText,
            endPointText, priceText, buyTicketText, orderStateText;
    public LinearLayout itemLayout;

    public OrderBuyViewHolder(OrderBuyListAdapter adapter) {
    }
}
