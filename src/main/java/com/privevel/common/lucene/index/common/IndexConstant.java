package com.privevel.common.lucene.index.common;

import java.io.File;

/**
 * 索引常量
 * 
 */
public class IndexConstant {

	/**
	 * 系统路径分隔符，用于拼接索引目录
	 */
	public static final String SYSTEM_SEPARATOR = File.separator;
}
