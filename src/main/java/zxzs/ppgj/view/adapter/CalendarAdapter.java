/*
 * Builds a month view from offsets and fills 42 cells. The constructor normalises year and month
 * through Calendar and records the month's length and the weekday column of day 1.
 * getDateByPosition maps a cell to a day, and getView reuses or builds a two-TextView cell, resets
 * it, then colours it from infoByMonth and selectedDates.
 */
package zxzs.ppgj.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import app.ui.activity.check.TicketInfo;

/**
 * One month as a grid of 6 weeks x 7 days, Sunday first. Each cell is a LinearLayout whose first
 * child is the day number and whose second child shows the tickets left (TicketInfo days). Days
 * listed in infoByMonth (yyyyMM -> dd -> info) that can be chosen are drawn dark, the others grey;
 * days in selectedDates (yyyyMMdd) are highlighted. Cell i is a day of the month iff
 * getStartPosition()-7 <= i <= getEndPosition()-7.
 */
public class CalendarAdapter extends BaseAdapter {
    private final Context context;
    private final float density;
    private final Map<String, ? extends Map<String, ?>> infoByMonth;
    private final List<String> selectedDates;
    /**
     * This field is public and not final, so outside code can change it, and getDateByPosition and
     * getEndPosition follow the new value.
     */
    public int daysInMonth;
    /**
     * The column of day 1, from 0 for Sunday to 6 for Saturday.
     */
    private final int firstDay;
    private final int showYear, showMonth;

    public CalendarAdapter(Context context, Resources resources, int monthOffset, int yearOffset,
                           int currentYear, int currentMonth, int currentDay,
                           Map<String, ? extends Map<String, ?>> infoByMonth, List<String> selectedDates) {
        this.context = context;
        this.density = resources.getDisplayMetrics().density;
        this.infoByMonth = infoByMonth;
        this.selectedDates = selectedDates;
        Calendar c = Calendar.getInstance();
        // clear() drops the current time fields, so only the date set below counts and DAY_OF_WEEK
        // is that of day 1.
        c.clear();
        // Calendar months are 0-based and lenient by default, so an overflow carries into the
        // year: currentYear 2016, currentMonth 12 and monthOffset 1 give index 12, which reads
        // back as January 2017.
        c.set(currentYear + yearOffset, currentMonth - 1 + monthOffset, 1);
        showYear = c.get(Calendar.YEAR);
        showMonth = c.get(Calendar.MONTH) + 1;
        daysInMonth = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        firstDay = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    public String getShowYear() {
        return String.valueOf(showYear);
    }

    public String getShowMonth() {
        return String.valueOf(showMonth);
    }

    public int getStartPosition() {
        // Positions are shifted by 7: with firstDay 3 and 31 days, start is 10 and end is 40,
        // which match cells 3 to 33.
        return firstDay + 7;
    }

    public int getEndPosition() {
        return firstDay + daysInMonth + 6;
    }

    /** The day number of cell i, or "" outside the month. */
    public String getDateByPosition(int i) {
        // Cell 0 is the Sunday of the first row: with firstDay 3, cell 2 gives day 0 and stays
        // blank, and cell 3 gives day 1.
        int day = i - firstDay + 1;
        return day >= 1 && day <= daysInMonth ? String.valueOf(day) : "";
    }

    @Override
    public int getCount() {
        // 42 cells fit any month, because at most 6 leading blanks plus 31 days is 37.
        return 42;
    }

    @Override
    public Object getItem(int i) {
        return getDateByPosition(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    private static boolean isOpen(Object info) {
        if (info instanceof TicketInfo) {
            try {
                // A TicketInfo is open when its price parses to zero or more and its count parses
                // to more than zero. Any parse failure, including null text, counts as closed.
                return Double.parseDouble(((TicketInfo) info).price) >= 0
                        && Integer.parseInt(((TicketInfo) info).count) > 0;
            } catch (Exception e) {
                return false;
            }
        }
        // Any other value is open unless it is null or one of the strings "0", "-1" or "-2"; a
        // value that isn't a String never equals them, so it counts as open.
        return info != null && !"0".equals(info) && !"-1".equals(info) && !"-2".equals(info);
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        // A recycled view is assumed to be a cell built below, because its children are read by
        // index.
        LinearLayout cell = (LinearLayout) convertView;
        if (cell == null) {
            cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER);
            int pad = (int) (6 * density);
            cell.setPadding(0, pad, 0, pad);
            TextView dayView = new TextView(context);
            dayView.setGravity(Gravity.CENTER);
            dayView.setTextSize(16);
            TextView infoView = new TextView(context);
            infoView.setGravity(Gravity.CENTER);
            infoView.setTextSize(10);
            cell.addView(dayView);
            cell.addView(infoView);
        }
        TextView dayView = (TextView) cell.getChildAt(0);
        TextView infoView = (TextView) cell.getChildAt(1);
        String day = getDateByPosition(i);
        dayView.setText(day);
        // Every text and colour is reset first, because a reused cell still shows the previous
        // day's state.
        infoView.setText("");
        cell.setBackgroundColor(Color.WHITE);
        dayView.setTextColor(Color.LTGRAY);
        infoView.setTextColor(Color.GRAY);
        if (day.length() > 0) {
            // Keys are zero-padded: day "5" becomes "05" and month 3 becomes "03", so the lookup
            // key is "201603" and the selection key is "20160305".
            String dd = day.length() == 1 ? "0" + day : day;
            String month = showMonth < 10 ? "0" + showMonth : "" + showMonth;
            Map<String, ?> days = infoByMonth == null ? null : infoByMonth.get(showYear + month);
            Object info = days == null ? null : days.get(dd);
            // Closed days, missing days and months absent from the map stay grey with no ticket
            // text.
            if (isOpen(info)) {
                dayView.setTextColor(Color.BLACK);
                if (info instanceof TicketInfo) {
                    infoView.setText("余" + ((TicketInfo) info).count);
                }
            }
            // Selection is applied last so that its background and white text override the open or
            // closed colouring.
            if (selectedDates != null && selectedDates.contains(showYear + month + dd)) {
                cell.setBackgroundColor(0xff4fc8fb);
                dayView.setTextColor(Color.WHITE);
                infoView.setTextColor(Color.WHITE);
            }
        }
        return cell;
    }
}
