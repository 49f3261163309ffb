/*
 * Oracle table script builder; only the constructor is defined, and the script comes from the base
 * class.
 */
package com.privevel.common.data.importing.table.create;

import com.privevel.common.data.importing.table.dto.Table_info;

/**
 * Oracle建表脚本。
 *
 */
public class CreateOracleTable extends CreateTableAbstract {

	public CreateOracleTable(Table_info table_info) {
		init(table_info);
	}
}
