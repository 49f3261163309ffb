/*
 * Masks rows in place: in every row, each flagged column whose level is at or above the user's
 * secret level gets the value "***".
 */
package com.privevel.common.db.common;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang.math.NumberUtils;

public class DefaultDesensitize extends AbstractDesensitize
{

	@Override
	public void desensitize(String userSecretLevel, List<? extends IMetaColumn> columns, List<? extends Map<String, String>> data)
	{
		if (columns == null || columns.isEmpty() || data == null || data.isEmpty())
			return;
		List<IMetaColumn> desensitizeColumns = getDesensitizeColumns(columns);
		if (desensitizeColumns == null || desensitizeColumns.isEmpty())
			return;
		for (Map<String,String> rowData : data)
		{
			for (IMetaColumn column : desensitizeColumns)
			{
				// A missing or non-numeric user level parses as 0, so that user is masked on every
				// column with a non-negative level.
				if (!isNeedDesensitize(NumberUtils.toInt(userSecretLevel, 0), column.getDesensitizeLevel()))
					continue;

				// The key is written even if the row did not hold it before.
				rowData.put(column.getColumnCode(), "***");
			}
		}
	}
}
