/*
 * Generic base for list adapters that keeps the row data in a list and leaves only per-row binding
 * to subclasses. getView asks CommonViewHolder for a recycled or newly inflated row of layoutId,
 * passes it to bindView with that position's item, and returns the row. The mutators clear,
 * setItems and addItems change the list and then call notifyDataSetChanged so the list view
 * redraws.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected List<T> items;
    protected final Context context;
    protected final int layoutId;

    public BaseListAdapter(Context context, int layoutId, List<T> items) {
        this.context = context;
        this.layoutId = layoutId;
        // A null argument becomes an empty list and any other is copied, so later changes to the
        // caller's list do not reach the adapter until setItems or addItems is called.
        this.items = items == null ? new ArrayList<T>() : new ArrayList<T>(
                items);
    }

    protected CommonViewHolder getViewHolder(int position, View convertView,
                                             ViewGroup parent) {
        // -1 means no layout was given; failing here stops an invalid resource from being
        // inflated.
        if (layoutId == -1) {
            throw new IllegalArgumentException("mLayoutId == -1");
        }
        return CommonViewHolder.get(context, convertView, parent, layoutId,
                position);
    }

    public void clear() {
        this.items.clear();
        notifyDataSetChanged();
    }

    public void setItems(List<T> items) {
        // Unlike the constructor, this keeps the caller's list object itself, so a null or
        // later-changed list is used as it is.
        this.items = items;
        notifyDataSetChanged();
    }

    protected abstract void bindView(CommonViewHolder holder, int position,
                                     T item);

    /**
     * Empty or null text shows "--", so the row never shows a blank field.
     */
    public void bindText(CommonViewHolder holder, int id, String text) {
        TextView textView = holder.findView(id);
        if (TextUtils.isEmpty(text)) {
            textView.setText("--");
        } else {
            textView.setText(text);
        }
    }

    public void addItems(List<T> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public T getItem(int position) {

        // Positions at or past the end give null rather than throwing; a negative position still
        // goes to List.get and throws.
        return position >= items.size() ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = getViewHolder(position, convertView, parent);
        bindView(holder, position, getItem(position));
        return holder.getConvertView();
    }
}
