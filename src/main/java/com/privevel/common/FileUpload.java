/*
 * Stores, names and deletes attachment files under the directory given by the "data.import"
 * property of sysConfig, which must be set before any method that builds a path. uploadFile asks
 * createDir for a dated folder under an attachment-type folder, writes the stream there through
 * FileUtils.writeFile, and returns the path relative to that root, or "" on failure. createDir and
 * deleteFile use isInsideDir to confirm that the canonical target lies under the expected
 * directory before creating or deleting anything. The naming helpers build stored names from a
 * random number or an MD5 digest and keep the original extension.
 */
package com.privevel.common;

import com.privevel.common.properties.XMLProperties;
import com.privevel.common.util.DateUtils;
import com.privevel.common.util.FileUtils;
import com.privevel.common.util.MD5;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;

import org.apache.commons.lang.math.RandomUtils;
import org.apache.log4j.Logger;

/**
 * 添付ファイル共通処理クラス
 */
public class FileUpload {

	private static Logger logger = LogUtils.getLogger(FileUpload.class
			.getName());
	
	public XMLProperties sysConfig=null;	

	/**
	 * 添付ファイルUPLOAD
	 *
	 * @param fileN
	 * @return String
	 */
	public String uploadFile(String fileN, InputStream in, String attachType,
			String storeType) {

		// A null result means the name would leave the dated folder or the folder could not be
		// created; both cases return "".
		String[] filePath = this.createDir(fileN, attachType, storeType);

		if (filePath == null) {
			return "";
		}

		String allPath = filePath[0];

		// ファイルを作成する
		boolean bool = FileUtils.writeFile(allPath, in);

		if (bool) {

			logger.debug("upload file=>" + allPath);

			// The root-relative path, shaped like type/year-month/name, is what deleteFile expects
			// back.
			return filePath[1];

		} else {

			return "";

		}
	}

	/**
	 * 添付ファイル格納先パスを作成する
	 *
	 * @param fileName
	 * @return String[]
	 */
	public String[] createDir(String fileName, String attachType,
                              String storeType) {

		String[] pathAndFile = new String[2];

		// Output "year" as "2008"
		String yearStr = DateUtils.getYear(DateUtils.getCurrDateTime());
		// Output "month" as "10"
		String monthStr = DateUtils.getMonth(DateUtils.getCurrDateTime());
		// Output "day" as "31"
		String dayStr = DateUtils.getDay(DateUtils.getCurrDateTime());

		// 添付ファイルを保存するパス:dataimportpath
		String attachDir = getRootPath();

		if (attachType == null || attachType.equals("")) {
			attachType = "others";
		}

		// An empty or null attachType falls back to "others"; storeType must not be null, and any
		// value other than "year", "month" or "day" uses the year-month folder.
		String filePath = attachType + File.separator;

		// 保存するディレクトリの関して
		if (storeType.equalsIgnoreCase("year")) {
			// /archive/attach/year
			filePath += yearStr + File.separator;
		} else if (storeType.equalsIgnoreCase("month")) {
			// /archive/attach/year-month
			filePath += yearStr + "-" + monthStr + File.separator;
		} else if (storeType.equalsIgnoreCase("day")) {
			// /archive/attach/year-month-day
			filePath += yearStr + "-" + monthStr + "-" + dayStr + File.separator;
		} else {
			// /archive/attach/year-month
			filePath += yearStr + "-" + monthStr + File.separator;
		}

		// The root value is joined directly, so it needs a trailing separator for the folder names
		// to stay separate.
		String allPath = attachDir + filePath;

		File file = new File(allPath);

		// Checked before mkdirs, so a name such as "../x", which resolves outside the dated
		// folder, creates no directory.
		if (!isInsideDir(file, new File(allPath + fileName))) {
			return null;
		}

		if (!file.exists()) {
			// パスは存在していないなら、ディレクトリを作成する
			if (!file.mkdirs()) {
				return null;
			}
		}

		// Index 0 is the absolute path used for writing, index 1 the root-relative path returned
		// to callers.
		pathAndFile[0] = allPath + fileName;
		pathAndFile[1] = filePath + fileName;

		logger.debug("create pathAndFile=>" + allPath);

		return pathAndFile;
	}

