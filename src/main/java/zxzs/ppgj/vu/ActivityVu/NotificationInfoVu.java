/*
 * Shows a single notice. init sets a fixed header title and finds the title and body text views,
 * which the host then fills through setTitle and setContent.
 */
package zxzs.ppgj.vu.ActivityVu;

import android.view.View;
import android.widget.TextView;

import zxzs.ppgj.R;
import zxzs.ppgj.ui.base.BaseHeadActivity;
import zxzs.ppgj.pageview.BaseVu;

public class NotificationInfoVu extends BaseVu {

    private TextView titleView,contentView;

    public NotificationInfoVu(BaseHeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.notitfication_info_layout;
    }

    public void setHeadClickListener(View.OnClickListener listener) {
        activity.setBackClickListener(listener);
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    @Override
    public void init() {
        activity.setTitle("新的通知");
        titleView= (TextView) rootView.findViewById(R.id.tv_info_title);
        contentView= (TextView) rootView.findViewById(R.id.tv_context);
    }

    /**
     * Sets the in-page title view, not the header title, which init fixes.
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }
}
