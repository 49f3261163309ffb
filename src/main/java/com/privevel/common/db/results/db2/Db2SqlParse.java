/*
 * Converts a date value into a single-quoted ISO date string literal for DB2 SQL, using
 * StrSqlUtils.getIsoStrDtt.
 */
package com.privevel.common.db.results.db2;

import com.privevel.common.db.common.SqlParse;
import com.privevel.common.db.common.StrSqlUtils;

/**
 *  分析sql
 * 
 */
public class Db2SqlParse extends SqlParse {
	/**
	 * DB2日期，转换为带引号的ISO日期字符串
	 */
	public String chDateFun(String dataValue){
		return new StringBuilder("'").append(StrSqlUtils.getIsoStrDtt(dataValue)).append("'").toString();
	}
}
