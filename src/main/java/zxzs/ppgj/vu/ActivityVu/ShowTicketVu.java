/*
 * Page view that displays one ticket: vehicle plate, payment state, date, line and two times. init
 * sets the title, makes back finish the activity and looks up the text views, so it must run
 * before showTicket or showTimes. showTicket also recolours the ticket layout according to the
 * payment state.
 */
package zxzs.ppgj.vu.ActivityVu;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import zxzs.ppgj.R;
import zxzs.ppgj.ui.base.BaseHeadActivity;
import zxzs.ppgj.pageview.BaseVu;

public class ShowTicketVu extends BaseVu {

    private TextView plateText;
    private TextView stateText;
    private TextView timeText;
    private TextView dateText;
    private TextView timeSText;
    private TextView lineText;

    public ShowTicketVu(BaseHeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_show_ticket;
    }

    /**
     * A state of 2 is treated as paid; any other value, including 0 or negatives, shows the unpaid
     * text and colours. A null or empty plate shows a fixed placeholder instead.
     */
    public void showTicket(String plate, int state, String date, String line) {

        LinearLayout ticketLayout = (LinearLayout) rootView
                .findViewById(R.id.ll_show_ticket);

        if (TextUtils.isEmpty(plate)) {
            plateText.setText("未排班");
        } else {
            plateText.setText(plate);
        }

        // Paid uses white text on the riding_green background; any other state uses yellow text on
        // riding_red.
        if (state == 2) {
            stateText.setText("已支付");
            stateText.setTextColor(activity.getResources().getColor(
                    R.color.white));
            ticketLayout.setBackgroundColor(activity.getResources().getColor(
                    R.color.riding_green));
        } else {
            stateText.setText("未支付");
            stateText.setTextColor(activity.getResources().getColor(
                    R.color.yellow));
            ticketLayout.setBackgroundColor(activity.getResources().getColor(
                    R.color.riding_red));
        }
        dateText.setText(date);
        lineText.setText(line);
    }

    /**
     * setTime goes to timeText and sendTime to timeSText; neither is checked for null or empty.
     */
    public void showTimes(String setTime, String sendTime) {
        timeText.setText(setTime);
        timeSText.setText(sendTime);

    }

    @Override
    public void init() {

        activity.setTitle("出票");
        activity.setBackClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                activity.finish();

            }
        });

        plateText = (TextView) rootView.findViewById(R.id.tv_ticket_chepai);
        stateText = (TextView) rootView.findViewById(R.id.tv_ticket_state);
        timeText = (TextView) rootView.findViewById(R.id.tv_ticket_time);
        timeSText = (TextView) rootView.findViewById(R.id.tv_ticket_time_s);
        dateText = (TextView) rootView.findViewById(R.id.tv_ticket_date);
        lineText = (TextView) rootView.findViewById(R.id.tv_ticket_line);

    }

}
