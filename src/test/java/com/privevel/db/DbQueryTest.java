/*
 * Runs the query classes for Oracle, DB2, Sybase, Sybase ASE, Teradata and Informix, and
 * OracleUpdate, against the Spring H2 (Oracle mode) and a second in-memory H2 in DB2 mode. fill()
 * loads the same 25-row DBT_PAGE table into both. query() wires every query object the same way:
 * data source, the BaseDbUtils bean, a SqlParse, then autowiring. Paging statements that H2 cannot
 * execute are captured as text through proxy DataSource and Connection objects writing into the
 * static sqls list, which pageSql clears before each capture. Other tests cover metadata lookups,
 * grouped totals, sampling, node queries with logging, the concurrency cap and the query timeout.
 */
package com.privevel.db;

import static org.junit.Assert.*;

import com.privevel.common.AuthBean;
import com.privevel.common.Authorization;
import com.privevel.common.db.common.BaseDbUtils;
import com.privevel.common.db.common.DbException;
import com.privevel.common.db.common.ExampleBean;
import com.privevel.common.db.common.GroupCondBean;
import com.privevel.common.db.common.SqlParse;
import com.privevel.common.db.dto.Index;
import com.privevel.common.db.dto.MetQueryStatement;
import com.privevel.common.db.dto.PrimaryKey;
import com.privevel.common.db.results.DefaultDbQuery;
import com.privevel.common.db.results.db2.Db2Query;
import com.privevel.common.db.results.db2.Db2SqlParse;
import com.privevel.common.db.results.informix.InformixQuery;
import com.privevel.common.db.results.oracle.OracleQuery;
import com.privevel.common.db.results.oracle.OracleSqlParse;
import com.privevel.common.db.results.oracle.OracleUpdate;
import com.privevel.common.db.results.sybase.SybaseAseQuery;
import com.privevel.common.db.results.sybase.SybaseQuery;
import com.privevel.common.db.results.sybase.SybaseSqlParse;
import com.privevel.common.db.results.teradata.TeradataQuery;
import com.privevel.common.db.results.teradata.TeradataSqlParse;
import com.privevel.common.metadata.dto.T01_mt_col_pro;
import com.privevel.common.metadata.dto.T01_mt_property;
import com.privevel.common.properties.XMLProperties;
import com.privevel.impfile.avp.dto.T02_tp_exec_qry;
import com.privevel.impfile.met.dto.T05_nd_qry;
import com.privevel.test.WebTestSupport;

import flex.messaging.FlexContext;
import flex.messaging.FlexSession;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.util.*;

import javax.servlet.http.HttpServletRequest;
import javax.sql.DataSource;

import org.h2.jdbcx.JdbcDataSource;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.jdbc.core.JdbcTemplate;

/** Per-dialect query and update classes, on the program's H2 (Oracle mode) and an H2 in DB2 mode. */
public class DbQueryTest extends WebTestSupport {

    /**
     * ora is the Spring dataSource and db2 the DB2-mode H2. Both are set once in fill().
     */
    static DataSource ora, db2;
    /**
     * The connection proxy from recording() appends to this list, which is shared by every pageSql
     * call.
     */
    static final List<String> sqls = new ArrayList<String>();
    static final String PAGE_SQL = "select id, name from dbt_page where grp = @grp:char@ or 1 = 1 order by id";

