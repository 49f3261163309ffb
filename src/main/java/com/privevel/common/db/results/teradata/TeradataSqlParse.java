/*
 * Teradata SQL parsing that turns query text and a parameter map into a SingleExecSql ready to
 * run. Before any rewriting, it hides the exact AWP_AVP_COUNT text that paging inserts behind a
 * placeholder, and restores it afterward. The count window clause therefore survives the cleaning,
 * between, parameter and null-string steps untouched.
 */
package com.privevel.common.db.results.teradata;

import com.privevel.common.db.common.I_SqlSingDef;
import com.privevel.common.db.common.SingleExecSql;
import com.privevel.common.db.common.SqlParse;
import com.privevel.common.db.common.StrSqlUtils;

import java.util.HashMap;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class TeradataSqlParse extends SqlParse {
	private static final Logger logger = Logger.getLogger(SqlParse.class);
	private static final String AWP_AVP_TEMP = "^^^~~~";
	/**
	   * 日期的数据库标准对应函数段
	   * @param dataValue String
	   * @return String 形成数据库标准日期输出形式 如 '20010101' (仅为一例)
	   */
	  @Override
	  public String chDateFun(String dataValue){
	    // The ISO date string from getIsoStrDt has every '-' removed and is then wrapped in single
	    // quotes.
	    return new StringBuilder("'").append(StringUtils.remove(StrSqlUtils.getIsoStrDt(dataValue),'-')).append("'").toString();
	  }
	  
	  /**
	   * 根据数据库类型，进行Sql语句的处理
	   * 其中，需要将："count(*) over  (rows between unbounded preceding and unbounded following) as awp_avp_total"
	   * 替换为"^^^~~~"，避免影响SQL关键词转换。
	   * 
	   * @param strSql String 执行SQL
	   * @param searchMap HashMap 存放参数的空HashMap
	   * @return SingleExecSql 封装后的SingleExecSql
	   */
	  @Override
	  public SingleExecSql getExecSingleQuerySqlOfMap(String strSql, HashMap searchMap){
	    if (logger.isDebugEnabled())
	      logger.debug(new StringBuilder("inSql:").append(strSql).toString());

	    // Only text that exactly matches AWP_AVP_COUNT is protected, so the paging SQL must emit
	    // it character for character.
	    strSql = StringUtils.replace(strSql,
        I_SqlSingDef.AWP_AVP_COUNT, AWP_AVP_TEMP);
	    String tmpSql = replaceBetweenStr(StrSqlUtils.clearSql(strSql));
	    tmpSql = replaceStaticParmOfMap(tmpSql,searchMap,true);
	    SingleExecSql execsql = replaceDyncSqlOfMap(tmpSql,searchMap);
	    // The count clause is restored after replaceNullStr, the last rewrite, so none of the
	    // steps ever see it.
	    String temp =  replaceNullStr(execsql.getExecSql());
	    temp = StringUtils.replace(temp, AWP_AVP_TEMP,
        I_SqlSingDef.AWP_AVP_COUNT);
	    execsql.setExecSql(temp);
	    if (logger.isDebugEnabled())
	      logger.debug(new StringBuilder("OutSql:").append(execsql.getExecSql()).toString());
	    
	    return execsql;
	  }
	
}
