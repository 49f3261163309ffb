package com.privevel.common.data.importing.table.create;

public interface CreateTable {
	/**
	 * 取得建表语句
	 * @return
	 * @throws Exception
	 */
	public String getCreateTableScript() throws Exception;
}
