/*
 * Holds the title view and row layout of one MoreListAdapter row for reuse through the row's tag.
 */
package app.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

public class MoreViewHolder {
    final MoreListAdapter adapter;
    public TextView titleView;
    public RelativeLayout layout;

    public MoreViewHolder(MoreListAdapter adapter) {
        this.adapter = adapter;
    }
}
