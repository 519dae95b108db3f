/*
 * Recycler view holder with fields for a container, an icon, a title and a subtitle; the
 * constructor assigns none of them, so they stay null until set from outside.
 */
package app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ItemViewHolder extends RecyclerView.ViewHolder {

    LinearLayout container;
    ImageView iconView;
    TextView titleView;
    TextView subtitleView;

    public ItemViewHolder(View itemView) {
        super(itemView);

    }
}
