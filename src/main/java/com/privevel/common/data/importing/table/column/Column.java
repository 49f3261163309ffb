/*
 * Contract for dialect column classes: one method gives the column definition used when creating a
 * table, the other the clause used when modifying it.
 */
package com.privevel.common.data.importing.table.column;

public interface Column {
	/**
	 * 返回创建列语句
	 * @return
	 */
	public String getCreateColumnScript();
	/**
	 * 返回修改列语句
	 * @return
	 */
	public String getModifyColumnScript();
}
