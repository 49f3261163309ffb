package com.privevel.common.lucene.handle;

import java.io.IOException;

import org.apache.lucene.index.CorruptIndexException;
import org.apache.lucene.store.LockObtainFailedException;

/**
 * 索引操作接口
 */
public interface IndexHandle {

	/**
	 * 新增索引操作
	 * @throws LockObtainFailedException 
	 * @throws IOException 
	 * @throws CorruptIndexException 
	 */
	public void addIndexHandle() throws CorruptIndexException, LockObtainFailedException, IOException;
	
	/**
	 * 修改索引操作
	 */
	public void modifyIndexHandle();
	
	/**
	 *	删除索引操作 
	 */
	public void removeIndexHandle();
	
}
