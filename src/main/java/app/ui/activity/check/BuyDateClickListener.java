/*
 * Toggles a calendar day in BuyActivity's selection when a cell is tapped. The tapped position
 * becomes zero-padded day and month strings, which are looked up in ticketsByMonth under year plus
 * month. Only days with a non-negative price and a positive count react. The cell's colours and
 * its layoutList membership are flipped, and toggleDate is then called on the activity.
 */
package app.ui.activity.check;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

import app.utils.CrashReporter;
import app.utils.DebugLog;

class BuyDateClickListener implements AdapterView.OnItemClickListener {
    final BuyActivity activity;

    BuyDateClickListener(BuyActivity buyactivity) {
        super();
        activity = buyactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            int startPosition = activity.calendarAdapter.getStartPosition();
            int endPosition = activity.calendarAdapter.getEndPosition();
            // Only positions from startPosition minus 7 up to endPosition minus 7 are handled, and
            // taps outside that range do nothing.
            if (startPosition <= position + 7 && position <= endPosition - 7) {
                // The text before the first dot is the day, and a single digit is padded, so "5"
                // becomes "05". The month gets the same padding below.
                String day = activity.calendarAdapter.getDateByPosition(position).split("\\.")[0];
                if (day.length() == 1)
                    day = (new StringBuilder("0")).append(day).toString();
                String month = activity.calendarAdapter.getShowMonth();
                if (month.length() == 1)
                    month = (new StringBuilder("0")).append(month).toString();
                String year = activity.calendarAdapter.getShowYear();
                // The month map is looked up by the month currently shown.
                Map<String, TicketInfo> map = activity.ticketsByMonth.get(year + month);
                // map is null when the month key is absent, which is why containsKey on
                // ticketsByMonth comes first: the && stops before map.containsKey is reached.
                if (activity.ticketsByMonth.containsKey((new StringBuilder(String.valueOf(year))).append(month).toString()) && map.containsKey(day)) {
                    LinearLayout dayLayout = (LinearLayout) view;
                    String price = map.get(day).price;
                    String count = map.get(day).count;
                    // A day with a negative price or a count of zero or less ignores the tap. A
                    // non-numeric price or count throws and is reported by the catch.
                    if (Double.parseDouble(price) < 0.0D || Integer.parseInt(count) <= 0)
                        return;
                    if (!activity.layoutList.contains(dayLayout) && !activity.isDateSelected(year, month, day)) {
                        DebugLog.info("\u521D\u6B21\u70B9\u51FB");
                        activity.layoutList.add(dayLayout);
                        dayLayout.setBackgroundColor(0xff4fc8fb);
                        ((TextView) dayLayout.getChildAt(0)).setTextColor(Color.WHITE);
                    } else {
                        dayLayout.setBackgroundColor(Color.WHITE);
                        ((TextView) dayLayout.getChildAt(0)).setTextColor(Color.BLACK);
                        activity.layoutList.remove(dayLayout);
                        DebugLog.info("\u518D\u6B21\u70B9\u51FB");
                    }
                    activity.toggleDate(year, month, day);
                    return;
                }
            }
        } catch (Exception exception) {
            CrashReporter.uploadErrorLog(activity, "BuyActivity", exception);
        }
        return;
    }

}
