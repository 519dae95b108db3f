/*
 * Lists notices with their title and send time, and opens InfromContextActivity with a notice's
 * title and content when its row is tapped. getView inflates a row only when no recycled one is
 * given, keeps the row's views in an InformViewHolder stored as its tag, and attaches a new
 * OpenNoticeListener each time. The listener reads the notice from the adapter's list by position
 * at click time.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import zxzs.ppgj.R;
import zxzs.ppgj.bean.InformBean.ReturnData;
import zxzs.ppgj.db.holder.DatabaseHolder;
import app.ui.activity.my.InfromContextActivity;
import app.utils.CrashReporter;

public class InformAdapter extends BaseAdapter {
    List<ReturnData> items;
    Context context;
    private DatabaseHolder databaseHolder;

    public InformAdapter(Context context, List<ReturnData> items) {
        super();
        this.context = context;
        // The caller's list is kept as given; getCount reads its size on every call, so it must
        // not be null.
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final InformViewHolder holder;
        // A new row is inflated and its views looked up only when the list view has nothing to
        // recycle.
        if (convertView == null) {
            holder = new InformViewHolder(this);
            convertView = View.inflate(context, R.layout.infrom_item, null);
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.et_infrom_type);
            holder.timeView = (TextView) convertView
                    .findViewById(R.id.tv_infrom_time);
            holder.imageView = (ImageView) convertView
                    .findViewById(R.id.infrom_img);
            holder.layout = (LinearLayout) convertView
                    .findViewById(R.id.ll_infrom_item);
            convertView.setTag(holder);
        } else {
            holder = (InformViewHolder) convertView.getTag();
        }

        databaseHolder = new DatabaseHolder(context);
        holder.titleView.setText(items.get(position).title);
        holder.timeView.setText(items.get(position).sendTime);
        // Replaced on every bind so a reused row opens the notice at its current position.
        holder.layout.setOnClickListener(new OpenNoticeListener(this, position));

        return convertView;
    }

    private static class OpenNoticeListener
        implements View.OnClickListener
    {
        final InformAdapter adapter;
        final int position;

        OpenNoticeListener(InformAdapter adapter, int position)
        {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View view)
        {
            try
            {
                // Looked up at click time, so the notice opened is whatever sits at this position
                // in the list when the row is tapped.
                String title = this.adapter.items.get(this.position).title;
                String content = this.adapter.items.get(this.position).content;
                Intent intent = new Intent();
                intent.setClass(this.adapter.context, InfromContextActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("msg", content);
                // The fixed "info" type is sent with every notice, along with the title and the
                // content under "msg".
                intent.putExtra("type", "info");
                this.adapter.context.startActivity(intent);
            }
            catch (Exception e)
            {
                // Any failure while building or starting the intent is sent to CrashReporter with
                // this class name as its tag, instead of crashing the click.
                CrashReporter.uploadErrorLog(this.adapter.context, "InformAdapter", e);
            }
        }
    }
}
