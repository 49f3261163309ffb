/*
 * Rebuilds a Lucene index for one database index definition: it loads the definition, runs its
 * SQL, and writes one document per row into a directory made from the context's index store, the
 * definition's block and its id. Type 1 rows are article text, merged by UID first; type 0 rows
 * are attachments whose text is read from files under the file store. setIndexDao and setContext
 * must be called before indexing.
 */
package com.privevel.common.lucene.handle.imp;

import com.privevel.common.lucene.context.IndexContext;
import com.privevel.common.lucene.dao.DbIndexDao;
import com.privevel.common.lucene.handle.AbstractIndexWrite;
import com.privevel.common.lucene.index.common.IndexConstant;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.CorruptIndexException;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.store.LockObtainFailedException;

/**
 * 数据库索引操作实现类
 * 
 */

public class DbIndexHandle extends AbstractIndexWrite {

	/**
	 * 数据库索引数据持久类
	 */
	private DbIndexDao indexDao = null;

	/**
	 * 索引创建器
	 */
	private IndexWriter writer = null;
	
	/**
	 * 上下文
	 */
	private IndexContext context = null;

	/**
	 * Rebuilds both definitions of one id, stored as id_art and id_att.
	 */
	public void rebuildIndex(String id) throws CorruptIndexException,
			LockObtainFailedException, IOException {

		this.addIndexHandle(id + "_art");
		this.addIndexHandle(id + "_att");
	}

	public void addIndexHandle(String docId) throws CorruptIndexException,
			LockObtainFailedException, IOException {
		Map map = indexDao.getDefineById(docId);
		List list = null;
		Map map2 = null;
		Document doc = null;
		String seType = null;

		// An unknown id gives an empty map, so nothing is written and no status row changes.
		if (map != null && map.size() > 0) {
			seType = (String) map.get("SETYPE");
			list = indexDao.getSqlResule((String) map.get("SQL"));
			// The SQL runs before the type is checked; a type other than 0 or 1, or an empty
			// result, writes no index but still refreshes the status below.
			if ("1".equals(seType) && list != null && list.size() != 0) {
				// Create mode true replaces any existing index in that directory, so each run
				// rebuilds it from scratch; for example store /idx/, block news and id 7_art give
				// /idx/news/7_art/ with a separator of /.
				writer = new IndexWriter(context.getIndexStore() + (String) map.get("BLOCK")
						+ IndexConstant.SYSTEM_SEPARATOR + docId + IndexConstant.SYSTEM_SEPARATOR, context
						.getAnalyzer(), true);
				list = indexDao.getArtList(list);
				for (Iterator it = list.iterator(); it.hasNext();) {
					map2 = (Map) it.next();
					doc = new Document();
					this.addContent(map, map2, doc);
					if((String) map.get("URL") != null) {
						doc.add(new Field("url", (String) map.get("URL"),
								Field.Store.YES, Field.Index.NO));
					}
					this.writer.addDocument(doc);
				}
				// Optimizing merges segments before close, and close flushes the documents and
				// releases the write lock on the directory.
				this.writer.optimize();
				this.writer.close();
			}
			if ("0".equals(seType) && list != null && list.size() != 0) {
				writer = new IndexWriter(context.getIndexStore() + (String) map.get("BLOCK")
						+ IndexConstant.SYSTEM_SEPARATOR + docId + IndexConstant.SYSTEM_SEPARATOR, context
						.getAnalyzer(), true);
				for (Iterator it = list.iterator(); it.hasNext();) {
					map2 = (Map) it.next();
					doc = new Document();
					this.addAtt(map, map2, doc);
					if((String) map.get("URL") != null) {
						doc.add(new Field("url", (String) map.get("URL"),
								Field.Store.YES, Field.Index.NO));
					}
					this.writer.addDocument(doc);
				}
				this.writer.optimize();
				this.writer.close();
			}
			// Deleting before inserting leaves exactly one status row per id with the latest
			// processing time.
			this.indexDao.deleteDbStatus(docId);
			this.indexDao.insertDbStatus(docId);
		}
	}


