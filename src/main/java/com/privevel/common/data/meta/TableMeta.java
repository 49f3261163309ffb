/*
 * Describes a table by its code, name, description, tablespace and ordered list of columns. The
 * column list starts as an empty ArrayList, so getColumns is not null unless setColumns(null) is
 * called. getColumns returns the field itself, so callers can add columns to it directly.
 */
package com.privevel.common.data.meta;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>类名称：TableMeta</p>
 * <p>类描述：表元数据：表名、中文名、描述、表空间及列信息</p>
 */
public class TableMeta implements Serializable {

	private static final long serialVersionUID = 7600958216407356322L;
	/** 表名 */
	private String code;
	/** 中文名 */
	private String name;
	/** 描述 */
	private String descn;
	/** 表空间 */
	private String space;
	/** 列信息 */
	private List<ColumnMeta> columns = new ArrayList<ColumnMeta>();

	/**
	 * This constructor leaves all four string fields null.
	 */
	public TableMeta() {
	}

	public TableMeta(String code, String name) {
		this.code = code;
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescn() {
		return descn;
	}

	public void setDescn(String descn) {
		this.descn = descn;
	}

	public String getSpace() {
		return space;
	}

	public void setSpace(String space) {
		this.space = space;
	}

	public List<ColumnMeta> getColumns() {
		return columns;
	}

	public void setColumns(List<ColumnMeta> columns) {
		this.columns = columns;
	}
}
