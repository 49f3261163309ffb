/*
 * Supplies the Teradata create-table opening to the inherited update logic by returning the
 * TMP_CREATE_BEGIN_TD constant.
 */
package com.privevel.common.db.results.teradata;

import com.privevel.common.db.common.DbException;
import com.privevel.common.db.results.DefaultDbUpdate;

import org.apache.log4j.Logger;

public class TeradataUpdate extends DefaultDbUpdate {
	
	private static final Logger logger = Logger.getLogger(TeradataUpdate.class);

	/**
	 * 创建表的开头部分,需要对应到creatTable的sqlList索引1号
	 * @return String 创建表的开头部分
	 */
	@Override
	public String getCreateTableBegin() throws DbException {
		return TMP_CREATE_BEGIN_TD;
	}
	
}
