/*
 * Base for data-fetch services: Spring injects a cache manager, a SqlMapClient and both task DAOs,
 * and hands over the ApplicationContext, which is kept for subclasses, while execute is left to
 * them. getTempPath checks a directory setting and creates the directory when it is missing.
 */
package com.privevel.common.download.services;

import com.ibatis.sqlmap.client.SqlMapClient;
import com.privevel.common.download.dao.T18_downloadDAO;
import com.privevel.common.download.dao.T18_onlinetask_factDAO;
import com.privevel.common.jcs.CatchManager;

import java.io.File;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * 
 * 数据同步基类
 */
public abstract  class BaseFetchDataService implements I_FetchDataService ,ApplicationContextAware{
	@Autowired
	protected CatchManager  cm ;
	@Autowired
	protected SqlMapClient sqlMapClient;
	@Autowired
	protected T18_downloadDAO t18_downloadDAO;
	@Autowired
	protected T18_onlinetask_factDAO t18_onlinetask_factDAO;

	protected ApplicationContext applicationContext;
	
	/**
	 * 判断文件路径
	 * @param path 文件存放目录
	 * @return 是执行到下一步
	 * @throws Exception 配置出错误
	 */
	public static boolean getTempPath(String path) throws Exception {
		//取得临时文件存放目录
		if (  StringUtils.isEmpty(path) || StringUtils.isEmpty(path)) {
			// StringUtils.isEmpty treats both null and "" as missing, so either one ends the call
			// here.
			throw new Exception("配置文件有缺失！");
		}
		File temp = new File(path);
		if (!temp.exists()) { // 若目录不存在则创建
			// Creates parent directories too; the method returns true for any non-empty path,
			// whatever mkdirs reports.
			temp.mkdirs();
		}
		return true;
	}
	
	public void setApplicationContext(ApplicationContext applicationContext)
		throws BeansException {
		this.applicationContext = applicationContext;		
	}
	
}
