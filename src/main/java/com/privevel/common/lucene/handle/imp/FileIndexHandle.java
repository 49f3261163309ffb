package com.privevel.common.lucene.handle.imp;

import com.privevel.common.lucene.context.IndexContext;
import com.privevel.common.lucene.dao.FileIndexDao;
import com.privevel.common.lucene.handle.AbstractIndexWrite;
import com.privevel.common.lucene.index.common.IndexConstant;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.FileFilterUtils;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.io.filefilter.SuffixFileFilter;
import org.apache.commons.io.filefilter.TrueFileFilter;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.CorruptIndexException;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.store.LockObtainFailedException;

/**
 * 文件索引操作实现类
 * 
 */
public class FileIndexHandle extends AbstractIndexWrite {

	/**
	 * 上下文对象
	 */
	private IndexContext context = null;

	/**
	 * 索引创建器
	 */
	private IndexWriter writer = null;

	/**
	 * 数据操作类
	 */
	private FileIndexDao indexDao = null;

	/**
	 * 日志记录器对象
	 */
	private static final Logger logger = Logger.getLogger(SectionIndexHandle.class);

	@SuppressWarnings("unchecked")
	public void addIndexHandle(String docId) throws CorruptIndexException,
			LockObtainFailedException, IOException {
		
		// getDefineById throws for an unknown id, so nothing below runs in that case.
		final Map<String, String> map = indexDao.getDefineById(docId);


		Document doc = null;
		File file = null;
		File folder = new File(map.get("PATH"));
		Iterator iterator = null;
		
		// FILTER is a comma list of suffixes to exclude and must not be null.
		String[] filters = map.get("FILTER").split(",");

		
		// An empty FILTER becomes the single suffix ".", which excludes only names ending in a
		// dot.
		if(filters.length == 1 && StringUtils.isBlank(filters[0])) {
			filters[0] = ".";
		}
		
		SuffixFileFilter[] ios = new SuffixFileFilter[filters.length];
		
		for (int i = 0; i < ios.length; i++) {			
			// Suffix matching is case-sensitive, so ".DOC" and ".doc" need separate entries.
			ios[i] = new SuffixFileFilter(filters[i]);
		}
		
		// 获取后缀不在屏蔽列表中的文档
		iterator = FileUtils.listFiles(folder,
				FileFilterUtils.notFileFilter(FileFilterUtils.or((IOFileFilter[]) ios)),
				TrueFileFilter.INSTANCE).iterator();
		// Recreates the index (create=true) under BLOCK and the definition's ID. Subdirectories of
		// PATH are searched too, because the directory filter accepts everything.
		writer = new IndexWriter(context.getIndexStore() + map.get("BLOCK") + IndexConstant.SYSTEM_SEPARATOR + map.get("ID") 
				+ IndexConstant.SYSTEM_SEPARATOR, context.getAnalyzer(), true);
		try {
		while (iterator.hasNext()) {
			file = (File) iterator.next();
			doc = new Document();
			doc
					.add(new Field("title", file.getName(), Field.Store.YES,
							Field.Index.TOKENIZED));
			doc.add(new Field("path", file.getAbsolutePath(), Field.Store.YES,
					Field.Index.NO));
			doc.add(new Field("content", this.getText(file.getAbsolutePath()),
					Field.Store.YES, Field.Index.TOKENIZED));
			// url and seclevel come from the definition, so every file under one path shares them.
			// A null URL or PATHLEVEL makes the Field constructor throw.
			doc.add(new Field("url", map.get("URL"), Field.Store.YES,
					Field.Index.NO));
			doc.add(new Field("seclevel", map.get("PATHLEVEL"), Field.Store.YES,Field.Index.UN_TOKENIZED));
			writer.addDocument(doc);
		}
		writer.optimize();
		} finally {
			writer.close();
		}
		// The index time is stamped only after the writer has closed without error.
		indexDao.updatefileIndexTime(docId);
	}

	/**
	 * @param context
	 *            the context to set
	 */
	public void setContext(IndexContext context) {
		this.context = context;
	}

	/**
	 * @param indexDao
	 *            the indexDao to set
	 */
	public void setIndexDao(FileIndexDao indexDao) {
		this.indexDao = indexDao;
	}

}
