/*
 * Runs the shared steps of import validation before the row checks supplied by a subclass.
 * validate() returns at once when there are no data rows. Otherwise it drops columns that are
 * flagged as having a default, checks that the first row is as wide as the columns left, and then
 * calls validateType(). Any exception is added to the error handle's exception list and then
 * rethrown. A subclass must call initParameter() in its constructor, because every step reads dto.
 */
package com.privevel.common.data.importing.help.validate;

import com.privevel.common.data.importing.ConstantImporting;
import com.privevel.common.data.importing.help.validate.type.TypeDto;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class A_Validate {
	/**
	 * Set only by initParameter(), and read by subclasses for the data, columns and error lists.
	 */
	protected ValidateDto dto = null;

	/**
	 * 其它校验器在初始化变量后，需要调用A_Validate.validate()方法
	 * 
	 * @throws Exception
	 */
	public void validate() throws Exception {
		try {
			// A null or empty data list returns before the column list is filtered or checked.
			if (dto.getDataList() == null || dto.getDataList().size() < 1) {
				return;
			}
			// Filtering must run first so that the width check counts only the kept columns; for
			// example, five columns with one default accept four-value rows.
			filterValidateColumnMap();
			beforeValidateType();
			validateType();
		} catch (Exception e) {
			// The exception is recorded for the caller and still thrown, so the import stops.
			dto.getEhdto().getExceptionList().add(e);
			throw e;
		}
	}

	/**
	 * 初始化变量，起始行号小于1时按1处理
	 * 
	 * @param dto
	 */
	protected void initParameter(ValidateDto dto) {
		// start_index defaults to -1, so an unset value becomes 1 and row numbers in messages
		// start at 1.
		if (dto.getStart_index() < 1)
			dto.setStart_index(1);
		this.dto = dto;
	}

	
	/**
	 * 校验类型之前先判断列信息是不是为空和数据行长度是不是等于列数组长度
	 * 
	 * @throws Exception
	 */
	private void beforeValidateType() throws Exception {
		if (dto.getColumnListOfMap() == null) {
			throw new Exception("没有设置导入列的相关信息！");
		}

		// Only the first row is checked for width; SimpleValidate pads shorter later rows with
		// empty values.
		List rowList = (List) dto.getDataList().get(0);

		if (rowList.size() != dto.getColumnListOfMap().size()) {
			throw new Exception("导入列的个数["
					+ dto.getColumnListOfMap().size() + "]与导入数据个数["
					+ rowList.size() + "]不一致！");
		}
	}

	/**
	 * 过滤不需要导入的默认列，如果数据表字段有默认值，那数据表也不用导入
	 */
	private void filterValidateColumnMap() {
		List filterColumnList = new ArrayList();
		List columnList = dto.getColumnListOfMap();
		if (columnList == null) {
			return;
		}

		for (int i = 0; i < columnList.size(); i++) {
			Map columnMap = (Map) columnList.get(i);
			if (columnMap != null) {
				// The flag is read under the upper-cased key. A column whose flag is YES, ignoring
				// case, is dropped, as is a null map. A missing flag keeps the column.
				String value = (String) columnMap.get(ConstantImporting.COLUMN_IS_DEFAULT
						.toUpperCase());
				if (!ConstantImporting.COLUMN_IS_DEFAULT_YES.equalsIgnoreCase(value)) {
					filterColumnList.add(columnMap);
				}
			}
		}

		dto.setColumnListOfMap(filterColumnList);
	}

	/**
	 * 校验类型的实现
	 * 
	 * @throws Exception
	 */
	protected abstract void validateType() throws Exception;

	protected void addErrorMessage(int rowIndex, int columnIndex,
			String errorMessage) {
		// The indexes are zero-based; with rowIndex 0, start_index 2 and columnIndex 0, the
		// message names row 2, column 1.
		String error = "在第[" + (rowIndex + dto.getStart_index()) + "]行第["
				+ (columnIndex + 1) + "]列，发生校验不通过：" + errorMessage;

		dto.getEhdto().getErrorList().add(error);
	}

	protected TypeDto getTypeDto(Map columnMap) {
		TypeDto typeDto = new TypeDto();
		typeDto.setColumnMap(columnMap);
		return typeDto;
	}

}
