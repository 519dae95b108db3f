/*
 * Lists trips with date, line number, departure time and stations, each row having two buttons.
 * getView reuses a recycled row and its TripViewHolder when one is given, fills the texts from the
 * trip at that position, and attaches new listeners to both buttons. The ride button opens
 * TripDetailActivity with the trip's id. The cancel button opens OrderDetailActivity with the
 * trip's mainId, so the two screens receive different ids from the same record.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

import zxzs.ppgj.R;
import zxzs.ppgj.bean.TripBean.returnData;
import app.ui.activity.my.OrderDetailActivity;
import app.ui.activity.ride.TripDetailActivity;

public class TripAdapter extends BaseAdapter {

    /**
     * Kept as the caller's list; every row and every click reads it by position.
     */
    List<returnData> trips;
    Context context;

    public TripAdapter(Context context, List<returnData> trips) {
        super();
        this.context = context;
        this.trips = trips;
    }

    @Override
    public int getCount() {
        return trips.size();
    }

    @Override
    public Object getItem(int positon) {
        return trips.get(positon);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final TripViewHolder holder;
        if (convertView == null) {
            holder = new TripViewHolder(this);
            convertView = View.inflate(context, R.layout.item_my_trip, null);

            holder.lineNoView = (TextView) convertView
                    .findViewById(R.id.tv_lineNo);
            holder.dateView = (TextView) convertView
                    .findViewById(R.id.tv_item_my_trip_day);
            holder.timeView = (TextView) convertView
                    .findViewById(R.id.tv_item_my_trip_time);
            holder.onStationView = (TextView) convertView
                    .findViewById(R.id.tv_item_my_trip_on);
            holder.offStationView = (TextView) convertView
                    .findViewById(R.id.tv_item_my_trip_off);
            holder.rideButton = (Button) convertView.findViewById(R.id.btn_riding);
            holder.cancelButton = (Button) convertView.findViewById(R.id.btn_cancel_trip);

            convertView.setTag(holder);
        } else {
            holder = (TripViewHolder) convertView.getTag();
        }
        holder.dateView.setText(trips.get(position).runDate);
        holder.lineNoView.setText(trips.get(position).lineNo);
        // startTime is read as HHmm: "1805" shows "18:05". Fewer than four characters throws
        // StringIndexOutOfBoundsException.
        holder.timeView.setText(trips.get(position).startTime.substring(0, 2)
                + ":" + trips.get(position).startTime.substring(2, 4));
        holder.onStationView.setText(trips.get(position).onStationName);
        holder.offStationView.setText(trips.get(position).offStationName);

        // Both listeners are replaced on each bind so a recycled row acts on the trip now shown in
        // it.
        holder.rideButton.setOnClickListener(new OpenTripDetailListener(this, position));

        // The cancel button only opens OrderDetailActivity; no cancelling happens in this adapter.
        holder.cancelButton.setOnClickListener(new OpenOrderDetailListener(this, position));
        return convertView;
    }

    private static class OpenTripDetailListener implements View.OnClickListener {
        final TripAdapter adapter;
        final int position;

        OpenTripDetailListener(TripAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(adapter.context, TripDetailActivity.class);
            // The trip's own id goes to the detail screen under the "id" key.
            intent.putExtra("id", adapter.trips.get(this.position).id);
            adapter.context.startActivity(intent);
        }
    }

    private static class OpenOrderDetailListener implements View.OnClickListener {
        final TripAdapter adapter;
        final int position;

        OpenOrderDetailListener(TripAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(adapter.context, OrderDetailActivity.class);
            // mainId rather than id is sent, under the same "id" key.
            intent.putExtra("id", adapter.trips.get(this.position).mainId);
            adapter.context.startActivity(intent);
        }
    }
}
