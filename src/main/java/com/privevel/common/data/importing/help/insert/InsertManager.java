package com.privevel.common.data.importing.help.insert;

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
		a_insert.insertDb(idto);
	}

	private static A_insert getInsertObject(InsertDto idto) {
		A_insert a_insert = null;
		if ("sql".equalsIgnoreCase(idto.getInsert_type())) {
			a_insert = new SqlInsert();
		} else if ("ibatis".equalsIgnoreCase(idto.getInsert_type())) {
			a_insert = new IbatisInsert();
		}
		return a_insert;
	}
}
