/*
 * Writes and removes Lucene index entries for CMS articles and their attachments, and only acts
 * when the CMS parameter from indexDao is "1". addIndexHandle merges all content rows of an
 * article into one document in a per-program "_art" index directory, then writes one document per
 * attachment row into a matching "_att" directory. Field definitions from dbixDao must exist for
 * either write to happen. The shared writer field is reopened for each directory and closed in
 * finally blocks. The context and both DAOs are injected through setters and must be set before
 * any handle method runs.
 */
package com.privevel.common.lucene.handle.imp;

import com.privevel.common.lucene.context.IndexContext;
import com.privevel.common.lucene.dao.DbIndexDao;
import com.privevel.common.lucene.dao.SectionIndexDao;
import com.privevel.common.lucene.handle.AbstractIndexWrite;
import com.privevel.common.lucene.index.common.IndexConstant;
import com.privevel.impfile.cms.controller.T12_articleActionForm;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.Term;
import org.apache.struts.action.ActionForm;

public class SectionIndexHandle extends AbstractIndexWrite {

	private IndexContext context = null;
	
	/**
	 * 索引器
	 */
	private IndexWriter writer = null;
	
	/**
	 * 对章节表，文章表，附件表对应db得到数据
	 */
	private SectionIndexDao indexDao = null;
	
	/**
	 * 得到db表下field的制定
	 */
	private DbIndexDao dbixDao = null;
	
	private static final Logger logger=Logger.getLogger(SectionIndexHandle.class);
	
	/**
	 * 添加索引：对bean下的每个属性创建索引,通过lucene对其信息搜索出来
	 */
	@SuppressWarnings("unchecked")
	public void addIndexHandle(ActionForm actionForm) throws IOException {
		// Only the exact string "1" enables indexing; null or any other value makes the method do
		// nothing.
		String isIndex = indexDao.getCmsParam();
		T12_articleActionForm article = (T12_articleActionForm) actionForm;
		// 得文章表里articlecon
		List artList = indexDao.getContent(article.getArticlekey());
		if ("1".equals(isIndex)) {
		if (artList==null || artList.size()==0) { // 没有文章内容
			return;
		}
		// 获取相应的表节点数据
		String dbStatus = indexDao.getDbStatus(article.getProgramakey() + "_art");
		if (dbStatus == null) {
			indexDao.insertDbStatus(article.getProgramakey() + "_art");
		}
		
		// An empty or missing definition skips the article document and also the whole attachment
		// step, which sits inside this block.
		Map mapt = dbixDao.getDefineById(article.getProgramakey() + "_art");
		if (mapt!=null && mapt.size()>0) {
			// 索引器,
			writer = new IndexWriter(context.getIndexStore() + article.getProgramakey() + "_art" + IndexConstant.SYSTEM_SEPARATOR, context
					.getAnalyzer());
			// The finally block closes the writer even if adding or optimizing fails, so Lucene's
			// write lock on the directory is released.
			try {
			// 索引文件
			Document doc = new Document();

			// 把所有记录的ARTICLECON拼接到第一条记录中
			Iterator iterator = artList.iterator();
			Map map = null;
			
			// artList is known to be non-empty here, so next() cannot fail. The CONTENT (articlecon)
			// of every later row is appended to the first row, so one article always yields exactly
			// one document.
			Map artMap = (Map)iterator.next();
			// Merge example: rows with CONTENT "ab", null and "cd" leave the first row's CONTENT
			// as "abcd"; a null first CONTENT counts as "".
			while (iterator.hasNext()) {
				map = (Map) iterator.next();
				if (map.get("CONTENT") != null) {
					artMap.put("CONTENT", (artMap.get("CONTENT") == null ? "" : (String) artMap.get("CONTENT"))+(String)map.get("CONTENT"));
				}
			}
			// The definition map only supplies the URL; the document's fields come from the merged
			// row.
			addContent(mapt, artMap, doc);
			
			// 添加入索引器
			writer.addDocument(doc);
			// Optimizing after each article merges the index segments, which costs more as the
			// index grows.
			writer.optimize();
			} finally {
				writer.close();
			}

			// 去对应的附件
			List attList = indexDao.getAttach(article.getArticlekey());
			// Without attachment rows the method ends with the article already indexed.
			if (attList==null || attList.size()==0) { // 文章没有附件
				return ;
			}

			// 获取相应的表节点数据
			dbStatus = indexDao.getDbStatus(article.getProgramakey() + "_att");
			if (dbStatus == null) {
				indexDao.insertDbStatus(article.getProgramakey() + "_att");
			}

			// 设置新索引器
			writer = new IndexWriter(context.getIndexStore() + article.getProgramakey() + "_att" + IndexConstant.SYSTEM_SEPARATOR, context
					.getAnalyzer());
			// If the definition is missing, the early return still runs the finally block, so the
			// freshly opened writer is closed.
			try {
			// 得定义域
			mapt = dbixDao.getDefineById(article.getProgramakey() + "_att");
			if (mapt == null || mapt.size() == 0) {
				return;
			}

			Iterator iterator = attList.iterator();
			Map map = null;
			while (iterator.hasNext()) {

				map = (Map) iterator.next();

				// Each attachment row gets its own document, unlike article rows, which are
				// merged.
				Document doc = new Document();
				
				// 添填充
				addAtt(mapt, map, doc);

				writer.addDocument(doc);
			}
			writer.optimize();
			} finally {
				writer.close();
			}

		}
		}
	}

