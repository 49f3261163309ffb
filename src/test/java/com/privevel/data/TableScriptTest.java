/*
 * Builds Table_info and Column_info descriptions and checks the DDL that TableManager and
 * ColumnManager generate from them. The Oracle scripts are executed on the H2 database from
 * WebTestSupport, and the resulting table is read back from INFORMATION_SCHEMA. The DB2 and Sybase
 * scripts are compared as exact text, spaces and newlines included. Each column's operation, null
 * for create or ADD, ALTER or DROP for modify, chooses the clause written for it.
 */
package com.privevel.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import com.privevel.common.data.importing.table.TableManager;
import com.privevel.common.data.importing.table.column.ColumnManager;
import com.privevel.common.data.importing.table.dto.Column_info;
import com.privevel.common.data.importing.table.dto.Table_info;
import com.privevel.test.WebTestSupport;

/** DDL generators: create and alter scripts per dialect; the Oracle ones run on the program's H2. */
public class TableScriptTest extends WebTestSupport {

    /**
     * Every table built here is named T_DDL_TEST. The columns are wrapped in an ArrayList because
     * Arrays.asList returns a fixed-size list.
     */
    private static Table_info table(String db, Column_info... columns) {
        Table_info t = new Table_info();
        t.setDb_type(db);
        t.setTable_code("T_DDL_TEST");
        t.setColumnList(new ArrayList<Column_info>(Arrays.asList(columns)));
        return t;
    }

    /**
     * point is the scale, isNull true means the column may be null (false produces "not null"),
     * and op is the modify operation.
     */
    private static Column_info column(String code, String type, int length, int point, boolean isNull, String op) {
        Column_info c = new Column_info(code, type, length, op);
        c.setColumn_point(point);
        c.setNull(isNull);
        return c;
    }

    @Test
    public void oracleCreateAndAlterRunOnTheDatabase() throws Exception {
        // Dropping first lets a rerun on the same database start with no table, and "if exists"
        // keeps the first run from failing.
        jdbc().execute("drop table if exists T_DDL_TEST");
        // The dialect is given here as "oracle" and below as "ORACLE", and both are accepted.
        Table_info create = table("oracle", column("ID", "number", 10, 0, false, null),
            column("NAME", "varchar2", 20, 0, true, null), column("AMOUNT", "number", 12, 2, true, null),
            column("BDATE", "date", 0, 0, true, null));
        create.setPkList(Arrays.asList("ID"));
        jdbc().execute(TableManager.getCreateTableScript(create));
        // Each modify script runs on its own. Afterwards the table has ID, NAME widened to 40,
        // AMOUNT and the added NOTE, with BDATE dropped, which gives the four columns counted
        // below.
        jdbc().execute(TableManager.getModifyTableScript(table("ORACLE", column("NOTE", "varchar2", 30, 0, true, "ADD"))));
        jdbc().execute(TableManager.getModifyTableScript(table("ORACLE", column("NAME", "varchar2", 40, 0, true, "ALTER"))));
        jdbc().execute(TableManager.getModifyTableScript(table("ORACLE", column("BDATE", "date", 0, 0, true, "DROP"))));

        // Ordering by ORDINAL_POSITION puts the added NOTE column last.
        List<Map<String, Object>> cols = jdbc().queryForList("select COLUMN_NAME, DATA_TYPE, CHARACTER_MAXIMUM_LENGTH, "
            + "NUMERIC_PRECISION, NUMERIC_SCALE, IS_NULLABLE from INFORMATION_SCHEMA.COLUMNS "
            + "where TABLE_NAME = 'T_DDL_TEST' order by ORDINAL_POSITION");
        assertEquals(4, cols.size());
        // H2 reports number(10) as NUMERIC with precision 10 and scale 0. Text lengths come back
        // as Long, hence 40L below.
        assertEquals(Arrays.asList("ID", "NUMERIC", 10, 0, "NO"), row(cols.get(0), false));
        assertEquals(Arrays.asList("NAME", "CHARACTER VARYING", 40L, "YES"), row(cols.get(1), true));
        assertEquals(Arrays.asList("AMOUNT", "NUMERIC", 12, 2, "YES"), row(cols.get(2), false));
        assertEquals(Arrays.asList("NOTE", "CHARACTER VARYING", 30L, "YES"), row(cols.get(3), true));
        // The primary key from setPkList yields exactly one PRIMARY KEY constraint.
        assertEquals(1, jdbc().queryForObject("select count(*) from INFORMATION_SCHEMA.TABLE_CONSTRAINTS "
            + "where TABLE_NAME = 'T_DDL_TEST' and CONSTRAINT_TYPE = 'PRIMARY KEY'", Integer.class).intValue());
    }

    /**
     * Text columns report their length, while numeric columns report precision and scale, so the
     * expected lists differ in size.
     */
    private static List<Object> row(Map<String, Object> m, boolean text) {
        List<Object> r = new ArrayList<Object>();
        r.add(m.get("COLUMN_NAME"));
        r.add(m.get("DATA_TYPE"));
        if (text) {
            r.add(m.get("CHARACTER_MAXIMUM_LENGTH"));
        } else {
            r.add(m.get("NUMERIC_PRECISION"));
            r.add(m.get("NUMERIC_SCALE"));
        }
        r.add(m.get("IS_NULLABLE"));
        return r;
    }

    @Test
    public void db2AndSybaseScripts() throws Exception {
        // The composite key over ID and TS appears as one primary key clause at the end of the
        // script.
        Table_info db2 = table("DB2", column("ID", "decimal", 10, 0, false, null), column("TS", "timestamp", 0, 0, true, null));
        db2.setPkList(Arrays.asList("ID", "TS"));
        // The create script is entirely lower case, and a scale of 0 prints only the length, as in
        // decimal(10).
        assertEquals("create table t_ddl_test \n(\nid decimal(10) not null  ,\nts timestamp   \n,\n primary key(id,ts))\n",
            TableManager.getCreateTableScript(db2));
        // DB2 ALTER keeps the given case and changes the type with "set data type". A precision of
        // 12 with scale 2 gives decimal(12,2).
        assertEquals("ALTER TABLE T_DDL_TEST \nALTER ID set data type decimal(12,2) \nADD NAME varchar(8)    \n",
            TableManager.getModifyTableScript(table("db2", column("ID", "decimal", 12, 2, true, "ALTER"),
                column("NAME", "varchar", 8, 0, true, "ADD"))));
        // For Sybase, ALTER becomes MODIFY and DROP becomes DROP COLUMN.
        assertEquals("ALTER TABLE T_DDL_TEST \nMODIFY NAME varchar(8) \nDROP COLUMN OLD \n",
            TableManager.getModifyTableScript(table("sybase", column("NAME", "varchar", 8, 0, true, "ALTER"),
                column("OLD", "varchar", 8, 0, true, "DROP"))));
        Column_info c = column("CNT", "numeric", 5, 0, false, null);
        c.setDb_type("sybase");
        // The column-level create script ends with the same trailing spaces as the table script's
        // column lines.
        assertEquals("CNT numeric(5) not null  ", ColumnManager.getCreateColumnScript(c));
        c.setDb_type("mysql");
        try {
            // An unknown dialect makes the modify script throw, with the dialect named in the
            // message.
            ColumnManager.getModifyColumnScript(c);
            fail();
        } catch (Exception e) {
            assertEquals("系统发现未知的数据库类型[mysql]！", e.getMessage());
        }
    }
}
