/*
 * Holds the views of one InformAdapter row, kept as the row's tag so a recycled row is rebound
 * without looking its views up again.
 */
package app.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class InformViewHolder {
    final InformAdapter adapter;
    public TextView titleView, timeView;
    public ImageView imageView;
    public LinearLayout layout;

    public InformViewHolder(InformAdapter adapter) {
        this.adapter = adapter;
    }
}
