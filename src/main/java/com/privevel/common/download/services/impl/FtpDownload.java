/*
 * Wraps one Apache Commons Net FTPClient to list, fetch and delete files on a single server. Each
 * public operation first calls login(), which keeps a still-connected client and otherwise opens a
 * new one, so the working directory set by one call carries into the next until logout() drops the
 * client. Remote names are converted from ISO-8859-1 to GBK before they are compared or used for
 * local files.
 */
package com.privevel.common.download.services.impl;

import com.privevel.common.download.services.BaseEtlFileService;
import com.privevel.common.download.services.BaseFetchDataService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;
import org.apache.log4j.Logger;

public class FtpDownload extends BaseEtlFileService {

	static Logger logger = org.apache.log4j.Logger.getLogger(FtpDownload.class);
	private static SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd hh:mm:ss");
	private String ftpServer = "";
	private int ftpPort = 21;
	private String ftpUID = "";
	private String ftpPWD = "";
	private String tmpdir = "";

	/**
	 * Null until a login succeeds, and null again after logout or a failed login; login() tests it
	 * to decide whether to reconnect.
	 */
	private FTPClient ftp;

	public String getTmpdir() {
		return tmpdir;
	}

	/**
	 * 
	 * @param ftpIp
	 *            服务器
	 * @param ftpPort
	 *            服务端口
	 * @param ftpUserName
	 *            用户名
	 * @param ftpPassword
	 *            密码
	 * @param tmpdir
	 *            下载文件临时目录
	 */
	public FtpDownload(String ftpIp, int ftpPort, String ftpUserName,
		String ftpPassword, String tmpdir) {
	      this.ftpServer = ftpIp;
	      this.ftpPort = ftpPort;
	      this.ftpUID = ftpUserName;
	      this.ftpPWD = ftpPassword;
	      this.tmpdir = tmpdir;
	}

	/**
	 * 获取FTP文件列表
	 * 
	 * @param SourcePath
	 *            ftp文件路径
	 * @return 文件名列表
	 * @throws Throwable
	 * @throws IOException
	 */
	public List<String> getFileNameList(String SourcePath) throws Throwable,
			IOException {
		// A failed login yields an empty list, the same result as a directory with no regular
		// files.
		if (!login())
			return new ArrayList<String>();
		List<String> fs = new ArrayList<String>();
		// Lists the given path on the server.
		FTPFile ftpfiles[] = ftp.listFiles(SourcePath);

		for (int i = 0; i < ftpfiles.length; i++) {
			if (ftpfiles[i].isFile()) {
				logger.info("数据文件:" + ftpfiles[i].getName() + "  size:"
						+ ftpfiles[i].getSize() + " last modifiy:"
						+ dateFormat.format(ftpfiles[i].getTimestamp().getTime
								()));
				fs.add(iso8859togbk(ftpfiles[i].getName()));
			}
		}
		if (fs.size() == 0)
			logger.info("服务器上没有数据文件");
		return fs;
	}

