/*
 * Drives a pull-to-refresh list screen. init sets the header title, looks up the list and its
 * empty-state layout, and enables pulling from both ends. The host then attaches an adapter and a
 * refresh listener, and calls finishRefresh when each load ends. It may also call bindEmptyView so
 * the empty layout shows while the adapter has no rows.
 */
package zxzs.ppgj.vu.ActivityVu;

import android.view.View;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import zxzs.ppgj.R;
import app.adapter.InformAdapter;
import zxzs.ppgj.ui.base.BaseHeadActivity;
import zxzs.ppgj.pageview.BaseVu;

public class InformListVu extends BaseVu {

    private PullToRefreshListView listView;
    private RelativeLayout emptyView;

    public InformListVu(BaseHeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.lv_order_buy;
    }

    public void setHeadClickListener(View.OnClickListener listener) {
        activity.setBackClickListener(listener);
    }

    /**
     * listView is null until init runs, so this and setAdapter must be called after it.
     */
    public void setRefreshListener(com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2 listener) {
        listView.setOnRefreshListener(listener);
    }

    public void setAdapter(InformAdapter adapter) {
        listView.setAdapter(adapter);
    }

    @Override
    public void init() {
        activity.setTitle("新的通知");
        listView= (PullToRefreshListView) rootView.findViewById(R.id.lv_order);
        emptyView= (RelativeLayout) rootView.findViewById(R.id.img_order_ebus);
        listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
    }

    public void finishRefresh() {
        listView.onRefreshComplete();
    }

    public void bindEmptyView() {
        listView.setEmptyView(emptyView);
    }
}
