/*
 * Extracts a file's plain text for indexing. Office files go through POI's extractor, and other
 * files are read whole and decoded as strict UTF-8, falling back to GBK when that fails. Any
 * failure is logged and gives an empty string.
 */
package com.privevel.common.lucene.handle;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;
import org.apache.poi.POITextExtractor;
import org.apache.poi.extractor.ExtractorFactory;

/**
 * 索引写入基类：提供从文件中提取文本的方法
 * 
 */
public abstract class AbstractIndexWrite {

	private static final Logger logger = Logger.getLogger(AbstractIndexWrite.class);

	/**
	 * 提取文件的文本内容。Office文档(doc、xls、ppt及其2007格式)用POI提取，
	 * 其他文件按文本读取(先按UTF-8，不合法时按GBK)。
	 * 
	 * @param filePath 文件路径
	 * @return String 文件文本，读取失败时返回空串
	 */
	public String getText(String filePath) {
		File file = new File(filePath);
		String name = file.getName().toLowerCase();
		try {
			// The name is lowercased first, so "Report.DOCX" also goes to POI.
			if (name.matches(".*\\.(doc|docx|xls|xlsx|ppt|pptx)$")) {
				POITextExtractor extractor = ExtractorFactory.createExtractor(file);
				try {
					return extractor.getText();
				} finally {
					extractor.close();
				}
			}
			byte[] bytes = FileUtils.readFileToByteArray(file);
			try {
				// A fresh decoder reports malformed bytes instead of replacing them, which is what
				// lets the GBK fallback run.
				return Charset.forName("UTF-8").newDecoder().decode(ByteBuffer.wrap(bytes)).toString();
			} catch (CharacterCodingException e) {
				return new String(bytes, "GBK");
			}
		} catch (Exception e) {
			logger.error("提取文件文本失败: " + filePath, e);
			return "";
		}
	}
}
