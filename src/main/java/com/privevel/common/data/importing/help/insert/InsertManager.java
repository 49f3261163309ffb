/*
 * Chooses SqlInsert or IbatisInsert by a case-insensitive match on the insert type and runs it;
 * PreparedInsertSql is never chosen here.
 */
package com.privevel.common.data.importing.help.insert;

import com.privevel.common.data.importing.ConstantImporting;

public class InsertManager {

	/**
	 * 导入数据
	 * 
	 * @param idto
	 *            导入参数封装对象
	 * @throws Exception
	 */
	public static void insetDb(InsertDto idto) throws Exception {
		A_insert a_insert = getInsertObject(idto);
		// The insert type must match one of the two constants; otherwise a_insert is null and this
		// call throws NullPointerException.
		a_insert.insertDb(idto);
	}

	private static A_insert getInsertObject(InsertDto idto) {
		A_insert a_insert = null;
		if (ConstantImporting.INSERT_TYPE_SQL.equalsIgnoreCase(idto.getInsert_type())) {
			a_insert = new SqlInsert();
		} else if (ConstantImporting.INSERT_TYPE_IBATIS.equalsIgnoreCase(idto.getInsert_type())) {
			a_insert = new IbatisInsert();
		}
		return a_insert;
	}
}
