/*
 * Base for scheduling services: it logs under the runtime subclass's name and receives the
 * ApplicationContext, cache manager and DAOs from Spring. It also offers a dash-free random UUID
 * and a lookup of the caller's authorization in the HTTP session.
 */
package com.privevel.common.download.services;

import com.privevel.common.AuthBean;
import com.privevel.common.Authorization;
import com.privevel.common.LogUtils;
import com.privevel.common.download.dao.T18_downloadDAO;
import com.privevel.common.download.dao.T18_onlinetask_factDAO;
import com.privevel.common.jcs.CatchManager;

import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * 任务调度的基类
 */
public class BaseService implements ApplicationContextAware {

	// log4j 实例
	protected Logger logger = LogUtils.getLogger(this.getClass().getName());
	
	/**
	 * Spring上下问对象
	 */
	protected ApplicationContext applicationContext;
	
	@Autowired
	protected CatchManager  cm ;
	
	//下载文件 DAO
	@Autowired
	protected T18_downloadDAO t18_downloadDAO;;

	//任务信息DAO
	@Autowired
	protected T18_onlinetask_factDAO t18_onlinetask_factDAO;
	
	
	
	/**
	 * 容器模型注入
	 */
	@Override
	public void setApplicationContext(ApplicationContext applicationContext)
			throws BeansException {
		this.applicationContext = applicationContext;
	}
	
	
	/**
	 * 生成去掉'-'的UUID字符串
	 * 
	 * @return
	 */
	public final String getUUID() {
		// Removes the four dashes from the 36-character random UUID, leaving 32 hexadecimal
		// characters.
		return StringUtils.remove(UUID.randomUUID().toString(), '-');
	}
	
	
public Authorization getAuthorization(HttpServletRequest rq) {
		
		// getSession() with no argument creates a session when none exists, so this never yields
		// null.
		HttpSession session = rq.getSession();
		// Reads the bean stored under authBean; if none is stored, the getAuthToken call below
		// throws a NullPointerException.
		AuthBean authBean = (AuthBean) session.getAttribute("authBean");
	
		return authBean.getAuthToken();
	}
	
}
