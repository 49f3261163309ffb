/*
 * Exercises SQLExecute's static JDBC helpers on a connection taken from the Spring dataSource:
 * batches, bound updates, queries, paging, expansion of @...@ date macros into bound parameters, a
 * database sequence, and row maps keyed by upper-case column names with string values. The same
 * test checks IDBean's ids, and a separate test checks SeqMgr's table-backed keys against the
 * t05_seq_val row that reserves them. The tests that open a raw connection close it in finally.
 */
package com.privevel.db;

import static org.junit.Assert.*;

import com.privevel.common.database.IDBean;
import com.privevel.common.database.SQLExecute;
import com.privevel.common.sequence.SeqMgr;
import com.privevel.test.WebTestSupport;

import java.sql.Connection;
import java.util.*;

import javax.sql.DataSource;

import org.junit.Test;

/** The static JDBC helpers, the MAX+1 id generator and the table-driven sequence manager. */
public class DbHelperTest extends WebTestSupport {

    @Test
    public void staticHelpersQueryExecuteBatchPageAndExpandParameters() throws Exception {
        Connection conn = ((DataSource) spring().getBean("dataSource")).getConnection();
        try {
            // The batch helper takes a String array here and a raw ArrayList below.
            SQLExecute.exeStatementBatch(conn, new String[] {"drop table if exists dbt_exe",
                    "create table dbt_exe (id number(10), name varchar2(20), cdate date)"});
            ArrayList batch = new ArrayList();
            for (int i = 1; i <= 25; i++) {
                // This inserts ids 1 to 25, each with a zero-padded March date: i = 3 gives
                // '2020-03-03'.
                batch.add("insert into dbt_exe values (" + i + ", 'e" + i + "', date '2020-03-" + (i < 10 ? "0" : "") + i + "')");
            }
            assertTrue(SQLExecute.exeStatementBatch(conn, batch));
            // Parameters are bound in list order (name, then id), and the returned update count is
            // 1.
            assertEquals(1, SQLExecute.exeSql(conn, "update dbt_exe set name = ? where id = ?",
                    new ArrayList(Arrays.asList("first", 1))));
            ArrayList rows = SQLExecute.executeQuery(conn, "select id, name from dbt_exe where id = 1");
            assertEquals("first", ((Map) rows.get(0)).get("NAME"));
            // The count comes back as the string "25".
            assertEquals("25", SQLExecute.queryString(conn, "select count(*) from dbt_exe"));

            // H2 is no product the helpers know, so the page is cut from the whole result
            ArrayList page = SQLExecute.executeQueryPage(conn, "select id from dbt_exe order by id", 10, 3);
            // Page 3 with a size of 10 starts at row 21, and only rows 21 to 25 remain.
            assertEquals(5, page.size());
            assertEquals("21", ((Map) page.get(0)).get("ID"));
            // The Oracle page statement runs on this H2 and returns the same five rows.
            ArrayList oraclePage = SQLExecute.executeQuery(conn,
                    SQLExecute.getOraclePageSQL("select id from dbt_exe order by id", 10, 3));
            assertEquals(5, oraclePage.size());
            assertEquals("21", ((Map) oraclePage.get(0)).get("ID"));

            // The @dateadd('2020-03-10','-1')@ macro becomes a parameter one month earlier,
            // 2020-02-10, and @DATE(...)@ becomes 2020-03-10. Each macro is replaced by a ?.
            HashMap expanded = SQLExecute.getSqlAndParaBy(
                    "select count(*) from dbt_exe where cdate between @dateadd('2020-03-10','-1')@ and @DATE('2020-03-10')@",
                    "2020-01-01", "4");
            assertEquals("select count(*) from dbt_exe where cdate between ? and ?", expanded.get("SQL"));
            List para = (List) expanded.get("PARA");
            assertEquals(java.sql.Date.valueOf("2020-02-10"), para.get(0));
            assertEquals(java.sql.Date.valueOf("2020-03-10"), para.get(1));
            // Between 2020-02-10 and 2020-03-10, only March 1 to 10 match, giving 10 rows.
            ArrayList ten = SQLExecute.executeQuery(conn, (String) expanded.get("SQL"), (ArrayList) para);
            // The count column has no alias, so the test reads the map's first value.
            assertEquals("10", ((Map) ten.get(0)).values().iterator().next());

            IDBean ids = IDBean.getInstance();
            // After 25 rows the first id is 26. Later calls go on to 27 and 28 with no insert in
            // between, and the upper-case table name continues the same series.
            assertEquals(Arrays.asList("26", "27", "28"), Arrays.asList(ids.getID(conn, "dbt_exe", "id"),
                    ids.getID(conn, "DBT_EXE", "id"), ids.getID(conn, "dbt_exe", "id")));

            // "if not exists" keeps a rerun from failing, and the first value drawn is the start
            // value, 7.
            SQLExecute.exeSql(conn, "create sequence if not exists seq_dbt_exe start with 7");
            assertEquals(7, SQLExecute.getSequenceVal(conn, "seq_dbt_exe"));
        } finally {
            conn.close();
        }
    }

    @Test
    public void countsMultiLineSqlAndLeavesNullDatesEmpty() throws Exception {
        Connection conn = ((DataSource) spring().getBean("dataSource")).getConnection();
        try {
            // The count wraps the multi-line statement, including its computed column, and counts
            // the 3 rows of system_range(1, 3).
            assertEquals(3, SQLExecute.executeQueryTotalBySql(conn, "select x,\n  x * 2 y\nfrom system_range(1, 3)"));
            ArrayList rows = SQLExecute.executeQuery(conn, "select cast(null as date) d from dual");
            // A null date is returned as an empty string, not null.
            assertEquals("", ((Map) rows.get(0)).get("D"));
        } finally {
            conn.close();
        }
    }

    @Test
    public void sequenceManagerHandsOutConsecutiveKeys() throws Exception {
        SeqMgr seqMgr = (SeqMgr) spring().getBean("seqMgr");
        // Two draws with the same keys give consecutive six-digit numbers.
        String a = seqMgr.getNextSeq("db", "user_tab");
        String b = seqMgr.getNextSeq("db", "user_tab");
        // other tests may have taken keys before: the block of "db" ends at the reserved value
        int reserved = jdbc().queryForObject(
                "select currval from t05_seq_val where tplakey = 'db' and seqkey = 'user_tab'", Integer.class);
        // A different tplakey draws from the same "db" row.
        String c = seqMgr.getNextSeq("any", "user_tab");
        assertTrue(a, a.matches("\\d{6}"));
        assertEquals(Integer.parseInt(a) + 1, Integer.parseInt(b));
        // isdb=1: every tplakey shares the "db" row, but each caches its own block of 20
        assertEquals(reserved + 1, Integer.parseInt(c));
        // Reserving the block for "any" advanced the shared row by 20 past the end of the "db"
        // block.
        assertEquals(Integer.valueOf(reserved + 20), jdbc().queryForObject(
                "select currval from t05_seq_val where tplakey = 'db' and seqkey = 'user_tab'", Integer.class));
        // user_column keys use a different format: a "c" prefix and four digits.
        assertEquals("c0001", seqMgr.getNextSeq("db", "user_column"));
    }
}
