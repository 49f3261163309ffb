/*
 * Computes the Oracle day difference as a plain date subtraction, giving for example (a - b).
 */
package com.privevel.common.database.dbfunc;

/**
 * <p>Description: Oracle的日期函数，日期相减即为天数</p>
 */
public class OracleDBfunc extends DBfunc {

	public String diffDate(String date1, String date2) {
		return "(" + date1 + " - " + date2 + ")";
	}
}
