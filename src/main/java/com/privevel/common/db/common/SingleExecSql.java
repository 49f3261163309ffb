/*
 * A holder for one statement to run: its SQL text, positional parameter values, the Connection to
 * use and a schema pattern that defaults to an empty string.
 */
package com.privevel.common.db.common;

import java.sql.Connection;
import java.util.ArrayList;

public class SingleExecSql implements I_SqlSingDef{
  private String execSql = null;
  /**
   * addParm appends here, so values keep the order they were added in; getParmList returns this
   * same list.
   */
  private ArrayList parmList = new ArrayList(); //存放参数
  private Connection conn = null;
  private String schemaPattern = "";

  public void addParm(Object parmObj){
    this.parmList.add(parmObj);
  }

  public String getExecSql() {
    return execSql;
  }
  public void setExecSql(String execSql) {
    this.execSql = execSql;
  }
  public ArrayList getParmList() {
    return parmList;
  }
  public void setParmList(ArrayList parmList) {
    this.parmList = parmList;
  }
  public Connection getConn() {
    return conn;
  }
  public void setConn(Connection conn) {
    this.conn = conn;
  }
  public String getSchemaPattern() {
    return schemaPattern;
  }
  public void setSchemaPattern(String schemaPattern) {
    this.schemaPattern = schemaPattern;
  }
}
