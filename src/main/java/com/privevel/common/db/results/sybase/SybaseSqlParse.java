package com.privevel.common.db.results.sybase;

import com.privevel.common.db.common.SqlParse;
import com.privevel.common.db.common.StrSqlUtils;

/**
 * <p>Title: Sybase</p>
 * <p>Description: Sybase</p>
 */
public class SybaseSqlParse extends SqlParse {
	
	/**
	 * 把时间值转为带引号的ISO格式字符串
	 * @param dataValue 时间值
	 * @return
	 */
	public String chDateFun(String dataValue){
		// Wraps the ISO text in single quotes so it can be spliced into SQL as a literal.
		return new StringBuilder("'").append(StrSqlUtils.getIsoStrDtt(dataValue)).append("'").toString();
	}
}
