/*
 * Holds one TripAdapter row's two buttons and five text views so a recycled row is refilled
 * without new findViewById calls.
 */
package app.adapter;

import android.widget.Button;
import android.widget.TextView;

public class TripViewHolder {
    final TripAdapter adapter;
    public Button rideButton, cancelButton;
    public TextView timeView, lineNoView, dateView, onStationView, offStationView;

    public TripViewHolder(TripAdapter adapter) {
        this.adapter = adapter;
    }
}
