/*
 * Supplies the index directory for file-sourced indexes, falling back to the
 * lucene.index_root_path property plus separator when none is set; the file store is not defaulted
 * and comes from the base getter as set.
 */
package com.privevel.common.lucene.context;

import com.privevel.common.lucene.index.common.IndexConstant;
import com.privevel.common.properties.XMLProperties;

/**
 * 文件索引上下文
 * 
 */
public class FileIndexContext extends IndexContext {

	/**
	 * 属性操作类
	 */
	public XMLProperties properties = null;

	public void setProperties(XMLProperties properties) {
		this.properties = properties;
	}


	@Override
	public String getIndexStore() {
		
		if("".equals(indexStore) || indexStore == null) {
			return properties.getProperty("lucene.index_root_path") + IndexConstant.SYSTEM_SEPARATOR;
		} 

		return indexStore;
	}

}