	/**
	 * Returns true only when the program's audit setting is exactly "1"; null or any other value
	 * gives false.
	 */
	@SuppressWarnings("unchecked")
	public boolean isAudit(ActionForm actionForm){
		boolean b=false;
		T12_articleActionForm article = (T12_articleActionForm) actionForm;
		String isAudit=indexDao.getIsAudit(article.getProgramakey());
		if("1".equals(isAudit)){
			b=true;
		}
		return b;
	}
	
	public void modifyIndexHandle() {
	}

	/**
	 * 删除文章已生成的索引
	 */
	public void removeIndexHandle(ActionForm actionForm) throws IOException {
		// Removal is gated by the same CMS parameter as indexing.
		String isIndex = indexDao.getCmsParam();
		if ("1".equals(isIndex)) {
		T12_articleActionForm article = (T12_articleActionForm) actionForm;
		writer = new IndexWriter(context.getIndexStore() + article.getProgramakey() + "_art" + IndexConstant.SYSTEM_SEPARATOR, context
				.getAnalyzer());
		// Matches the untokenized uid field against the article key; only the "_art" directory is
		// opened here.
		writer.deleteDocuments(new Term("uid", article.getArticlekey()));
		// Closing the writer commits the deletion.
		writer.close();
		}
	}

	
	/**
	 * Index and file store paths and the analyzer come from this context.
	 */
	public void setContext(IndexContext context) {
		this.context = context;
	}

	public void setIndexDao(SectionIndexDao indexDao) {
		this.indexDao = indexDao;
	}

	public void setDbixDao(DbIndexDao dbixDao) {
		this.dbixDao = dbixDao;
	}

	
	/**
	 * For each column of an attachment row, a key equal to title, content or seclevel (any case)
	 * adds a searchable lowercase field, and each column is also stored unindexed under its own
	 * key. Because Lucene field names are case-sensitive, a "TITLE" column yields both a tokenized
	 * "title" and a stored "TITLE" field.
	 */
	@SuppressWarnings("unchecked")
	private void addAtt(Map map, Map dbMap, Document doc) {
		Map.Entry field = null;
		Iterator iterator = dbMap.entrySet().iterator();
		while (iterator.hasNext()) {
			field = (Map.Entry) iterator.next();
			
			if ("title".equalsIgnoreCase((String) field.getKey())) {
				doc
						.add(new Field("title",
								dbMap.get("TITLE") == null ? "" : dbMap.get("TITLE").toString(), Field.Store.YES,
								Field.Index.TOKENIZED));
			}
			// CONTENT holds a file path here: it is stored as "path" and the file's text, read
			// from the file store plus that path, is indexed as "content".
			if ("content".equalsIgnoreCase((String) field.getKey())) {
				// 保存附件路径，并索引附件文件的文本内容
				doc.add(new Field("path", dbMap.get("CONTENT") == null ? "" : dbMap.get("CONTENT")
						.toString(), Field.Store.YES, Field.Index.NO));

				// Text is extracted only when a path exists, so no file read is attempted for a
				// null CONTENT.
				if (dbMap.get("CONTENT") != null) {
					doc.add(new Field("content", getText(context.getFileStore()
							+ dbMap.get("CONTENT")), Field.Store.YES, Field.Index.TOKENIZED));
				}
			}
			if ("seclevel".equalsIgnoreCase((String) field.getKey())) {
				doc.add(new Field("seclevel", dbMap.get("SECLEVEL") == null ? "" : dbMap.get("SECLEVEL")
						.toString(), Field.Store.YES, Field.Index.UN_TOKENIZED));
			}
			
			doc.add(new Field((String) field.getKey(), field.getValue() == null ? "" : field.getValue()
					.toString(), Field.Store.YES, Field.Index.NO));
		}
		
		// The URL comes from the field definition, not from the attachment row.
		doc.add(new Field("url", (String) map.get("URL"), Field.Store.YES, Field.Index.NO));
	}

	/**
	 * Same field layout as addAtt, but CONTENT is the article text itself and is tokenized
	 * directly.
	 */
	@SuppressWarnings("unchecked")
	private void addContent(Map map, Map dbMap, Document doc) {
		Map.Entry field = null;
		Iterator iterator = dbMap.entrySet().iterator();
		while (iterator.hasNext()) {
			field = (Map.Entry) iterator.next();
			
			if ("title".equalsIgnoreCase((String) field.getKey())) {
				doc
						.add(new Field("title",
								dbMap.get("TITLE") == null ? "" : dbMap.get("TITLE").toString(), Field.Store.YES,
								Field.Index.TOKENIZED));
			}
			// The merged article text is stored and tokenized in one field, so large articles give
			// large stored documents.
			if ("content".equalsIgnoreCase((String) field.getKey())) {
				doc.add(new Field("content", dbMap.get("CONTENT") == null ? "" : dbMap
						.get("CONTENT").toString(), Field.Store.YES, Field.Index.TOKENIZED));
			}
			if ("seclevel".equalsIgnoreCase((String) field.getKey())) {
				doc.add(new Field("seclevel", dbMap.get("SECLEVEL") == null ? "" : dbMap.get("SECLEVEL").toString(),
						Field.Store.YES, Field.Index.UN_TOKENIZED));
			}
			
			
			// uid is indexed untokenized so that removeIndexHandle can delete by it.
			doc.add(new Field((String) field.getKey(), field.getValue() == null ? "" : field.getValue()
					.toString(), Field.Store.YES, "uid".equalsIgnoreCase((String) field.getKey()) ? Field.Index.UN_TOKENIZED : Field.Index.NO));
		}
		
		// Every article document from the same program gets the same URL from the definition.
		doc.add(new Field("url", (String) map.get("URL"), Field.Store.YES, Field.Index.NO));
	}
	
}
