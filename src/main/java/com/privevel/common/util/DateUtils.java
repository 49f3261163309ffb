package com.privevel.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date helpers: current time, Date/String conversion and period arithmetic.
 * <p>
 * Granularity codes used by the period methods: "1" day, "4" month, "5" quarter, "7" year
 * (see Constants.CANCAL_GRANULARITYS). Any other code is treated like a day.
 * Dates passed as text to the period methods are yyyy-MM-dd; text that does not parse is
 * returned unchanged.
 * </p>
 */
public class DateUtils {

    /** Long format: date and time. */
    private static final String LONG_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /** Short format: date only. */
    private static final String SHORT_FORMAT = "yyyy-MM-dd";

    public DateUtils() {
    }

    /**
     * Current date and time as yyyy-MM-dd HH:mm:ss.
     */
    public static String getCurrTime() {
        return format(new Date(), LONG_FORMAT);
    }

    /**
     * Current date as yyyy-MM-dd.
     */
    public static String getCurrDate() {
        return format(new Date(), SHORT_FORMAT);
    }

    /**
     * Current date and time.
     */
    public static Date getCurrDateTime() {
        return new Date();
    }

    /**
     * Formats a date as yyyy-MM-dd HH:mm:ss; null gives "".
     */
    public static String dateToString(Date date) {
        return format(date, LONG_FORMAT);
    }

    /**
     * Formats a date as yyyy-MM-dd; null gives "".
     */
    public static String dateToStringShort(Date date) {
        return format(date, SHORT_FORMAT);
    }

    /**
     * Parses yyyy-MM-dd HH:mm:ss, or a plain yyyy-MM-dd date. Returns null if neither parses.
     */
    public static Date stringToDate(String str) {
        Date date = parse(str, LONG_FORMAT);
        return date != null ? date : parse(str, SHORT_FORMAT);
    }

    /**
     * Parses text with the SimpleDateFormat pattern given, used as is. Returns null if it does not
     * parse.
     */
    public static Date stringToDate(String str, String fmt) {
        return parse(str, fmt);
    }

    /**
     * Parses yyyy-MM-dd. Returns null if it does not parse.
     */
    public static Date stringToDateShort(String str) {
        return parse(str, SHORT_FORMAT);
    }

    /**
     * Four-digit year, e.g. "2008".
     */
    public static String getYear(Date date) {
        return format(date, "yyyy");
    }

    /**
     * Two-digit month, e.g. "01".
     */
    public static String getMonth(Date date) {
        return format(date, "MM");
    }

    /**
     * Two-digit day of month, e.g. "09".
     */
    public static String getDay(Date date) {
        return format(date, "dd");
    }

    /**
     * Number of days from the second date to the first (first minus second), rounded to whole
     * days.
     */
    public static int diffTwoDateDay(Date date1, Date date2) {
        return (int) Math.round((date1.getTime() - date2.getTime()) / (24.0 * 60 * 60 * 1000));
    }

    /**
     * Shifts a date by n units: "y" years, "m" months, "d" days. Any other unit leaves the date
     * unchanged.
     */
    public Date getDateChangeTime(Date date, String unit, int n) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        if ("y".equals(unit)) {
            cal.add(Calendar.YEAR, n);
        } else if ("m".equals(unit)) {
            cal.add(Calendar.MONTH, n);
        } else if ("d".equals(unit)) {
            cal.add(Calendar.DAY_OF_MONTH, n);
        }
        return cal.getTime();
    }

    /**
     * First day of the period (of the given granularity) holding the date, as yyyy-MM-dd.
     */
    public String getBeginDate(String granularity, String date) {
        Calendar cal = toCalendar(date);
        if (cal == null) {
            return date;
        }
        toPeriodBegin(cal, granularity);
        return dateToStringShort(cal.getTime());
    }

    /**
     * Last day of the period (of the given granularity) holding the date, as yyyy-MM-dd.
     */
    public String getEndDate(String granularity, String date) {
        Calendar cal = toCalendar(date);
        if (cal == null) {
            return date;
        }
        int months = monthsOf(granularity);
        if (months > 0) {
            toPeriodBegin(cal, granularity);
            cal.add(Calendar.MONTH, months);
            cal.add(Calendar.DAY_OF_MONTH, -1);
        }
        return dateToStringShort(cal.getTime());
    }

    /**
     * Last day of the period before the one holding the date, as yyyy-MM-dd. For a day
     * granularity this is the previous day.
     */
    public String getPreEndDate(String granularity, String date) {
        Calendar cal = toCalendar(date);
        if (cal == null) {
            return date;
        }
        toPeriodBegin(cal, granularity);
        cal.add(Calendar.DAY_OF_MONTH, -1);
        return dateToStringShort(cal.getTime());
    }

    /**
     * Shifts a yyyy-MM-dd date by n periods of the given granularity, as yyyy-MM-dd.
     */
    public String getDateChangeALL(String date, String granularity, int n) {
        Calendar cal = toCalendar(date);
        if (cal == null) {
            return date;
        }
        int months = monthsOf(granularity);
        if (months > 0) {
            cal.add(Calendar.MONTH, n * months);
        } else {
            cal.add(Calendar.DAY_OF_MONTH, n);
        }
        return dateToStringShort(cal.getTime());
    }

    /**
     * Months in one period: "4" month 1, "5" quarter 3, "7" year 12; 0 for a day or any other
     * code.
     */
    private static int monthsOf(String granularity) {
        if ("4".equals(granularity)) {
            return 1;
        } else if ("5".equals(granularity)) {
            return 3;
        } else if ("7".equals(granularity)) {
            return 12;
        }
        return 0;
    }

    /**
     * Moves the calendar to the first day of its period; a day period is left as is.
     */
    private static void toPeriodBegin(Calendar cal, String granularity) {
        int months = monthsOf(granularity);
        if (months > 0) {
            cal.set(Calendar.DAY_OF_MONTH, 1);
            cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) / months * months);
        }
    }

    /**
     * Calendar set to a yyyy-MM-dd date, or null if the text does not parse.
     */
    private static Calendar toCalendar(String date) {
        Date d = stringToDateShort(date);
        if (d == null) {
            return null;
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(d);
        return cal;
    }

    private static String format(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern).format(date);
    }

    private static Date parse(String str, String pattern) {
        if (str == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern).parse(str);
        } catch (ParseException e) {
            return null;
        }
    }
}