    @BeforeClass
    public static void fill() throws Exception {
        ora = (DataSource) spring().getBean("dataSource");
        JdbcDataSource h2 = new JdbcDataSource();
        // DB_CLOSE_DELAY=-1 keeps the in-memory database, and its rows, alive after its last
        // connection closes.
        h2.setURL("jdbc:h2:mem:dbtest_db2;MODE=DB2;DB_CLOSE_DELAY=-1");
        db2 = h2;
        for (JdbcTemplate j : new JdbcTemplate[] {jdbc(), new JdbcTemplate(db2)}) {
            j.execute("CREATE TABLE IF NOT EXISTS DBT_PAGE (ID NUMERIC(10) PRIMARY KEY, NAME VARCHAR(20), GRP VARCHAR(4), AMT NUMERIC(12,2))");
            // Clearing the table first stops reruns from inserting duplicate primary keys.
            j.execute("DELETE FROM DBT_PAGE");
            for (int i = 1; i <= 25; i++) {
                // Even ids go to group "A" (12 rows) and odd ids to "B" (13 rows), and amt equals
                // id. The sums are therefore 156 for A, 169 for B and 325 in total.
                j.update("INSERT INTO DBT_PAGE VALUES (?,?,?,?)", i, "n" + i, i % 2 == 0 ? "A" : "B", i);
            }
        }
        // The index and the column comment exist only in the Spring database and are read by the
        // metadata test.
        jdbc().execute("CREATE INDEX IF NOT EXISTS IDX_DBT_PAGE_NAME ON DBT_PAGE(NAME)");
        jdbc().execute("COMMENT ON COLUMN DBT_PAGE.NAME IS '名称'");
    }

    /**
     * Returns the same object, typed as passed in, so calls can be chained on it.
     */
    static <T extends DefaultDbQuery> T query(T q, DataSource ds, SqlParse sp) throws Exception {
        q.setDs(ds);
        q.setBdu((BaseDbUtils) spring().getBean("baseDbUtils"));
        q.setSp(sp);
        spring().getAutowireCapableBeanFactory().autowireBean(q);
        return q;
    }

    /** The user a Flex client's session carries, as BaseDbUtils' _met helpers read it. */
    static void signInFlex() {
        AuthBean auth = new AuthBean();
        auth.setAuthToken(new Authorization());
        auth.getAuthToken().getT00_user().setUsername("admin");
        // Only the two methods overridden here are supplied. The session is bound to the current
        // thread only.
        FlexSession session = new FlexSession() {
            public boolean isPushSupported() {
                return false;
            }

            public String getId() {
                return "dbtest";
            }
        };
        session.setAttribute("authBean", auth);
        FlexContext.setThreadLocalSession(session);
    }

    static HashMap map(String k, Object v) {
        HashMap m = new HashMap();
        m.put(k, v);
        return m;
    }

    /** A DataSource on db2 that records each statement text prepared on it. */
    static DataSource recording() {
        final ClassLoader cl = DbQueryTest.class.getClassLoader();
        // Every DataSource call is forwarded to db2. Connections are wrapped in a second proxy,
        // and other results are returned as they are.
        return (DataSource) Proxy.newProxyInstance(cl, new Class[] {DataSource.class}, (p, m, a) -> {
            Object r = call(m, db2, a);
            if (!(r instanceof Connection)) return r;
            return Proxy.newProxyInstance(cl, new Class[] {Connection.class}, (p2, m2, a2) -> {
                // The text is recorded before delegating, so a statement that H2 rejects while
                // preparing it has still been captured.
                if (m2.getName().equals("prepareStatement")) sqls.add((String) a2[0]);
                return call(m2, r, a2);
            });
        });
    }

    static Object call(java.lang.reflect.Method m, Object o, Object[] a) throws Throwable {
        try {
            return m.invoke(o, a);
        } catch (InvocationTargetException e) {
            // The original exception is rethrown rather than the reflective wrapper, so the query
            // classes see H2's own error.
            throw e.getCause();
        }
    }

    /** The last page statement a dialect built for page 2 of 10, its separate count having run on H2. */
    static String pageSql(DefaultDbQuery q, SqlParse sp) throws Exception {
        sqls.clear();
        try {
            // This asks for page "2" of size "10", with the total flag 1.
            query(q, recording(), sp).queryList(PAGE_SQL, new HashMap(), "2", "10", 1);
        } catch (DbException e) {
            // H2 does not take these dialects' paging statements
        }
        // Either only the page statement was prepared, or the first recorded statement is the
        // separate count.
        assertTrue(sqls.size() == 1 || sqls.get(0).startsWith("select count(1)  from dbt_page"));
        return sqls.get(sqls.size() - 1);
    }

