/*
 * Handles a tap on a calendar day cell. It finds the tapped day and builds a year-plus-month key,
 * then looks up that day's state in the activity's per-month map. When the state allows it, the
 * cell switches between highlighted and plain, and the activity is told to toggle the day. The
 * selectedDayLayouts list and the map are shared with the activity, and any exception is reported
 * rather than thrown.
 */
package app.ui.activity.check;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

import app.utils.CrashReporter;

class AddCarItemClickListener implements AdapterView.OnItemClickListener {
    final AddCarActivity activity;

    AddCarItemClickListener(AddCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position,
                            long id) {

        Map<String, String> dayMap;

        try {
            int startPos = activity.calendarAdapter.getStartPosition();
            int endPos = activity.calendarAdapter.getEndPosition();

            // Only positions within the adapter's start and end bounds, shifted by seven cells,
            // are handled: with start 10 and end 40, positions 3 to 33 pass.
            if ((startPos <= position + 7)
                    && (position <= endPos - 7)) {
                String scheduleDay = activity.calendarAdapter.getDateByPosition(position);
                String[] dayParts = scheduleDay.split("\\."); // 取得日期
                // Days and months are zero-padded to two digits to match the map keys, so "5"
                // becomes "05".
                String day = dayParts[0];
                if (day.length() == 1) {
                    day = "0" + dayParts[0];
                }
                String month = activity.calendarAdapter.getShowMonth();
                if (month.length() == 1) {
                    month = "0" + month;
                }

                String year = activity.calendarAdapter.getShowYear();
                // Day data is looked up by the month currently shown.
                dayMap = activity.dayInfoByMonth.get(year + month);

                // containsKey runs first, so a month with no entry, where dayMap is null, stops
                // here before dayMap is read.
                if (activity.dayInfoByMonth.containsKey(year + month)
                        && dayMap.containsKey(day)) {
                    LinearLayout dayLayout = (LinearLayout) v;
                    String dayState = dayMap.get(day);

                    // States "0", "-1" and "-2" leave the cell inert; any other value can be
                    // toggled.
                    if (!dayState.equals("0") && !dayState.equals("-1") && !dayState.equals("-2")) {
                        // A cell is highlighted only if it is neither in the list nor already
                        // selected in the activity; otherwise it goes back to white with black
                        // text and leaves the list.
                        if (!activity.selectedDayLayouts.contains(dayLayout)
                                && !activity.isSelected(month, day)) {
                            activity.selectedDayLayouts.add(dayLayout);
                            dayLayout.setBackgroundColor(0xff4fc8fb);
                            ((TextView) dayLayout.getChildAt(0)).setTextColor(
                                    Color.WHITE);
                        } else {
                            dayLayout.setBackgroundColor(Color.WHITE);
                            ((TextView) dayLayout.getChildAt(0)).setTextColor(
                                    Color.BLACK);
                            activity.selectedDayLayouts.remove(dayLayout);
                        }
                        // Runs after either branch, so the activity's record flips together with
                        // the cell's colours.
                        activity.toggleDay(year, month, day);
                    }
                }

            }
        } catch (Exception e) {
            CrashReporter.uploadErrorLog(activity, "AddCarActivity", e);
        }
    }
}
