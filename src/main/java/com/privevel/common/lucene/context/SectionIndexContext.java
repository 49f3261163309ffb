/*
 * Supplies directories for the document-library index, using an explicit store when set and
 * otherwise a property-derived path.
 */
package com.privevel.common.lucene.context;

import com.privevel.common.lucene.index.common.IndexConstant;
import com.privevel.common.properties.XMLProperties;

/**
 * 文档库索引上下文
 * 
 */
public class SectionIndexContext extends IndexContext {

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
			// The default index store nests under a cms folder: root path, separator, cms,
			// separator, so root /idx with a separator of / gives /idx/cms/.
			return properties.getProperty("lucene.index_root_path") + IndexConstant.SYSTEM_SEPARATOR + "cms" + IndexConstant.SYSTEM_SEPARATOR;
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