    @Test
    public void pagesWithTotalPerDialect() throws Exception {
        // With the total flag, element 0 holds the total as a string and the ten row maps follow,
        // keyed by lower-case column names.
        ArrayList r = query(new OracleQuery(), ora, new OracleSqlParse()).queryList(PAGE_SQL, new HashMap(), "2", "10", 1);
        assertEquals("25", r.get(0));
        assertEquals(11, r.size());
        // Page 2 of size 10 covers ids 11 to 20.
        assertEquals("11", ((Map) r.get(1)).get("id"));
        assertEquals("20", ((Map) r.get(10)).get("id"));
        // a subquery in the select list does not cut the count statement at its own from
        assertEquals("25", query(new OracleQuery(), ora, new OracleSqlParse()).queryList(
                "select id, (select name from dbt_page b where b.id = a.id) nm from dbt_page a", new HashMap(), "1", "10", 1).get(0));

        // DB2: the count runs on H2 in DB2 mode; H2 has no rownumber(), so the page is checked as text
        assertTrue(pageSql(new Db2Query(), new Db2SqlParse()).equals(" select * from (select t.*, (rownumber() over()) as rowno from ( select id, name from dbt_page where 1>0 or 1 = 1 order by id ) t fetch first 20 rows only ) t where rowno >= 11"));
        // Sybase limits the statement to 20 rows, selects into a temporary table with a random
        // 8-character suffix, and reads rows from 11 on. The back-reference \1 requires the same
        // table name throughout.
        assertTrue(pageSql(new SybaseQuery(), new SybaseSqlParse()).matches(" set rowcount 20; select id, name into (#tmp_\\w{8}) from dbt_page .*;select \\*,rowid\\(\\1\\) as rowno from \\1 where rowid\\(\\1\\) >=11;drop table \\1 ; set rowcount 0"));
        // The ASE form numbers rows with an identity(10) column and separates statements without
        // semicolons.
        assertTrue(pageSql(new SybaseAseQuery(), new SybaseSqlParse()).matches(" set rowcount 20 select id, name, rowno=identity\\(10\\) into (#tmp_\\w{8}) from dbt_page .* select \\* from \\1 where rowno >=11 drop table \\1 set rowcount 0"));
        // Teradata aliases the derived table t plus nine digits, takes the top 20 by row_number,
        // and carries the total in a window count.
        assertTrue(pageSql(new TeradataQuery(), new TeradataSqlParse()).matches(" select (t\\d{9})\\.\\* from \\(select top 20 row_number\\(\\) over\\( order by id \\) as rowno,count\\(\\*\\) over  \\(rows between unbounded preceding and unbounded following\\) as awp_avp_total,id, name from dbt_page .*\\) \\1 where \\1\\.rowno >= 11 order by rowno"));
        // Only the start of the Informix statement is checked.
        assertTrue(pageSql(new InformixQuery(), new SqlParse()).startsWith(" select skip 10 first 9 t.*,t.rowid as rowno from table(multiset( select id, name from dbt_page"));

        HashMap m = new HashMap();
        m.put("d", "2020-03-15");
        // A date parameter becomes a to_date call with a time part for Oracle, and a compact
        // yyyymmdd literal for Teradata below.
        assertEquals(" select * from t where d = to_date('2020-03-15 00:00:00','yyyy-mm-dd hh24:mi:ss')",
                new OracleSqlParse().getExecSingleQuerySqlOfMap("select * from t where d = @d:date@", m).getExecSql());
        assertEquals(" select * from t where d = '20200315'",
                new TeradataSqlParse().getExecSingleQuerySqlOfMap("select * from t where d = @d:date@", m).getExecSql());
    }

