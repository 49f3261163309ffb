package com.privevel.common.db.results.db2;

import com.privevel.common.db.results.DefaultDbUpdate;

import org.apache.log4j.Logger;

/**
 * DB2刷新器
 * 
 */
public class Db2Update extends DefaultDbUpdate{
	
	// 建立一个log4j日志
	private static final Logger logger = Logger.getLogger(Db2Update.class);
}
