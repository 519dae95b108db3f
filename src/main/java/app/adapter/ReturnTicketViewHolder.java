/*
 * Holds the checkbox, texts and row layout of one ReturnTicketAdapter row, stored in the row's tag
 * so the click listeners can read the checkbox state.
 */
package app.adapter;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ReturnTicketViewHolder {
    final ReturnTicketAdapter adapter;
    public CheckBox checkBox;
    public TextView titleView, stateView;
    public LinearLayout layout;

    public ReturnTicketViewHolder(ReturnTicketAdapter adapter) {
        this.adapter = adapter;
    }
}
