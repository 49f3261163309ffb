/*
 * Carries the input and output of one validation run. ValidateManager reads validate_type to
 * choose a validator. dataList holds rows, and each row is a List of String cells. columnListOfMap
 * holds one metadata map per column, and A_Validate replaces it with the filtered list. Errors and
 * exceptions are collected in ehdto, which the validator expects to be set.
 */
package com.privevel.common.data.importing.help.validate;

import com.privevel.common.data.importing.help.error.ErrorHandleDto;

import java.util.List;

public class ValidateDto {

	private String validate_type = null;
	
	private List  dataList = null;
	
	private List  columnListOfMap = null;
	
	private String tableName = null;
	
	/**
	 * When true, a row stops at its first failing cell.
	 */
	private boolean isbreak = false;
	
	private ErrorHandleDto ehdto = null;

	/**
	 * Added to the zero-based row index in error messages; initParameter() raises values below 1
	 * to 1.
	 */
	private int start_index = -1;//是从第一行还是第二行开始导入

	public int getStart_index() {
		return start_index;
	}

	public void setStart_index(int start_index) {
		this.start_index = start_index;
	}

	public ErrorHandleDto getEhdto() {
		return ehdto;
	}

	public void setEhdto(ErrorHandleDto ehdto) {
		this.ehdto = ehdto;
	}

	public boolean isIsbreak() {
		return isbreak;
	}

	public void setIsbreak(boolean isbreak) {
		this.isbreak = isbreak;
	}

	public List getColumnListOfMap() {
		return columnListOfMap;
	}

	public void setColumnListOfMap(List columnListOfMap) {
		this.columnListOfMap = columnListOfMap;
	}

	public String getValidate_type() {
		return validate_type;
	}

	public void setValidate_type(String validate_type) {
		this.validate_type = validate_type;
	}

	public List getDataList() {
		return dataList;
	}

	public void setDataList(List dataList) {
		this.dataList = dataList;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}
	
	
	
}
