/*
 * Feeds macro SQL through SqlParse and OracleSqlParse with parameter maps and compares the exact
 * rewritten text, then masks one row column with DefaultDesensitize at two user levels. Each test
 * builds its own raw HashMap, so no state is shared between them.
 */
package com.privevel.db;

import static org.junit.Assert.*;

import com.privevel.common.db.common.DefaultDesensitize;
import com.privevel.common.db.common.SingleExecSql;
import com.privevel.common.db.results.oracle.OracleSqlParse;
import com.privevel.common.util.SqlParse;
import com.privevel.impfile.met.dto.T05_nd_col;

import java.util.*;

import org.junit.Test;

/** Macro SQL rewritten by regex, and columns masked by secret level. */
public class SqlParseTest {

    @Test
    public void rewritesMacroSqlAndMasksColumns() {
        HashMap m = new HashMap();
        m.put("org", "01,02");
        m.put("d1", "2020-01-01");
        m.put("d2", "2020-01-31");
        m.put("amt", "100");
        // The -- remark and line breaks are stripped and the text lower-cased; @org:char@ with
        // 01,02 becomes ('01','02'), and the BETWEEN pair of date macros becomes a >= and a <=
        // comparison.
        String sql = "SELECT * FROM T -- remark\n WHERE ORG IN @org:char@\n AND DT BETWEEN @d1:date@ AND @d2:date@ AND AMT > @amt@";
        assertEquals(" select * from t where org in ('01','02') and dt >= 2020-01-01 and dt<= 2020-01-31 and amt > 100",
                new SqlParse().getExecSql(sql, m));
        // Quoted text keeps its case and its inner space: 'A B' stays upper-case while SELECT,
        // FROM and WHERE are lowered.
        assertEquals(" select 'A B'  from t    where x = 1 ", SqlParse.clearSql("SELECT 'A B'\n\tFROM T -- c\nWHERE X = 1"));

        T05_nd_col secret = new T05_nd_col();
        secret.setColalias("phone");
        secret.setIsdesensitization("1");
        secret.setDesenlevel("2");
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        rows.add(new HashMap<String, String>(Collections.singletonMap("phone", "13900000000")));
        // desensitize changes the row maps in place, so the second call below works on this same
        // row.
        new DefaultDesensitize().desensitize("3", Collections.singletonList(secret), rows);
        assertEquals("13900000000", rows.get(0).get("phone"));
        // At level 3 the value stayed as it was; at level 2, equal to the column's desenlevel, it
        // becomes ***.
        new DefaultDesensitize().desensitize("2", Collections.singletonList(secret), rows);
        assertEquals("***", rows.get(0).get("phone"));
    }

    @Test
    public void emptyMacroParameterDropsItsCondition() {
        HashMap m = new HashMap();
        m.put("name", "");
        m.put("grp", "A");
        String sql = "select * from t where name = @name:char@ and grp = #grp# or code = #code#";
        SingleExecSql ses = new OracleSqlParse().getExecSingleQuerySqlOfMap(sql, m);
        // name is empty and code is absent from the map: the empty @name:char@ condition turns
        // into 1>0, the absent #code# into 1<0, and #grp# becomes a ? bind whose value goes into
        // the parameter list.
        assertEquals(" select * from t where 1>0 and grp = ? or 1<0", ses.getExecSql());
        assertEquals(Arrays.asList("A"), ses.getParmList());
        assertEquals(" select * from t where 1>0 and grp = 'A'", new SqlParse().getExecSql(
                "select * from t where name = @name:char@ and grp = @grp:char@", m));
    }

    @Test
    public void quotedDoubleDashAndDollarValueStayAsWritten() {
        HashMap m = new HashMap();
        // A $ in a Java regex replacement string refers to a group, so US$5 checks that the value
        // lands unchanged; 'a--b' checks that -- inside quotes is not taken as a comment.
        m.put("amt", "US$5");
        assertEquals(" select * from t where note = 'a--b' and amt = 'US$5'",
                new SqlParse().getExecSql("SELECT * FROM T WHERE NOTE = 'a--b' AND AMT = @amt:char@", m));
    }
}
