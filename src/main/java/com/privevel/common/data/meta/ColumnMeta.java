/*
 * Describes one column of a file or table: its position, code, title, type code, length, precision
 * and a primary-key flag. There are two constructors. One places a column by index and code alone.
 * The other fills code, name, type, length and precision and leaves index at 0. code has no
 * setter, so it is fixed once the object is built.
 */
package com.privevel.common.data.meta;

import java.io.Serializable;

/**
 * <p>类名称：ColumnMeta</p>
 * <p>类描述：列元数据，类型取值见Constants.TYPE_STRING/TYPE_NUMBER/TYPE_DATE（1/2/3）</p>
 */
public class ColumnMeta implements Serializable {

	private static final long serialVersionUID = -4416323815316480152L;
	/** 列在文件或表中的位置（从0开始） */
	private int index;
	/** 列编码（字段名） */
	private String code;
	/** 列名称（标题） */
	private String name;
	/** 数据类型：1字符串，2数字，3日期 */
	private int type;
	/** 长度 */
	private int length;
	/** 精度（小数位数） */
	private int precision;
	/** 是否主键 */
	private boolean primaryKey;

	public ColumnMeta(int index, String code) {
		this.index = index;
		this.code = code;
	}

	/**
	 * From either constructor, primaryKey stays false until setPrimaryKey is called.
	 */
	public ColumnMeta(String code, String name, int type, int length, int precision) {
		this.code = code;
		this.name = name;
		this.type = type;
		this.length = length;
		this.precision = precision;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public int getPrecision() {
		return precision;
	}

	public void setPrecision(int precision) {
		this.precision = precision;
	}

	public boolean isPrimaryKey() {
		return primaryKey;
	}

	public void setPrimaryKey(boolean primaryKey) {
		this.primaryKey = primaryKey;
	}
}
