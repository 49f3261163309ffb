/*
 * Copies into tempdir the first regular file in a local source directory whose name, before the
 * first dot, equals the requested key, keeping the extension from that dot on. It mirrors
 * FtpDownload.downLoadFile, with the same name matching and GBK conversion, but reads through
 * java.io and Commons IO instead of FTP.
 */
package com.privevel.common.download.services.impl;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;

public class LocalDownload  {

	static Logger logger = org.apache.log4j.Logger.getLogger(LocalDownload.class);
	private static SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd hh:mm:ss");
	private String tempdir = "";


	public LocalDownload(String tempdir) {
	      this.tempdir = tempdir;
	}


	/**
	 * 下载文件
	 * 
	 * @param filename
	 * @return 复制到临时目录的文件
	 */
	public File copyFile(String SourcePath, String filename) {
		File sourcefile=null;
		File file = null;
		logger.info("开始下载文件：" + filename);
		try {
			// 检查源目录是否存在
			boolean bdir = new File(SourcePath).exists();

			if (!bdir) {
				logger.error("工作目录:" + SourcePath + "不存在");
				System.out.println("工作目录:" + SourcePath + "不存在");
				return null;
			}
			OutputStream outputStream = null;
			// Same join as the FTP version: tempdir "/tmp" or "/tmp/" with key "A01" both give
			// "/tmp/A01".
			String tmpFileName=getTempdir().endsWith(File.separator)?(getTempdir()+filename):getTempdir()+File.separator+filename;
			
			//查找源文件
			sourcefile = new File(SourcePath);
			File sourceFile=null;
			File ftpfiles[] = sourcefile.listFiles();
			for (int i = 0; i < ftpfiles.length; i++) {
				sourceFile=ftpfiles[i];
				// Matches on the text before the first dot. A name with no dot is skipped.
				if (ftpfiles[i].isFile()
						&& ftpfiles[i].getName().indexOf(".") >= 0
						&& iso8859togbk(
								ftpfiles[i].getName().substring(0,
										ftpfiles[i].getName().indexOf(".")))
								.equals(filename)) {
					try {
						file = new File(tmpFileName
								+ iso8859togbk(ftpfiles[i].getName().substring(
										ftpfiles[i].getName().indexOf("."),
										ftpfiles[i].getName().length())));
						//复制文件
						FileUtils.copyFile(sourceFile, file);
						logger.info("下载文件成功：" + filename + "--->>>"
								+ file.getPath() + " size:" + file.length());
						return file;
					} catch (Exception e) {
						// A failed copy is logged and the loop moves on to the remaining files.
						logger.error("文件下载错误", e);
					} finally {
						try {
							if (outputStream != null)
								outputStream.close();
						} catch (IOException e) {
							logger.error("文件下载错误", e);
							e.printStackTrace();
						}
					}
				}
			}
		} catch (Exception e) {
			logger.error("文件下载失败", e);
			e.printStackTrace();
		}

		return file;
	}

	/**
	 * Reads each char of the name as one ISO-8859-1 byte and decodes those bytes as GBK; null or
	 * an exception gives an empty string.
	 */
	private String iso8859togbk(Object obj) {
		try {
			if (obj == null) {
				return "";
			} else {
				return new String(obj.toString().getBytes("iso-8859-1"),
						"GBK");
			}
		} catch (Exception e) {
			return "";
		}
	}


	public String getTempdir() {
		return tempdir;
	}
}
