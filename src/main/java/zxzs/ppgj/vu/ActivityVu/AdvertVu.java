/*
 * Page view for a pull-to-refresh list with an address button and a delete icon, under a fixed
 * title with the back button shown. init looks up the widgets from the root view, so setView and
 * init must run before any setter here, or the fields are null. The owning activity supplies the
 * adapter and the refresh and click listeners, and calls stopRefresh when loading finishes.
 */
package zxzs.ppgj.vu.ActivityVu;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

import zxzs.ppgj.R;
import app.adapter.AdvertLabelListAdapter;
import zxzs.ppgj.ui.base.BaseHeadActivity;
import zxzs.ppgj.pageview.BaseVu;

public class AdvertVu extends BaseVu {

    private PullToRefreshListView listView;
    private Button addressButton;
    private ImageView deleteIcon;

    public AdvertVu(BaseHeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_advert;
    }

    public void setAddressClickListener(View.OnClickListener listener) {
        addressButton.setOnClickListener(listener);
    }

    public void setRefreshListener(OnRefreshListener2 listener) {
        listView.setOnRefreshListener(listener);
    }

    public void setAddressText(String text) {
        addressButton.setText(text);
    }

    /**
     * Only when both start and aim are non-empty does this show the delete icon and set the button
     * to start; aim is checked but not displayed, and if either is empty nothing changes.
     */
    public void showAddress(String start, String aim) {
        if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(aim)) {
            deleteIcon.setVisibility(View.VISIBLE);
            addressButton.setText(start);
        }
    }

    public void setAdapter(AdvertLabelListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    @Override
    public void init() {
        activity.setTitle("假日线路");
        activity.showBackButton();
        listView = (PullToRefreshListView) rootView.findViewById(R.id.lv_advert);
        addressButton = (Button) rootView.findViewById(R.id.btn_advert_adress);
        deleteIcon = (ImageView) rootView.findViewById(R.id.iv_start_delete);
        // BOTH lets the list refresh by pulling down at the top and by pulling up at the bottom.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    public void setDeleteClickListener(View.OnClickListener listener) {
        deleteIcon.setOnClickListener(listener);
    }

    public void stopRefresh() {
        listView.onRefreshComplete();
    }

}
