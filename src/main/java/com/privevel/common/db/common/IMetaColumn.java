/*
 * Column metadata read by maskers: the row key, the masking flag, the level and the type.
 */
package com.privevel.common.db.common;

public interface IMetaColumn
{
	String getColumnCode();

	boolean isDesensitization();

	int getDesensitizeLevel();

	String getDesensitizeType();
}