	/**
	 * ファイル格納先パスを取得する
	 *
	 * @return String
	 */
	public String getRootPath() {
        String attachDir = sysConfig.getProperty("data.import");
		return attachDir;
	}

	/**
	 * 添付ファイルDELETE
	 *
	 * @param filename
	 */
	public void deleteFile(String filename) {

		// Directories and missing files are skipped without notice, and the result of delete() is
		// ignored.
		String attachDir = getRootPath();

		String fullpath = attachDir + filename;

		logger.debug("delete file=>" + fullpath);

		File f = new File(fullpath);

		// Rejects anything resolving outside the root, including the root itself, because the
		// check demands a trailing separator.
		if (!isInsideDir(new File(attachDir), f)) {
			return;
		}

		if (f.isDirectory() == true) {
		} else {
			if (f.exists() == true) {
				f.delete();
			}
		}
	}

	/**
	 * Canonical paths resolve ".." segments and symbolic links before the prefix test, and the
	 * appended separator stops a sibling such as "/data2" from matching base "/data"; an
	 * IOException counts as outside.
	 */
	private static boolean isInsideDir(File dir, File target) {
		try {
			String base = dir.getCanonicalPath();
			if (!base.endsWith(File.separator)) {
				base += File.separator;
			}
			return target.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			logger.error(e.getMessage());
			return false;
		}
	}

	/**
	 * 保存ファイル名を作成する
	 *
	 * @return String
	 */
	public String makeSaveFileName(String preName, String oldFileName) {
		String newFileName = "";
		try {
			String ext = "";
			// The extension runs from the last dot and includes it, so "a.tar.gz" keeps ".gz"; a
			// name without a dot gets none.
			if (oldFileName.indexOf(".") > -1) {
				ext = oldFileName.substring(oldFileName.lastIndexOf("."),
						oldFileName.length());
			}
           
			int maxval=Integer.MAX_VALUE;
			// The id lies from 0 to Integer.MAX_VALUE - 1; a null oldFileName is caught above and
			// yields "".
			int id= RandomUtils.nextInt(maxval);

			newFileName = preName +""+ id  + ext ;
            		
		} catch (Exception e) {
			logger.error(e.getMessage());
		}
		return newFileName;
	}

	/**
	 * md5保存ファイル名を作成する
	 *
	 * @return String
	 */
	public String makeSaveFileNameMD5(String oldFileName) {
		String newFileName = "";
		MD5 md5 = new MD5();
		Calendar c = Calendar.getInstance();
		try {
			String ext = "";
			if (oldFileName.indexOf(".") > -1) {
				ext = oldFileName.substring(oldFileName.lastIndexOf("."),
						oldFileName.length());
			}

			// The digest input is the original name plus the current milliseconds, so the same
			// name saved at a different millisecond gets a different stored name.
			String md5fname = md5.toDigest(oldFileName + "_"
					+ c.getTimeInMillis());

			newFileName = md5fname + ext;
		} catch (Exception e) {
			logger.error(e.getMessage());
		}
		return newFileName;
	}

	/**
	 * 実際のファイル名
	 *
	 * @return String
	 */
	public String getRealFileName(String filename) {
		// Keeps only what follows the last backslash, e.g. "C:\dir\a.txt" gives "a.txt"; forward
		// slashes are not split.
		String realFilename = filename;
		int iTemp = filename.lastIndexOf("\\");
		if (iTemp > -1) {
			realFilename = filename.substring(iTemp + 1);
		}
		return realFilename;
	}
    /**
     * @return the logger
     */
    public static Logger getLogger() {
        return logger;
    }
    /**
     * @param logger the logger to set
     */
    public static void setLogger(Logger logger) {
        FileUpload.logger = logger;
    }
    
    /**
     * @return the sysConfig
     */
    public XMLProperties getSysConfig() {
        return sysConfig;
    }
    /**
     * @param sysConfig the sysConfig to set
     */
    public void setSysConfig(XMLProperties sysConfig) {
        this.sysConfig = sysConfig;
    }
    /**
     * Only constructs an instance and discards it.
     */
    public static void main(String[] args){
    	new FileUpload();
    }
}
