/*
 * Returns the number of days in the month of a yyyyMM string, as text, using the Gregorian
 * leap-year rule for February.
 */
package app.utils;

public class MonthLength {
	public static String getDaysInMonth(String yearMonth) {
		String year = yearMonth.substring(0, 4);
		String month = yearMonth.substring(4, 6);
		int y = Integer.parseInt(year);
		int m = Integer.parseInt(month);
		String daysCount = "";
		switch (m) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			daysCount = "31";
			break;
		case 4:
		case 6:
		case 9:
		case 11:
			daysCount = "30";
			break;
		case 2:
			if ((y % 4 == 0 && y % 100 != 0) || (y % 400 == 0)) {
				daysCount = "29";
			} else {
				daysCount = "28";
			}
		}
		// A month outside 1 to 12 returns an empty string, and a string shorter than six
		// characters throws.
		return daysCount;
	}

}