    @Test
    public void listsTableColumnsKeysIndexesAndDdl() throws Exception {
        OracleQuery q = query(new OracleQuery(), ora, new OracleSqlParse());
        // The lower-case prefix "dbt_pa" matches exactly one table.
        ArrayList<T01_mt_property> tabs = q.getDbTableList("dbt_pa", null, null);
        assertEquals(1, tabs.size());
        assertEquals("DBT_PAGE", tabs.get(0).getTableename());
        assertEquals("2", tabs.get(0).getObjtype());

        ArrayList<T01_mt_col_pro> cols = q.getTableColumnList("DBT_PAGE", null);
        assertEquals(4, cols.size());
        T01_mt_col_pro name = cols.get(1);
        assertEquals("NAME", name.getColename());
        // The column comment comes back as colcname.
        assertEquals("名称", name.getColcname());
        assertEquals("VARCHAR2", name.getColtype());
        assertEquals("2", cols.get(3).getDisptype());

        // The lower-case table name still matches DBT_PAGE.
        List<PrimaryKey> pks = q.getPrimaryKeys(null, null, "dbt_page");
        assertEquals("ID", pks.get(0).getColumnName());
        boolean found = false;
        for (Index i : q.getIndices(null, null, "dbt_page")) {
            // Any entry whose index name and column name both match satisfies the check.
            found |= "IDX_DBT_PAGE_NAME".equals(i.getIndexName()) && "NAME".equals(i.getColumnName());
        }
        assertTrue(found);
        // In the generated DDL, both numeric columns appear as NUMBER(22,s), keeping the declared
        // scale s.
        assertEquals("create table dbt_page( \nID  NUMBER(22,0), \nNAME  VARCHAR2(20), \nGRP  VARCHAR2(4), \nAMT  NUMBER(22,2) \n );",
                q.getCreatetableSql("dbt_page", null));
    }

    @Test
    public void groupsTotalsSamplesAndNodeQueries() throws Exception {
        OracleQuery q = query(new OracleQuery(), ora, new OracleSqlParse());
        T02_tp_exec_qry main = new T02_tp_exec_qry();
        main.setIsmainquery("1");
        main.setExecsql("select grp, amt from dbt_page");
        GroupCondBean g = new GroupCondBean();
        // Each selection map is keyed by column, and its OUTCOLCD names the output column.
        g.setSelGrpMap(map("grp", map("OUTCOLCD", "grp")));
        g.setSelSumMap(map("amt", map("OUTCOLCD", "amt")));
        g.setStat_modes(new String[] {"sum", "count"});
        // is_count_all adds a total row to the grouped rows.
        g.setIs_count_all("1");
        ArrayList rows = q.queryGroupList(new ArrayList(Collections.singletonList(main)), new HashMap(), g);
        Map<String, String> sums = new HashMap<String, String>();
        for (Object o : rows) {
            Map r = (Map) o;
            // The total row has grp " " and its label in rowno.
            sums.put((String) r.get("grp") + "/" + r.get("rowno"), r.get("amt_sum") + "/" + r.get("sum_count"));
        }
        assertEquals(3, rows.size());
        assertEquals("325/25", sums.get(" /总计"));
        // The two group rows are checked without depending on their order.
        assertTrue(sums.containsValue("156/12") && sums.containsValue("169/13"));

        ExampleBean eb = new ExampleBean();
        eb.setSamp_mode("1");
        eb.setSamp_num(5);
        // Five of the 25 rows are returned for sample mode "1".
        assertEquals(5, q.querySampList("select id from dbt_page", new HashMap(), new String[0], eb).size());

        // node queries read the user from the Flex session and log into T05_MD_EXEC_LOG
        signInFlex();
        T05_nd_qry nd = new T05_nd_qry();
        nd.setIsmainquery("1");
        nd.setNdkey("nd_dbtest");
        // The #grp# placeholder is filled from parm, and the order clause is applied to the
        // statement.
        nd.setExecsql("select id from dbt_page where grp = #grp#");
        nd.setOrdersql("order by id");
        ArrayList<T05_nd_qry> nds = new ArrayList<T05_nd_qry>(Collections.singletonList(nd));
        HashMap<String, String> parm = new HashMap<String, String>();
        parm.put("grp", "A");
        // Group A has 12 rows, so a 10-row page is full.
        assertEquals(10, q.metQryList(nds, parm, "1", "1", "10").size());
        assertEquals(Integer.valueOf(1), jdbc().queryForObject("select count(*) from t05_md_exec_log where ndkey='nd_dbtest' and issucc='1'", Integer.class));
        // The total ignores paging and counts all 12 rows of group A.
        assertEquals(12, q.metQryTotalNum(nds, parm));
        // The counter is back at 0 once the node queries finish.
        assertEquals(0, MetQueryStatement.queryCount);
    }

