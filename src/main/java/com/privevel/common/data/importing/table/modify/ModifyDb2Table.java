/*
 * DB2 variant of the alter-table script builder; it only stores the table through init and
 * inherits all script logic.
 */
package com.privevel.common.data.importing.table.modify;

import com.privevel.common.data.importing.table.dto.Table_info;

/**
 * <p>类名称：ModifyDb2Table</p>
 * <p>类描述：DB2数据库修改表字段</p>
 */
public class ModifyDb2Table extends ModifyTableAbstract {
	
	/**
	 * Must call init here, since the inherited script methods read table_info.
	 */
	public ModifyDb2Table(Table_info table_info) {
		super.init(table_info);
	}
	
}
