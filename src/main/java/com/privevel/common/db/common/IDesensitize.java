/*
 * Contract for masking row values in place according to a user's secret level; the constant holds
 * the mask text "***".
 */
package com.privevel.common.db.common;

import java.util.List;
import java.util.Map;

public interface IDesensitize
{
	String DEFAULT_DESENSITIZE_RESULT = "***";

	/**
	 * @param columns
	 * @param data
	 *            影响这个data 所以一般请传一个新的数据结构
	 */
	void desensitize(String userSecretLevel, List<? extends IMetaColumn> columns, List<? extends Map<String, String>> data);

}