	/**
	 * 功能描述：设置附件索引文档中的字段
	 * 
	 * @param map
	 * @param map2
	 * @param doc
	 */
	@SuppressWarnings("unchecked")
	private void addAtt(Map map, Map map2, Document doc) {
		Map.Entry obj = null;
		for (Iterator it = map2.entrySet().iterator(); it.hasNext();) {
			obj = (Map.Entry) it.next();
			if ("title".equalsIgnoreCase((String) obj.getKey())) {
				doc.add(new Field("title",
						map2.get("TITLE") == null ? "" : map2.get("TITLE")
								.toString(), Field.Store.YES,
						Field.Index.TOKENIZED));
			}
			// For attachments the CONTENT column is a path relative to the file store: it is kept
			// as an unindexed path field, and getText reads the file so its text is indexed as
			// content; for example CONTENT a/b.doc with file store /data/ reads /data/a/b.doc.
			if ("content".equalsIgnoreCase((String) obj.getKey())) {
				doc.add(new Field("path",
						map2.get("CONTENT") == null ? "" : map2.get("CONTENT")
								.toString(), Field.Store.YES, Field.Index.NO));
				if (map2.get("CONTENT") != null) {
					doc
							.add(new Field("content", this.getText(context.getFileStore() 
									+ map2.get("CONTENT")), Field.Store.YES,
									Field.Index.TOKENIZED));
				}
			}
			// seclevel is indexed untokenized so searches can match the whole level value exactly.
			if ("seclevel".equalsIgnoreCase((String) obj.getKey())) {
				doc.add(new Field("seclevel",
						map2.get("SECLEVEL") == null ? "" : map2.get("SECLEVEL")
								.toString(), Field.Store.YES,
						Field.Index.UN_TOKENIZED));
			}
			// Every column is also stored under its own name, unindexed, so hits can show the raw
			// row values.
			doc.add(new Field((String) obj.getKey(), obj.getValue() == null ? ""
					: obj.getValue().toString(), Field.Store.YES,
					Field.Index.NO));
		}
		if((String) map.get("URL") != null) {
			doc.add(new Field("url", (String) map.get("URL"),
					Field.Store.YES, Field.Index.NO));
		}
	}

	/**
	 * 功能描述：设置文字文档中的字段
	 * 
	 * @param map
	 * @param map2
	 * @param doc
	 */
	@SuppressWarnings("unchecked")
	private void addContent(Map map, Map map2, Document doc) {
		Map.Entry obj = null;
		for (Iterator it = map2.entrySet().iterator(); it.hasNext();) {
			obj = (Map.Entry) it.next();
			if ("title".equalsIgnoreCase((String) obj.getKey())) {
				doc.add(new Field("title",
						map2.get("TITLE") == null ? "" : map2.get("TITLE")
								.toString(), Field.Store.YES,
						Field.Index.TOKENIZED));
			}
			// Here content is the merged article text itself, tokenized for full-text search.
			if ("content".equalsIgnoreCase((String) obj.getKey())) {
				doc.add(new Field("content",
						map2.get("CONTENT") == null ? "" : map2.get("CONTENT")
								.toString(), Field.Store.YES,
						Field.Index.TOKENIZED));
			}
			if ("seclevel".equalsIgnoreCase((String) obj.getKey())) {
				doc.add(new Field("seclevel",
						map2.get("SECLEVEL") == null ? "" : map2.get("SECLEVEL")
								.toString(), Field.Store.YES,
						Field.Index.UN_TOKENIZED));
			}
			// uid is indexed untokenized so that SectionIndexHandle.removeIndexHandle can delete by it.
			doc.add(new Field((String) obj.getKey(), obj.getValue() == null ? ""
					: obj.getValue().toString(), Field.Store.YES,
					"uid".equalsIgnoreCase((String) obj.getKey()) ? Field.Index.UN_TOKENIZED : Field.Index.NO));
		}
		if((String) map.get("URL") != null) {
			doc.add(new Field("url", (String) map.get("URL"),
					Field.Store.YES, Field.Index.NO));
		}
	}

	public void modifyIndexHandle() {

	}

	public void removeIndexHandle() {
		
	}
	/**
	 * @param indexDao the indexDao to set
	 */
	public void setIndexDao(DbIndexDao indexDao) {
		this.indexDao = indexDao;
	}
	
	/**
	 * @param context the context to set
	 */
	public void setContext(IndexContext context) {
		this.context = context;
	}
}
