/*
 * Builds a month calendar as a grid of strings, one row per week with Monday in column 0, for a
 * given year and month. getMonthCal walks a GregorianCalendar forward one day per filled cell,
 * leaving blanks before day 1 and after the month ends, and main calls it for each month of one
 * year.
 */
package com.privevel.common.util;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class CalendarNotePad {
	public String[][] getMonthCal(int year, int month) {

		GregorianCalendar gCalendar = new GregorianCalendar(year, month - 1, 1);

		// DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so mapping Sunday to 8 and subtracting 2
		// gives Monday=0 through Sunday=6, which is the number of blank cells before day 1.
		int dayofweek = gCalendar.get(Calendar.DAY_OF_WEEK);
		if (dayofweek == Calendar.SUNDAY)
			dayofweek = 8;
		dayofweek -= 2;
		int currMonth = gCalendar.get(Calendar.MONTH);

		// The row count is the weeks the month spans plus one header row: a 31-day month starting
		// on Wednesday gives 31+2=33, and 33/7 is 4 remainder 5, so 5 weeks and 6 rows.
		int preDay = gCalendar.getActualMaximum(Calendar.DATE) + dayofweek;
		int totalWeek = preDay / 7;
		if ((preDay % 7) > 0)
			totalWeek++;
		totalWeek++;

		int rowNum = totalWeek;
		int colNum = 7;

		String[][] mycal = new String[rowNum][colNum];

		int row = 0;
		int col = 0;

		// the first row is weekday,this statement is to fill it
		for (col = 0; col < colNum; col++)
			mycal[row][col] = " " + (col + 1);

		col = 0;
		row++;

		for (; row < rowNum; row++) {
			for (; col < colNum; col++) {
				if (row == (1) && col < dayofweek) {
					mycal[row][col] = "";
				} else {
					int cMonth = gCalendar.get(Calendar.MONTH);
					if (cMonth == currMonth)
						mycal[row][col] = gCalendar.get(Calendar.DATE) + "";
					else
						mycal[row][col] = "";
					gCalendar.add(Calendar.DATE, 1);
				}
			}
			col = 0;
		}

		print(rowNum, colNum, mycal);

		return mycal;
	}

	private void print(int rowNum, int colNum, String[][] mycal) {

		for (int i=0; i<rowNum; i++) {

			for (int j=0; j<colNum; j++) {
				String outStr = "  ";
				if (!(mycal[i][j].equals(""))) {
					outStr = mycal[i][j];
				}
				if (outStr.length() == 1)
					outStr = " " + outStr;
			}

		}
	}

	public static void main(String[] args) {
		CalendarNotePad cal = new CalendarNotePad();
		for (int i=1; i<=12; i++) {
			cal.getMonthCal(2004, i);
		}
	}

}
