/*
 * Builds an ALTER TABLE script for the table stored by init. getModifyTableScript writes the
 * header line with the table code, then one line per column from ColumnManager. Subclass
 * constructors must call init first, because both methods read table_info. While building, columns
 * whose db_type is blank are changed in place to the table's db_type.
 */
package com.privevel.common.data.importing.table.modify;

import com.privevel.common.data.importing.table.column.ColumnManager;
import com.privevel.common.data.importing.table.dto.Column_info;
import com.privevel.common.data.importing.table.dto.Table_info;

/**
 * <p>类名称：ModifyTableAbstract</p>
 * <p>类描述：修改表工具类公用方法</p>
 */
public abstract class ModifyTableAbstract implements ModifyTable{

	protected Table_info table_info = null;
	
	protected void init(Table_info table_info)
	{
		this.table_info = table_info;
	}
	
	@Override
	public String getModifyTableScript() throws Exception {
		
		StringBuffer script = new StringBuffer();

		// The column text is built before the header, but it is appended after it.
		String columnScript = getColumnScript();

		// For table code T with two columns, the output is "ALTER TABLE T \n", then col1 + " \n",
		// then col2 + " \n".
		script.append("ALTER TABLE "+table_info.getTable_code()+" \n");  //表名
		script.append(columnScript);
		
		return script.toString();
	}
	
	/**
	 * 获取Table表下的字段语句
	 * @return
	 * @throws Exception
	 */
	private String getColumnScript() throws Exception
	{
		if(table_info == null){
			return "";
		}
		// A null or empty column list yields only the header line from getModifyTableScript.
		if(table_info.getColumnList() == null || table_info.getColumnList().size() < 1){
			return "";
		}
		StringBuffer columnScript = new StringBuffer();
		for(int i=0; i<table_info.getColumnList().size(); i++){
			Column_info column_info = (Column_info)table_info.getColumnList().get(i);
			// This writes back into the caller's Column_info, so the same objects hold the table's
			// db type after this call.
			if(column_info.getDb_type() == null || column_info.getDb_type().trim().equals("")){
				column_info.setDb_type(table_info.getDb_type()); //字段的数据库类型以表的最为准
			}
			// Each column's script comes from ColumnManager and ends with " \n"; no other
			// separator is added between columns.
			columnScript.append(ColumnManager.getModifyColumnScript(column_info)+" \n");  			
		}
		return columnScript.toString();
	}
	
}
