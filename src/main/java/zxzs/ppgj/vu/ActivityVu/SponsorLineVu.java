/*
 * Page view for starting a new line, with three buttons for start place, end place and time; the
 * activity gives each its click listener and text. init sets the title, makes back finish the
 * activity and looks up the buttons. The setters must therefore be called only after init, or they
 * hit null fields.
 */
package zxzs.ppgj.vu.ActivityVu;

import android.view.View;
import android.widget.Button;

import zxzs.ppgj.R;
import zxzs.ppgj.ui.base.BaseHeadActivity;
import zxzs.ppgj.pageview.BaseVu;

public class SponsorLineVu extends BaseVu {

    private Button startPlaceButton;
    private Button endPlaceButton;
    private Button timeButton;

    public SponsorLineVu(BaseHeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sponsor_line;
    }

    public void setStartPlaceListener(View.OnClickListener listener) {
        startPlaceButton.setOnClickListener(listener);
    }

    public void setStartPlaceText(String text) {
        startPlaceButton.setText(text);
    }

    @Override
    public void init() {
        activity.setTitle("发起线路");
        activity.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();

            }
        });
        // Buttons are looked up by id from rootView, which setView must have supplied first.
        timeButton = (Button) rootView.findViewById(R.id.btn_time);
        startPlaceButton = (Button) rootView.findViewById(R.id.btn_start_place);
        endPlaceButton = (Button) rootView.findViewById(R.id.btn_end_place);

    }

    public void setEndPlaceListener(View.OnClickListener listener) {
        endPlaceButton.setOnClickListener(listener);
    }

    public void setEndPlaceText(String text) {
        endPlaceButton.setText(text);
    }

    public void setTimeListener(View.OnClickListener listener) {
        timeButton.setOnClickListener(listener);
    }

    public void setTimeText(String text) {
        timeButton.setText(text);

    }
}
