/*
 * Supplies the Oracle form of the parser's date function: the value is normalised to ISO date-time
 * text and wrapped in to_date with a matching format mask.
 */
package com.privevel.common.db.results.oracle;

import com.privevel.common.db.common.SqlParse;
import com.privevel.common.db.common.StrSqlUtils;

public class OracleSqlParse extends SqlParse 
{
	/** 日期函数 */
	@Override
	public String chDateFun(String dataValue){
		StringBuilder chDate = new StringBuilder();
		chDate.append("to_date('").append(StrSqlUtils.getIsoStrDtt(dataValue))
		      .append("','yyyy-mm-dd hh24:mi:ss')");
		return chDate.toString();
	}
}