    @Test
    public void concurrencyCapAndTimeoutGiveTheCodesMessages() throws Exception {
        OracleQuery q = query(new OracleQuery(), ora, new OracleSqlParse());
        signInFlex();
        jdbc().execute("create sequence if not exists dbt_seq");
        // Barring another draw, this is the value the next nextval returns, so it shows whether
        // the refused query ran.
        long next = jdbc().queryForLong("select dbt_seq.nextval from dual") + 1;
        // Setting the counter to the cap makes the next query be refused. The finally block resets
        // it so later tests are not refused.
        MetQueryStatement.queryCount = 10; // met.max_query_count in sysconfig.xml
        try {
            q.metQryList("select dbt_seq.nextval as id from dual", new HashMap<String, String>(), 1, 10);
            fail();
        } catch (DbException e) {
            assertEquals("查询超过用户数量限制", e.getMessage());
        } finally {
            MetQueryStatement.queryCount = 0;
        }
        // the refused query did not run
        assertEquals(next, jdbc().queryForLong("select dbt_seq.nextval from dual"));

        BaseDbUtils quick = new BaseDbUtils();
        // A separate BaseDbUtils with max_query_time 1 applies only to this query object.
        quick.setSystemConfig(new XMLProperties(new ByteArrayResource(
                "<config><avp><max_query_time>1</max_query_time></avp></config>".getBytes("UTF-8"))));
        q.setBdu(quick);
        long t = System.currentTimeMillis();
        try {
            // The cross join of 100000 × 100000 rows runs long enough to reach the limit, and H2
            // reports it as canceled.
            q.queryList("select max(a.x + b.x) from system_range(1, 100000) a, system_range(1, 100000) b", null);
            fail();
        } catch (DbException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("canceled"));
        }
        assertTrue(System.currentTimeMillis() - t < 10000);
        // The constructor turns a message containing "Timeout occurred" into the program's own
        // timeout text.
        assertEquals("查询超时,请注意输入条件！！！", new DbException("Timeout occurred").getMessage());
    }

    @Test
    public void updatesBatchesAndCreatesAndDropsViews() throws Exception {
        // This is the same wiring as query(), without autowiring.
        OracleUpdate u = new OracleUpdate();
        u.setDs(ora);
        u.setBdu((BaseDbUtils) spring().getBean("baseDbUtils"));
        u.setSp(new OracleSqlParse());
        // The table is dropped, then created, so the call works whether or not the table already
        // exists.
        u.dropCreateSingleTable("dbt_upd", "create table dbt_upd (id number(10), name varchar2(20))");
        ArrayList rows = new ArrayList();
        for (int i = 1; i <= 3; i++) {
            HashMap m = new HashMap();
            m.put("id", i);
            m.put("name", "u" + i);
            rows.add(m);
        }
        // #id# and #name# are filled from each map, and the returned count covers all three rows.
        assertEquals(3, u.batchUpdate("insert into dbt_upd (id, name) values (#id#, #name#)", rows));
        // a date field that does not parse is bound as NULL
        HttpServletRequest form = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, (p, m, a) -> "d$".equals(a[0]) ? "abc" : "x");
        // The parameter at index 1 is the one for the d$ field.
        assertNull(u.getUpdateSingleExecSql("name||d$", "dbt_upd", form, "id", "1").getParmList().get(1));
        u.replaceCreateSingleView("create or replace view dbv_upd as select name from dbt_upd where id > 1");
        // Only ids 2 and 3 satisfy the view's id > 1.
        assertEquals(Integer.valueOf(2), jdbc().queryForObject("select count(*) from dbv_upd", Integer.class));
        u.dropManyView(Collections.singletonList("dbv_upd"));
        u.dropSingleTable("dbt_upd");
        assertEquals(Integer.valueOf(0), jdbc().queryForObject(
                "select count(*) from information_schema.tables where table_name in ('DBV_UPD', 'DBT_UPD')", Integer.class));
    }
}
