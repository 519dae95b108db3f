/*
 * Shows a list of titled entries and opens MoreDetailActivity for the tapped one. getView reuses a
 * recycled row and its MoreViewHolder when one is given, sets the title, and binds a new
 * OpenMoreDetailListener for the row's position. When clicked, the listener reads the entry from
 * the adapter's list and passes its title and id.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import zxzs.ppgj.R;
import zxzs.ppgj.bean.MoreListBean;
import app.ui.activity.my.MoreDetailActivity;

public class MoreListAdapter extends BaseAdapter {
    Context context;
    List<MoreListBean.ReturnData> items;

    public MoreListAdapter(Context context, List<MoreListBean.ReturnData> items) {
        super();
        this.context = context;
        // Kept as given, not copied; getCount uses its size directly.
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int positon) {
        return items.get(positon);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final MoreViewHolder holder;
        if (convertView == null) {
            holder = new MoreViewHolder(this);
            convertView = View.inflate(context, R.layout.item_more_list, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_item_more);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.ll_item_more);
            convertView.setTag(holder);
        } else {
            holder = (MoreViewHolder) convertView.getTag();
        }
        holder.titleView.setText(items.get(position).title);
        // Bound on each call so a recycled row opens the entry at its current position.
        holder.layout.setOnClickListener(new OpenMoreDetailListener(this, position));
        return convertView;
    }

    private static class OpenMoreDetailListener
        implements View.OnClickListener
    {
        final MoreListAdapter adapter;
        final int position;

        OpenMoreDetailListener(MoreListAdapter adapter, int position)
        {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View view)
        {
            Intent intent = new Intent(this.adapter.context, MoreDetailActivity.class);
            intent.putExtra("title", this.adapter.items.get(this.position).title);
            // Appending "" turns the id into a String whatever its declared type, so the detail
            // screen receives the "id" extra as a string.
            intent.putExtra("id", this.adapter.items.get(this.position).id + "");
            this.adapter.context.startActivity(intent);
        }
    }
}
