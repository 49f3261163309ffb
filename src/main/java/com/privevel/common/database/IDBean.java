/*
 * Hands out increasing integer IDs per table from one shared singleton. The first request for a
 * table seeds a counter from the column's current maximum, and later requests only increment the
 * cached value.
 */
package com.privevel.common.database;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.TreeMap;

public class IDBean {

  /**
   * Maps each upper-cased table name to the last ID issued; once seeded, a table's counter is
   * never read from the database again.
   */
  private static TreeMap map = null;

  private static IDBean instance = null;

  private IDBean() throws Exception {

    map = new TreeMap();
  }

  public static synchronized IDBean getInstance() throws Exception {
    if (instance == null)
      instance = new IDBean();

    return instance;
  }

  public synchronized String getID(Connection conn, String tableName,
                                    String colName) throws Exception {
	 
    String useTableName = tableName.toUpperCase();
    String seq = null;
    if (map.containsKey(useTableName)) {
      seq = (String) map.get(useTableName);
    }
    else {
      // 缓存中没有时，取表中当前最大值
      String mySql = "SELECT MAX(" + colName + ") AS SEQ_VALUE FROM " +
          tableName;
      try {
        ArrayList list = SQLExecute.executeQuery(conn, mySql);
        if (list.size() > 0) {
          TreeMap row = (TreeMap) list.get(0);
          if (row.containsKey("SEQ_VALUE") && row.get("SEQ_VALUE") != null)
            seq = (String) row.get("SEQ_VALUE");
        }
        // An empty table gives a NULL maximum, so the counter starts at 0 and the first ID issued
        // is "1".
        if (seq == null || seq.trim().length() == 0)
          seq = "0";
      } catch (Exception e) {
        e.printStackTrace();
        throw new Exception("SEQUENCE 或取失败！");
      }
    }
    
    // With a stored maximum of 41, this returns "42" and caches it. A non-numeric or out-of-int
    // value makes parseInt throw.
    seq = String.valueOf(Integer.parseInt(seq) + 1);

    map.remove(useTableName);
    map.put(useTableName, seq);
    return seq;
  }
}
