/*
 * Helpers shared by maskers: they pick out the columns flagged for masking and decide whether a
 * user's secret level is low enough to hide a column.
 */
package com.privevel.common.db.common;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractDesensitize implements IDesensitize
{

	protected List<IMetaColumn> getDesensitizeColumns(List<? extends IMetaColumn> columns)
	{
		if (columns == null || columns.isEmpty())
			return null;

		List<IMetaColumn> desensitizeColumns = new ArrayList<IMetaColumn>();
		for (IMetaColumn column : columns)
		{
			if (column.isDesensitization())
				desensitizeColumns.add(column);
		}
		return desensitizeColumns;
	}

	protected boolean isNeedDesensitize(int userSecretLevel, int desensitizeLevel)
	{
		// Equal levels also mask, so a level-2 user sees level-2 columns hidden.
		if (userSecretLevel <= desensitizeLevel)
			return true;
		return false;
	}

}
