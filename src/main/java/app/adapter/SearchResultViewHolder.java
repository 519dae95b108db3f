package app.adapter;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches the views of one item_common_line row of SearchResultAdapter. It is stored as the row's tag.
 */
public class SearchResultViewHolder {
    public Button buyButton;
    public TextView startTimeView, distanceView, durationView, priceView, startPointView, endPointView,
            applyNumberView, lineNoView, rmbView;
    public RelativeLayout itemLayout;
}
