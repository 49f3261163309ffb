/*
 * Runs one FTP fetch for a download key: reloads the data.* settings from system configuration,
 * marks the download record with DOWNLOAD_STAT_ING, and hands the transfer to FtpDownload, which
 * writes the matching file under data.tmpdir. When no file comes back, or an exception is thrown,
 * the record is set to DOWNLOAD_STAT_UN, and the FTP session is closed on every path. execute
 * returns the downloaded File, or null.
 */
package com.privevel.common.download.services.impl;

import com.privevel.common.download.common.DownloadConstant;
import com.privevel.common.download.services.BaseFetchDataService;
import com.privevel.common.properties.XMLProperties;

import java.io.File;

import org.apache.commons.lang.math.NumberUtils;
import org.apache.log4j.Logger;

/**
 * ftp外部文件导入的实现类.
 */
public class FtpFetchDataService extends BaseFetchDataService {

	private static Logger logger = Logger.getLogger(FtpFetchDataService.class);
	/**IP地址*/
	private String host;
	/**FTP 端口*/
	private String port;
	/**FTP 端口(数字)*/
	private int serverport;
	/**FTP服务器用户名*/
	private String username;
	/**FTP服务器密码*/
	private String password;
	/**FTP服务器路径*/
	private String serverPath;
	/**本地存放数据根路径*/
	private String localPath;
	/**FTP处理下载文件临时路径*/
	private String tmpdir;
	/**系统配置对象*/
	private XMLProperties sysConfig;

	/**
	 * FTP导入数据
	 */
	public File execute(String dloadkey) {
		//初始化FTP服务的相关信息
		this.init();
		FtpDownload fh = null;
		File file = null;

		logger.info("下载同步任务开始");
		
		// 21 is kept when the port property is empty. Otherwise the value parsed in init is
		// used, and init gives 21 for non-numeric text.
		int serverPort=21;//服务器默认端口为21
		if(this.getPort()!=null&&!"".equals(this.getPort())){
			try {
				 serverPort =this.getServerport();
			} catch (Exception e) {
				logger.warn("配置文件中port值配置错误,应该为数字,系统将使用默认值'21'");
			}
		}else{
			logger.warn("配置文件中port值没有设置,在系统将使用默认值'21'");
			logger.warn("配置文件中port值表示明细数据ftp服务器端口,该属性默认在system-config.xml中配置,");			
		}
		
		// An empty or missing username switches both credentials to "anonymous"; since the fields
		// themselves are assigned, the getters below pass these values to FtpDownload.
		if(this.getUsername()==null||"".equals(this.getUsername())){
			logger.warn("配置文件中username值没有设置,在系统将用匿名用户登录FTP服务器");
			logger.warn("配置文件中username值表示明细数据ftp服务器的用户名,该属性默认在system-config.xml中配置,");
			username="anonymous";
			password="anonymous";//匿名用户
		}
		
		fh = new FtpDownload(this.getHost(), serverPort, this.getUsername(),
				this.getPassword(), this.getTmpdir());
		try {
			t18_downloadDAO.modify_flag(sqlMapClient, DownloadConstant.DOWNLOAD_STAT_ING, dloadkey);
			if(!fh.login()){
				fh = new FtpDownload(this.getHost(), this.getServerport(), this.getUsername(),
						this.getPassword(), this.getTmpdir());
				try {
					t18_downloadDAO.modify_flag(sqlMapClient, DownloadConstant.DOWNLOAD_STAT_F, dloadkey);
				} catch (Exception e5) {
					e5.printStackTrace();
				}
		
			}
			// downLoadFile logs in again if needed and compares the key with the text before the
			// first dot of each remote file name.
			file=fh.downLoadFile(this.getServerPath(), dloadkey);

			if (file == null) {
				// 如果下载数据失败，则对下载表重置状态为1
				try {
					t18_downloadDAO.modify_flag(sqlMapClient, DownloadConstant.DOWNLOAD_STAT_UN, dloadkey);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		} catch (Exception e) {
			// Any exception resets the record to DOWNLOAD_STAT_UN and returns whatever file was
			// set, normally null; the finally block still calls logout again, which does nothing
			// once the client is cleared.
			logger.error("获取已经准备好的下载文件列表错误", e);
			e.printStackTrace();
			try {
				t18_downloadDAO.modify_flag(sqlMapClient, DownloadConstant.DOWNLOAD_STAT_UN, dloadkey);
			} catch (Exception e2) {
				e2.printStackTrace();
			}
			fh.logout();
			logger.info("下载同步任务结束");
			return file;
		}finally{
			if (fh != null) {
				fh.logout();
			}
		}

		return file;
	}

	/**
	 * IP地址
	*/
	public String getHost() {
		return host;
	}
	/**
	 * FTP端口
	*/
	public String getPort() {
		return port;
	}
	/**
	 * FTP用户名
	*/
	public String getUsername() {
		return username;
	}
	/**
	 * FTP密码
	*/
	public String getPassword() {
		return password;
	}
	
	/**
	 * FTP路径
	*/
	public String getServerPath() {
		return serverPath;
	}
	/**
	 * @return serverport
	*/
	public int getServerport() {
		return serverport;
	}

	public String getTmpdir() {
		return tmpdir;
	}

	public String getLocalPath() {
		return localPath;
	}

	public XMLProperties getSysConfig() {
		return sysConfig;
	}

	public void setSysConfig(XMLProperties sysConfig) {
		this.sysConfig = sysConfig;
	}

	/**
	 * 初始化FTP服务的相关信息
	 */
	private void init() {
		// Runs at the start of every execute, so each run sees the current configuration values.
		this.sysConfig = this.cm.getSysConfig();
		this.host = this.sysConfig.getProperty("data.host");
		this.port = this.sysConfig.getProperty("data.port");
		this.username = this.sysConfig.getProperty("data.username");
		this.password = this.sysConfig.getProperty("data.password");
		// NumberUtils.toInt falls back to 21 for null or non-numeric text: "2121" gives 2121,
		// "ftp" gives 21.
		this.serverport = NumberUtils.toInt(this.port, 21);
		this.serverPath = this.sysConfig.getProperty("data.serverPath");
		this.localPath = this.sysConfig.getProperty("data.localPath");
		this.tmpdir = this.sysConfig.getProperty("data.tmpdir");
	}
}