	/**
	 * 下载文件
	 * 
	 * @param filename
	 * @return 下载到临时目录的文件, 失败时为null
	 */
	public File downLoadFile(String SourcePath, String filename) {
		logger.info("开始下载文件：" + filename);
		try {
			if (!login())
				return null;
			// 转移到FTP服务器目录至指定的目录下
			boolean bdir = ftp.changeWorkingDirectory(SourcePath);

			if (!bdir) {
				logger.error("工作目录:" + SourcePath + "不存在");
				System.out.println("工作目录:" + SourcePath + "不存在");
				return null;
			}
			OutputStream outputStream = null;
			File file = null;
			// Joins tmpdir and the key with exactly one separator: tmpdir "/tmp" or "/tmp/" with
			// key "A01" both give "/tmp/A01"; the extension is added later.
			String tmpFileName=getTmpdir().endsWith(File.separator)?(getTmpdir()+filename):getTmpdir()+File.separator+filename;
			BaseFetchDataService.getTempPath(tmpFileName);
			
			FTPFile ftpfiles[] = ftp.listFiles();
			for (int i = 0; i < ftpfiles.length; i++) {
				// Matches on the text before the first dot, so "A01.zip" and "A01.tar.gz" both
				// match key "A01", and the first match in the listing wins. A name with no dot
				// is skipped.
				if (ftpfiles[i].isFile()
						&& ftpfiles[i].getName().indexOf(".") >= 0
						&& iso8859togbk(
								ftpfiles[i].getName().substring(0,
										ftpfiles[i].getName().indexOf(".")))
								.equals(filename)) {
					try {
						// The local name is tmpFileName plus everything from the first dot on, so
						// remote "A01.tar.gz" becomes "/tmp/A01.tar.gz".
						file = new File(tmpFileName
								+ iso8859togbk(ftpfiles[i].getName().substring(
										ftpfiles[i].getName().indexOf("."),
										ftpfiles[i].getName().length())));
						
						outputStream = new FileOutputStream(file);
						// The unconverted remote name goes to the server; the converted form is
						// used only for matching and for the local file name.
						boolean retrieved = ftp.retrieveFile(ftpfiles[i].getName(),
								outputStream);
						outputStream.flush();
						outputStream.close();
						if (!retrieved) {
							logger.error("文件下载错误：" + ftp.getReplyString());
							return null;
						}
						logger.info("下载文件成功：" + filename + "--->>>"
								+ file.getPath() + " size:" + file.length());
						return file;
					} catch (Exception e) {
						// An exception here is only logged; the loop goes on and may try a later
						// file that also matches.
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

		return null;
	}

	/**
	 * Returns true at once while the client is connected. Otherwise it builds a new client,
	 * connects to ftpServer on ftpPort through setDefaultPort and logs in; on refusal or any
	 * exception it disconnects, sets ftp to null and returns false.
	 */
	public boolean login() {
		if (ftp != null && ftp.isConnected()) {
			return true;
		}
		try {
			ftp = new FTPClient();
			logger.info("开始登录服务:" + ftpServer + ":" + ftpPort);
			ftp.setDefaultPort(ftpPort);
			ftp.connect(ftpServer);
			boolean blogin = ftp.login(ftpUID, ftpPWD);
			if (!blogin) {
				logger.error(ftp.getReplyString());
				if (!FTPReply.isPositiveCompletion(ftp.getReplyCode())) {
					logger.error("FTP server 拒绝连接.");
				}
				logger.error("用户" + ftpUID + "登录失败");
				ftp.disconnect();
				ftp = null;
				return false;
			} else {
				logger.info("成功登录FTP服务器");
				// Binary mode is set after each new login so retrieved files arrive byte for byte,
				// without line-ending conversion.
				ftp.setFileType(FTP.BINARY_FILE_TYPE);
				return true;
			}

		} catch (Exception e1) {
			logger.error("系统错误", e1);
			if (ftp != null && ftp.isConnected()) {
				try {
					ftp.disconnect();
				} catch (IOException e) {
					logger.error("ftp断开连接错误", e);
				}
			}
			ftp = null;
			e1.printStackTrace();
		}
		return false;
	}

	/**
	 * 注销ftp
	 */
	public void logout() {
		// Sends QUIT, closes the socket and clears ftp so the next operation logs in again;
		// nothing happens when no client exists.
		try {
			if (ftp != null) {
				ftp.logout();
				ftp.disconnect();
				ftp = null;
				logger.info("ftp断开连接成功");
			}
		} catch (Exception e) {
			e.printStackTrace();
			logger.error("ftp断开连接错误", e);
		}
	}

	/**
	 * 删除服务器指定目录下的文件
	 * 
	 * @param SourcePath
	 *            服务器目录
	 * @param fileName
	 *            要删除的文件名
	 */
	public boolean delFile(String SourcePath, String fileName) throws Exception {
		if (!login())
			return false;
		// 转移到FTP服务器目录至指定的目录下
		boolean bdir = ftp.changeWorkingDirectory(SourcePath);
		if (!bdir) {
			logger.error("工作目录:" + SourcePath + "不存在");
			return false;
		}

		// Returns the server's verdict, so any non-success reply, such as one for a missing file,
		// gives false.
		boolean isok = ftp.deleteFile(fileName);
		if (isok) {
			logger.info("删除服务器[" + SourcePath + "]下文件[" + fileName + "]成功");
		} else {
			logger.info("删除服务器[" + SourcePath + "]下文件[" + fileName + "]失败");
		}
		return isok;

	}


	/**
	 * Reads each char of the text as one ISO-8859-1 byte and decodes those bytes as GBK; null or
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
}
