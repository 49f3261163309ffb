/*
 * Supplies directories for database-sourced indexes: an explicitly set index or file store wins,
 * otherwise each falls back to a property from the injected XMLProperties plus the system
 * separator.
 */
package com.privevel.common.lucene.context;

import com.privevel.common.lucene.index.common.IndexConstant;
import com.privevel.common.properties.XMLProperties;

/**
 * 数据库索引上下文
 * 
 */
public class DbIndexContext extends IndexContext {

	/**
	 * 属性操作类
	 */
	public XMLProperties properties = null;

	public void setProperties(XMLProperties properties) {
		this.properties = properties;
	}


	@Override
	public String getIndexStore() {
		
		// Empty and null both trigger the fallback, which needs setProperties called first.
		if("".equals(indexStore) || indexStore == null) {
			return properties.getProperty("lucene.index_root_path") + IndexConstant.SYSTEM_SEPARATOR;
		} 

		return indexStore;
	}

	@Override
	public String getFileStore() {
		
		if("".equals(fileStore) || fileStore == null) {
			return properties.getProperty("data.import") + IndexConstant.SYSTEM_SEPARATOR;
		} 
		return fileStore;
	}

	
}
