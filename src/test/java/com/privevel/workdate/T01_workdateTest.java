package com.privevel.workdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import com.privevel.test.WebTestSupport;

/**
 * The work-day calendar through the running webapp: a month of each table, marking a day, the
 * fill up to now plus 23 months, and an unknown tabletype.
 */
public class T01_workdateTest extends WebTestSupport {

    private static final String LIST = "/cmp/workdate/getT01_workdateList.do";
    private static final String MODIFY = "/cmp/workdate/modifyT01_workdateDo.do";

    /** The class the month grid gives a day cell: holiday or workday. */
    private static String mark(String page, String daykey) {
        Matcher m = Pattern.compile("<td id=\"" + daykey + "\" class=\"(\\w+)\"").matcher(page);
        assertTrue(daykey, m.find());
        return m.group(1);
    }

    private static Map<String, String> modify(String tabletype, String ym, String day, String isholiday) {
        Map<String, String> f = new LinkedHashMap<String, String>();
        f.put("tabletype", tabletype);
        f.put("daykey_disp", ym);
        f.put("day", day);
        f.put("isholiday", isholiday);
        return f;
    }

    private static String lastMonth() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, 23);
        return new SimpleDateFormat("yyyy-MM").format(c.getTime());
    }

    @Test
    public void openMonthOfEachTableShowsWeekendsAsTheTableMarksThem() throws Exception {
        Client admin = login("admin", "admin");
        // June 2024: the 1st is a Saturday, the 3rd a Monday
        String cp = admin.get(LIST + "?tabletype=1&daykey_disp=2024-06");
        assertEquals("holiday", mark(cp, "2024-06-01"));
        assertEquals("workday", mark(cp, "2024-06-03"));
        String id = admin.get(LIST + "?tabletype=2&daykey_disp=2024-06");
        assertEquals("workday", mark(id, "2024-06-01"));
        assertEquals("workday", mark(id, "2024-06-03"));
        for (String table : new String[] {"T01_CP_WORKDATE", "T01_ID_WORKDATE"}) {
            assertEquals("2007-01-01", jdbc().queryForObject("select min(DAYKEY) from " + table, String.class));
            assertTrue(jdbc().queryForObject("select max(DAYKEY) from " + table, String.class)
                .startsWith(lastMonth()));
            // a weekend's working day is the next Monday
            assertEquals("2024-06-03", jdbc().queryForObject(
                "select WORKDAY from " + table + " where DAYKEY='2024-06-01'", String.class));
        }
    }

    @Test
    public void markDayAsHolidayThenBack() throws Exception {
        Client admin = login("admin", "admin");
        admin.get(LIST + "?tabletype=2");
        assertEquals("holiday", mark(admin.post(MODIFY, modify("2", "2024-06", "4", "1")), "2024-06-04"));
        assertEquals("holiday", mark(admin.get(LIST + "?tabletype=2&daykey_disp=2024-06"), "2024-06-04"));
        admin.post(MODIFY, modify("2", "2024-06", "4", "0"));
        assertEquals("workday", mark(admin.get(LIST + "?tabletype=2&daykey_disp=2024-06"), "2024-06-04"));
    }

    @Test
    public void secondOpenAddsNoRowsAndAShortTableIsToppedUp() throws Exception {
        Client admin = login("admin", "admin");
        admin.get(LIST + "?tabletype=1");
        int rows = jdbc().queryForObject("select count(*) from T01_CP_WORKDATE", Integer.class);
        admin.get(LIST + "?tabletype=1");
        assertEquals(rows, (int) jdbc().queryForObject("select count(*) from T01_CP_WORKDATE", Integer.class));
        // the last month gone: the next open adds it again (a month, not only a year, counts)
        jdbc().update("delete from T01_CP_WORKDATE where DAYKEY like ?", lastMonth() + "%");
        admin.get(LIST + "?tabletype=1");
        assertEquals(rows, (int) jdbc().queryForObject("select count(*) from T01_CP_WORKDATE", Integer.class));
    }

    @Test
    public void unknownTabletypeOrDay() throws Exception {
        Client admin = login("admin", "admin");
        admin.get(LIST + "?tabletype=2");
        // the list has no table for it and fails; a change goes to the investment table
        String page = admin.get(LIST + "?tabletype=9");
        assertTrue(page.contains("class=\"message\""));
        assertFalse(page.contains("<td id="));
        admin.post(MODIFY, modify("9", "2024-06", "5", "1"));
        assertEquals("1", jdbc().queryForObject(
            "select ISHOLIDAY from T01_ID_WORKDATE where DAYKEY='2024-06-05'", String.class));
        admin.post(MODIFY, modify("2", "2024-06", "5", "0"));
        // a day with no row fails
        assertTrue(admin.post(MODIFY, modify("1", "2001-06", "5", "1")).contains("class=\"message\""));
    }
}
