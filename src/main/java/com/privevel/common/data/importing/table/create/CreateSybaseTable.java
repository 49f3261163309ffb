/*
 * Sybase table script builder; it stores the table through init and adds nothing to the script.
 */
package com.privevel.common.data.importing.table.create;

import com.privevel.common.data.importing.table.dto.Table_info;

/**
 * Sybase建表脚本。
 *
 */
public class CreateSybaseTable extends CreateTableAbstract {

	public CreateSybaseTable(Table_info table_info) {
		init(table_info);
	}
}
