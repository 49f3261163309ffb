/*
 * Db2 table script builder; it only stores the table and uses the inherited script unchanged.
 */
package com.privevel.common.data.importing.table.create;

import com.privevel.common.data.importing.table.dto.Table_info;

/**
 *	Db2建表脚本。
 *
 */
public class CreateDb2Table extends CreateTableAbstract {
	public CreateDb2Table(Table_info table_info){
		init(table_info);
	}
	
}
