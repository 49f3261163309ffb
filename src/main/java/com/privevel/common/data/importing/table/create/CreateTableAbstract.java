/*
 * Builds a create table statement from a Table_info. Each column's definition comes from
 * ColumnManager and the definitions are joined with commas, followed by an optional primary key
 * clause. The whole text is then lowercased. Subclasses call init from their constructors, so
 * table_info must be set before getCreateTableScript runs.
 */
package com.privevel.common.data.importing.table.create;

import com.privevel.common.data.importing.table.column.ColumnManager;
import com.privevel.common.data.importing.table.dto.Column_info;
import com.privevel.common.data.importing.table.dto.Table_info;

/**
 * 建表结构的抽象类，供{@link CreateOracleTable}等业务对象使用
 * 
 */
public abstract class CreateTableAbstract  implements CreateTable{

	protected Table_info table_info = null;
	
	protected void init(Table_info table_info){
		this.table_info = table_info;
	}
	
	public String getCreateTableScript() throws Exception{
		StringBuffer script = new StringBuffer();
		
		// 获取建字段的脚本
		String columnScript = getColumnScript();
		
		script.append("create table ").append(table_info.getTable_code()).append(" \n");
		
		script.append("(\n");
		
		script.append(columnScript);
		
		// 主键
		script.append(getPkString());
		
		script.append(")\n");
		
		// Lowercasing covers everything, including the table code and any text the column scripts
		// contain.
		return script.toString().toLowerCase();
	}

	/**
	 * 获得建字段的脚本
	 * @return
	 * @throws Exception 
	 */
	private String getColumnScript() throws Exception {
		if (table_info == null) {
			return "";
		}
		else if (table_info.getColumnList() == null
				|| table_info.getColumnList().size() < 1) {
			return "";
		}

		Column_info column_info = null;
		StringBuffer columnScript = new StringBuffer();

		for (int i = 0; i < table_info.getColumnList().size(); i++) {
			column_info = (Column_info) table_info.getColumnList().get(i);
			if (column_info != null) {
				// A column with a null or blank database type inherits the table's, which changes
				// the Column_info in the list.
				if (column_info.getDb_type() == null || column_info.getDb_type().trim().equals("")) {
					column_info.setDb_type(table_info.getDb_type());
				}
				columnScript.append(ColumnManager.getCreateColumnScript(column_info)).append(",\n");
			}
		}

		if (columnScript.length() > 0) {
			// Drops the comma after the last column but keeps its newline; for example, column
			// scripts a and b give "a,\nb\n".
			columnScript.deleteCharAt(columnScript.lastIndexOf(","));
		}

		return columnScript.toString();
	}
	
	/**
	 * 获得主键语句
	 * @return
	 */
	protected String getPkString() {
		if (table_info == null) {
			return "";
		}
		else if (table_info.getPkList() == null
				|| table_info.getPkList().size() < 1) {
			return "";
		}
		String str = null;
		StringBuffer pk = new StringBuffer();
		// Starts with a comma because the column list ends without one; keys id and code give ",\n
		// primary key(id,code)".
		pk.append(",\n primary key(");
		for(int i = 0; i < table_info.getPkList().size(); i ++){
			str = (String)table_info.getPkList().get(i);
			pk.append(str);
			// 如果不是最后一个，则加逗号
			if (i < table_info.getPkList().size() - 1) {
				pk.append(",");
			}
		}
		pk.append(")");
		return pk.toString();
	}
}
