/*
 * Oracle variant of the alter-table script builder; it only stores the table through init and
 * inherits all script logic.
 */
package com.privevel.common.data.importing.table.modify;

import com.privevel.common.data.importing.table.dto.Table_info;

/**
 * <p>类名称：ModifyOracleTable</p>
 * <p>类描述：Oracle数据库修改表字段</p>
 */
public class ModifyOracleTable extends ModifyTableAbstract {

	/**
	 * Must call init here, since the inherited script methods read table_info.
	 */
	public ModifyOracleTable(Table_info table_info) {
		super.init(table_info);
	}	
	
}
