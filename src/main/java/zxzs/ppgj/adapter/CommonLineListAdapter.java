package zxzs.ppgj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import zxzs.ppgj.R;
import zxzs.ppgj.bean.OrderBean.SonOrderBean;

/**
 * Rows of lines kept on the phone (item_common_line). A tap on the row or its button opens the
 * line detail through LineDetailClickListener.
 */
public class CommonLineListAdapter extends BaseAdapter {
    final Context context;
    final List<Line> lines;

    public CommonLineListAdapter(Context context, List<Line> lines) {
        this.context = context;
        this.lines = lines;
    }

    /**
     * One line: the texts of the row views plus the ids the line detail needs. applyNumber and
     * type are not kept in the order store and stay null.
     */
    public static class Line {
        String startTime, distance, duration, price, startingPoint, endingPoint;
        String vehTime, onStationId, offStationId, lineId, applyNumber, type;

        public Line(SonOrderBean order) {
            startTime = order.getStartTime();
            distance = order.getMileage();
            duration = order.getNeedTime();
            price = String.valueOf(order.getOriginalPrice());
            startingPoint = order.getOnStationName();
            endingPoint = order.getOffStationName();
            vehTime = order.getVehTime();
            onStationId = String.valueOf(order.getOnStationId());
            offStationId = String.valueOf(order.getOffStationId());
            lineId = String.valueOf(order.getLineId());
        }
    }

    @Override
    public int getCount() {
        return lines.size();
    }

    @Override
    public Object getItem(int position) {
        return lines.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : View.inflate(context, R.layout.item_common_line, null);
        Line line = lines.get(position);
        // stored as HHmm, shown as in the search rows: "0730" -> "07:30"
        ((TextView) row.findViewById(R.id.tv_start_time)).setText(line.startTime.substring(0, 2) + ":" + line.startTime.substring(2, 4));
        ((TextView) row.findViewById(R.id.tv_distance)).setText(line.distance);
        ((TextView) row.findViewById(R.id.tv_duration)).setText(line.duration);
        ((TextView) row.findViewById(R.id.tv_price)).setText(line.price);
        ((TextView) row.findViewById(R.id.tv_starting_point)).setText(line.startingPoint);
        ((TextView) row.findViewById(R.id.tv_ending_point)).setText(line.endingPoint);
        // The order store keeps no line number or applicant count.
        row.findViewById(R.id.tv_lineNo).setVisibility(View.GONE);
        row.findViewById(R.id.tv_apply_number).setVisibility(View.INVISIBLE);
        View buyButton = row.findViewById(R.id.btn_buy_ticket);
        buyButton.setBackgroundResource(R.drawable.btn_buy);
        LineDetailClickListener clickListener = new LineDetailClickListener(this, position);
        buyButton.setOnClickListener(clickListener);
        row.findViewById(R.id.ll_item_always).setOnClickListener(clickListener);
        return row;
    }
}
