/*
 * Holds the view of one column for a single check: the raw metadata map, and the name, type,
 * length, decimal places and value that A_Type copies from it. LengthType writes the trimmed value
 * back into the TypeDto, not into the map. A non-empty column_name means the fields are already
 * filled, and copying is skipped.
 */
package com.privevel.common.data.importing.help.validate.type;

import java.util.Map;

public class TypeDto {
	
	private Map columnMap = null;
	
	private String column_name = null;
	
	private String column_type = null;
	
	/**
	 * 0 when the metadata has no length or the length cannot be parsed.
	 */
	private int column_length = 0;
	
	/**
	 * Decimal places; a value below 1 makes LengthType compare only the total byte length.
	 */
	private int column_point = 0;
	
	private String column_value = null;

	public Map getColumnMap() {
		return columnMap;
	}

	public void setColumnMap(Map columnMap) {
		this.columnMap = columnMap;
	}

	public String getColumn_name() {
		return column_name;
	}

	public void setColumn_name(String column_name) {
		this.column_name = column_name;
	}

	public String getColumn_type() {
		return column_type;
	}

	public void setColumn_type(String column_type) {
		this.column_type = column_type;
	}

	public int getColumn_length() {
		return column_length;
	}

	public void setColumn_length(int column_length) {
		this.column_length = column_length;
	}

	public int getColumn_point() {
		return column_point;
	}

	public void setColumn_point(int column_point) {
		this.column_point = column_point;
	}

	public String getColumn_value() {
		return column_value;
	}

	public void setColumn_value(String column_value) {
		this.column_value = column_value;
	}

	
	
	
}
