package app.ui.activity.check;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

import app.utils.CrashReporter;
import app.utils.DebugLog;

/**
 * Toggles a calendar day's selection, but only when that day has tickets with a non-negative price
 * and a positive count.
 */
class BuyDateClickListener implements AdapterView.OnItemClickListener {
    final BuyActivity activity;

    BuyDateClickListener(BuyActivity buyactivity) {
        super();
        activity = buyactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        try {
            int i1 = activity.calendarAdapter.getStartPosition();
            int j1 = activity.calendarAdapter.getEndPosition();
            // Accepts positions from startPosition-7 to endPosition-7. For example, start 10 and
            // end 40 allow 3 through 33.
            if (i1 <= i + 7 && i <= j1 - 7) {
                // The day text before any "." is padded to two digits ("5" becomes "05") to match
                // the map keys. The month gets the same padding below.
                String s = activity.calendarAdapter.getDateByPosition(i).split("\\.")[0];
                if (s.length() == 1)
                    s = (new StringBuilder("0")).append(s).toString();
                String s1 = activity.calendarAdapter.getShowMonth();
                if (s1.length() == 1)
                    s1 = (new StringBuilder("0")).append(s1).toString();
                String s2 = activity.calendarAdapter.getShowYear();
                // The month map is looked up by the month currently shown.
                Map map = (Map) activity.ticketsByMonth.get(s2 + s1);
                if (activity.ticketsByMonth.containsKey((new StringBuilder(String.valueOf(s2))).append(s1).toString()) && map.containsKey(s)) {
                    LinearLayout linearlayout = (LinearLayout) view;
                    String s3 = ((TicketInfo) map.get(s)).price;
                    String s4 = ((TicketInfo) map.get(s)).count;
                    // A negative price or a zero count makes the day unselectable, and the click
                    // is ignored.
                    if (Double.parseDouble(s3) < 0.0D || Integer.parseInt(s4) <= 0)
                        return;
                    // On a first click the day is highlighted and its layout recorded. A click on
                    // a recorded layout or an already selected date clears it. toggleDate runs in
                    // both cases.
                    if (!activity.layoutList.contains(linearlayout) && !activity.isDateSelected(s2, s1, s)) {
                        DebugLog.info("\u521D\u6B21\u70B9\u51FB");
                        activity.layoutList.add(linearlayout);
                        linearlayout.setBackgroundColor(0xff4fc8fb);
                        ((TextView) linearlayout.getChildAt(0)).setTextColor(Color.WHITE);
                    } else {
                        linearlayout.setBackgroundColor(Color.WHITE);
                        ((TextView) linearlayout.getChildAt(0)).setTextColor(Color.BLACK);
                        activity.layoutList.remove(linearlayout);
                        DebugLog.info("\u518D\u6B21\u70B9\u51FB");
                    }
                    activity.toggleDate(s2, s1, s);
                    return;
                }
            }
        } catch (Exception exception) {
            // Bad numbers or a missing month map end up here, and the click has no effect.
            CrashReporter.uploadErrorLog(activity, "BuyActivity", exception);
        }
        return;
    }

}
