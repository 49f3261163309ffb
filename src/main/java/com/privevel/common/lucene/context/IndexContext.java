/*
 * Holds the settings shared by indexing handlers: index directory, source file directory and the
 * analyzer. Each context instance builds its own Paoding analyzer in writer mode at construction,
 * replaceable through setAnalyzer, and subclasses override the getters to supply defaults.
 */
package com.privevel.common.lucene.context;

import net.paoding.analysis.analyzer.PaodingAnalyzer;
import net.paoding.analysis.knife.PaodingMaker;

import org.apache.lucene.analysis.Analyzer;

/**
 * 索引上下文
 *
 */
public abstract class IndexContext {

	/**
	 * 索引存放目录
	 */
	protected String indexStore = null;
	
	/**
	 * 分析器
	 */
	protected Analyzer analyzer = PaodingAnalyzer.writerMode(PaodingMaker.make());

	
	/**
	 * 文件存放目录
	 */
	protected String fileStore = null;
	
	public String getIndexStore() {
		return indexStore;
	}
	
	public void setIndexStore(String indexStore) {
		this.indexStore = indexStore;
	}

	public Analyzer getAnalyzer() {
		return analyzer;
	}

	public void setAnalyzer(Analyzer analyzer) {
		this.analyzer = analyzer;
	}

	public String getFileStore() {
		return fileStore;
	}

	public void setFileStore(String fileStore) {
		this.fileStore = fileStore;
	}
	
	
}
