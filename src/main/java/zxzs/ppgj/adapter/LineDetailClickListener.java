/*
 * Opens the line detail screen for one row of CommonLineListAdapter. On click it reads the line at
 * the stored position from adapter.lines, copies its times, distance, price, endpoints, station
 * and line ids, apply count and type into intent extras, and starts LineDetailActivity from
 * adapter.context.
 */
package zxzs.ppgj.adapter;

import android.content.Intent;
import android.view.View;

import app.ui.activity.check.LineDetailActivity;

class LineDetailClickListener implements View.OnClickListener {
    final CommonLineListAdapter adapter;
    final int position;

    LineDetailClickListener(CommonLineListAdapter commonLineListAdapter, int pos) {
        adapter = commonLineListAdapter;
        position = pos;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(adapter.context, LineDetailActivity.class);
        // The row is looked up on each click rather than at construction, so the extras come from
        // whatever line sits at this index when the row is tapped.
        intent.putExtra("tv_start_time", adapter.lines.get(position).startTime);//发车时间
        intent.putExtra("tv_distance", adapter.lines.get(position).distance);//距离
        intent.putExtra("tv_duration", adapter.lines.get(position).duration);//持续时间
        intent.putExtra("tv_price", adapter.lines.get(position).price);//车票价格
        intent.putExtra("tv_starting_point", adapter.lines.get(position).startingPoint);//起点
        intent.putExtra("tv_ending_point", adapter.lines.get(position).endingPoint);//终点
        intent.putExtra("vehTime", adapter.lines.get(position).vehTime);//vehtime
        intent.putExtra("onStationId", adapter.lines.get(position).onStationId);//起点ID
        intent.putExtra("offStationId", adapter.lines.get(position).offStationId);//终点ID
        intent.putExtra("lineId", adapter.lines.get(position).lineId);//线路ID
        intent.putExtra("tv_apply_number", adapter.lines.get(position).applyNumber);
        // Fixed at true for every launch from this listener.
        intent.putExtra("isDBData", true);
        intent.putExtra("type", adapter.lines.get(position).type);
        adapter.context.startActivity(intent);
    }
}
