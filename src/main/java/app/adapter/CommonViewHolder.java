/*
 * Row holder for BaseListAdapter that inflates a layout once per new row and caches the views
 * found in it. get either makes a new holder or returns the one stored in the recycled row's tag.
 */
package app.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class CommonViewHolder {

    private final SparseArray<View> views;
    private final View convertView;
    private final int position;
    private final Context context;

    protected CommonViewHolder(Context context,
                               ViewGroup parent,
                               int layoutId,
                               int position) {
        this.context = context;
        this.views = new SparseArray<View>();
        convertView = LayoutInflater.from(context).inflate(layoutId, parent,
                false);
        // Stored with the layout id as the key so get can find it again with the same id; setTag
        // with a key needs a resource id, which layoutId is.
        convertView.setTag(layoutId, this);
        this.position = position;
    }

    public static CommonViewHolder get(Context context, View convertView,
                                       ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new CommonViewHolder(context, parent, layoutId, position);
        } else {
            // A recycled row keeps its first holder, whose position field still holds the position
            // it was created for.
            return (CommonViewHolder) convertView
                    .getTag(layoutId);
        }
    }

    public View getConvertView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int viewId) {
        // Each id is searched for in the row only once; later calls return the cached view, cast
        // to whatever type the caller expects.
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }
}
