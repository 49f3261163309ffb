/*
 * Computes the DB2 day difference with days() on each date, giving for example (days(a) -
 * days(b)).
 */
package com.privevel.common.database.dbfunc;

/**
 * <p>Description: DB2的日期函数，天数差用days()相减</p>
 */
public class Db2DBfunc extends DBfunc {

	public String diffDate(String date1, String date2) {
		return "(days(" + date1 + ") - days(" + date2 + "))";
	}
}
