/*
 * Holds shared constants: a SQL count-query prefix and three integer length limits.
 */
package com.privevel.common.metadata.common;

public final class Constants {
	public static final String SELECT_COUNT = "select count(*) ";

	public static final int COLEXPRESS_LEN = 32;

	public static final int COLCNAME_LEN = 32;

	public static final int DES_LEN = 256;
}
