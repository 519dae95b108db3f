package app.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches the views of one item_attention_apply row of MyBuyListAdapter. It is stored as the row's tag.
 */
public class MyBuyViewHolder {
    public RelativeLayout always;
    public TextView startTime, distance, duration, startPoint, endPoint, price, rmb, applyNumber, applyNumberLeftText, lineNo;

    public MyBuyViewHolder(MyBuyListAdapter adapter) {
    }
}
