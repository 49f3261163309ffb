package com.privevel.common.download.services.impl;

import com.privevel.common.download.common.DownloadConstant;
import com.privevel.common.download.services.BaseFetchDataService;
import com.privevel.common.properties.XMLProperties;

import java.io.File;

/**
 * 本地文件导入的实现类.
 * 
 */
public class LocalFetchDataService extends BaseFetchDataService {
	/**本地存放数据根路径*/
	private String localPath;
	/**FTP处理下载文件临时路径*/
	private String tmpdir;
	/**系统配置对象*/
	private XMLProperties sysConfig;
	
	/**
	 * 本地路径
	*/
	public String getLocalPath() {
		return localPath;
	}
	public String getTmpdir() {
		return tmpdir;
	}
	/**
	 * 本地导入数据
	 */
	public File execute(String dloadkey) throws Exception {
		//初始化本地服务的相关信息
		this.init();
		
		// Flag 2 is set before the path is built. The path is a plain concatenation, so
		// data.localPath needs a trailing separator: "/data/" and key "A01" give "/data/A01.zip".
		File file = null;
		//把下载表状态修改为2
		t18_downloadDAO.modify_flag(sqlMapClient, DownloadConstant.DOWNLOAD_STAT_ING, dloadkey);
		//zip包目录全文件名包括扩展名
		String expname = ".zip";

		//根据路径查找源文件
		file =new File(localPath+dloadkey+expname);
		
		if (!file.exists()) {
			// 如果下载数据失败，则对下载表重置状态为1
			t18_downloadDAO.modify_flag(sqlMapClient, DownloadConstant.DOWNLOAD_STAT_UN, dloadkey);
		}

		return file;
	}

	/**
	 * 初始化本地服务的相关信息
	 */
	private void init() {
		// Settings are read again on each execute.
		this.sysConfig = this.cm.getSysConfig();
		this.localPath = this.sysConfig.getProperty("data.localPath");
		this.tmpdir = this.sysConfig.getProperty("data.tmpdir");
	}
	public XMLProperties getSysConfig() {
		return sysConfig;
	}
	public void setSysConfig(XMLProperties sysConfig) {
		this.sysConfig = sysConfig;
	}
}
