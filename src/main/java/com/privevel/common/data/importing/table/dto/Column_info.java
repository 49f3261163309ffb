/*
 * Holds one table column's definition: its code, type, length, decimal places, nullability and
 * where an added column is placed. The constructors set only code, type, length and optionally the
 * operate type, so db_type stays null and column_point stays 0 until a setter is called.
 * ModifyTableAbstract reads a list of these from Table_info and fills a blank db_type from the
 * table before building each column's script line.
 */
package com.privevel.common.data.importing.table.dto;

/**
 * <p>类名称：Column_info</p>
 * <p>类描述：表字段信息DTO</p>
 */
public class Column_info {
	/**
	 * Null or blank here is replaced with the owning table's db type when ModifyTableAbstract
	 * builds the script.
	 */
	private String db_type = null;
	private String column_code = null;
	private String column_type = null;
	private int column_length = 0;
	/**
	 * Number of digits after the decimal point; 0 unless setColumn_point is called.
	 */
	private int column_point = 0;
	private boolean isNull = true;  //默认允许为空
	/**
	 * One of BEFOR, AFTER or LAST, as the inline note says; null when built with the
	 * three-argument constructor.
	 */
	private String column_operate_type = null; //新增字段前/后/尾追加（BEFOR/AFTER/LAST）
	
	public Column_info()
	{ 
	} 
	
	public Column_info(String column_code,String column_type,int column_length){
		this.column_code = column_code;
		this.column_type = column_type;
		this.column_length = column_length;
	}
	
	public Column_info(String column_code,String column_type,int column_length,String column_operate_type){
		this.column_code = column_code;
		this.column_type = column_type;
		this.column_length = column_length;
		this.column_operate_type = column_operate_type;
	}
	
	public String getColumn_code() {
		return column_code;
	}
	public void setColumn_code(String column_code) {
		this.column_code = column_code;
	}
	public int getColumn_length() {
		return column_length;
	}
	public void setColumn_length(int column_length) {
		this.column_length = column_length;
	}
	public String getColumn_type() {
		return column_type;
	}
	public void setColumn_type(String column_type) {
		this.column_type = column_type;
	}

	public String getColumn_operate_type() {
		return column_operate_type;
	}

	public void setColumn_operate_type(String column_operate_type) {
		this.column_operate_type = column_operate_type;
	}

	public String getDb_type() {
		return db_type;
	}

	public void setDb_type(String db_type) {
		this.db_type = db_type;
	}

	public int getColumn_point() {
		return column_point;
	}

	public void setColumn_point(int columnPoint) {
		column_point = columnPoint;
	}

	public boolean isNull() {
		return isNull;
	}

	public void setNull(boolean isNull) {
		this.isNull = isNull;
	}

}
