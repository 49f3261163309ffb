/*
 * Infers column metadata from cell text and checks input files. Subclasses pass each value to
 * setColumnMetaProperties, which uses getType, getLength and getPrecision. The first value fixes
 * type and length. Later values widen the length, raise numeric precision, or turn the column to
 * string when a non-blank value disagrees with its type.
 */
package com.privevel.common.data.file;

import com.privevel.common.data.Constants;
import com.privevel.common.data.meta.ColumnMeta;

import java.io.File;
import java.util.Date;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.apache.commons.lang.time.DateUtils;

public abstract class AbstractProcesser implements Processer{
	
	/**
	 * 获取字段类型（1：字符串，2：数字，3：日期）
	 * 
	 * @param content
	 * @return
	 */
	protected int getType(String content) {
		// Blank text counts as a number so empty cells don't force a column to string; numbers are
		// tested before dates.
		if (StringUtils.isBlank(content)) {
			return Constants.TYPE_NUMBER;
		} else if (NumberUtils.isNumber(content)) {
			return Constants.TYPE_NUMBER;
		}
		Date date = null;
		try {
			// A parse failure is swallowed, leaving date null so the text falls through to string.
			date = DateUtils.parseDate(content, Constants.DATE_PATTERNS);
		} catch (Exception e) {
			// 不是日期
		}
		if (date != null) {
			return Constants.TYPE_DATE;
		}
		return Constants.TYPE_STRING;
	}
	
	/**
	 * 获取字段长度
	 * 
	 * @param content
	 * @param type
	 * @return
	 */
	protected int getLength(String content, int type) {
		int result = 0, length = 0;
		switch (type) {
		case Constants.TYPE_STRING:
			// E.g. a scaled length of 200 gives 256; empty text gives 0, which becomes 1 below.
			length = StringUtils.length(content) * Constants.STRING_LENGTH_MULTIPLE;
			if (length > 0 && length <= 128) {
				result = 128;
			} else if (length > 128 && length <= 256) {
				result = 256;
			} else if (length > 256 && length <= 512) {
				result = 512;
			} else if (length > 512) {
				result = Constants.STRING_LENGTH_MAX;
			}
			result = (result == 0) ? 1 : result;
			break;
		case Constants.TYPE_NUMBER:
			length = 0;
			int precisionLength = 0;
			// Integer digits round up to 5, 10 or 18 (kept as is above 18), plus the fraction
			// digits: "123456.78" gives 10 + 2 = 12. A minus sign counts as a digit.
			if (StringUtils.contains(content, '.')) {
				precisionLength = StringUtils.length(StringUtils.substringAfter(content, "."));
				length = StringUtils.length(StringUtils.substringBefore(content, "."));
			} else {
				length = StringUtils.length(content);
			}
			if (length > 0 && length <= 5) {
				result = precisionLength + 5;
			} else if (length > 5 && length <= 10) {
				result = precisionLength + 10;
			} else if (length > 10 && length <= 18) {
				result = precisionLength + 18;
			} else if (length > 18) {
				result = precisionLength + length;
			}
			break;
		case Constants.TYPE_DATE:
			result = 10;
			break;
		default:
			break;
		}
		return result;
	}
	
	/**
	 * 获取字段精度
	 * 
	 * @param number
	 * @return
	 */
	protected int getPrecision(String number) {
		if (StringUtils.isBlank(number)) {
			return 0;
		}
		return StringUtils.length(StringUtils.substringAfter(number, "."));
	}
	
	/**
	 * 设置列元数据的属性
	 * 
	 * @param column
	 * @param content
	 * @param first
	 */
	protected void setColumnMetaProperties(ColumnMeta column, String content, boolean first) {
		if (column == null) {
			return;
		}
		int type = getType(content);
		int length = getLength(content, type);
		if (first) {
			column.setType(type);
			column.setLength(length);
		} else if (type != column.getType() && !StringUtils.isBlank(content)) {// 数据类型不一致时，统一用字符串类型
			// length是当前值转换成字符串类型对应的长度
			length = getLength(content, Constants.TYPE_STRING);
			int currentLength = 0;// 当前字段字符串类型对应的长度
			if (column.getType() == Constants.TYPE_STRING) {
				currentLength = column.getLength();
			} else {// 非字符串类型转换成字符串时，长度为（长度+精度）*3
				// E.g. a numeric column of length 5 and precision 2 needs (5 + 2) *
				// STRING_LENGTH_MULTIPLE as text; the larger of this and the new value's string
				// length wins.
				currentLength = (column.getLength() + column.getPrecision()) * Constants.STRING_LENGTH_MULTIPLE;
			}
			if (length >= currentLength) {
				column.setLength(length);
			} else {
				column.setLength(currentLength);
			}
			// Precision is cleared, and since the type is now string the numeric precision step
			// below is skipped.
			column.setPrecision(0);
			column.setType(Constants.TYPE_STRING);
		} else if (column.getLength() < length) {
			column.setLength(length);
		}
		// Runs on the first value too, so a numeric column's precision is the most fraction digits
		// seen.
		if (Constants.TYPE_NUMBER == column.getType()) {
			int precision = getPrecision(content);
			if (precision > column.getPrecision()) {
				column.setPrecision(precision);
			}
		}
	}
	
	/**
	 * 要导入的文件路径不能为空，该文件必须存在、是文件以及可读的
	 * 
	 * @param file
	 * @return
	 */
	protected boolean canReadFile(File file) {
		if (file == null || StringUtils.isBlank(file.getPath())) {
			return false;
		} else if (!file.exists() || !file.isFile() || !file.canRead()) {
			return false;
		}
		return true;
	}
}
