/*
 * Records one row in T00_OPERATE_LOG per writelog call. init refreshes the shared instance fields
 * with a new sequence key, the current time, the user name, the IP address, the cached module map
 * and the insert SQL. getDes then prefixes the description, and the JdbcTemplate insert binds all
 * nine values. Spring must inject the ApplicationContext first, because init looks up the
 * catchManager bean through it.
 */
package com.privevel.common;

import com.privevel.common.base.BaseDAO;
import com.privevel.common.jcs.CatchManager;
import com.privevel.common.util.DateUtils;

import java.util.LinkedHashMap;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 *	日志类：保存操作日志
 */
public class OperateLog extends BaseDAO implements ApplicationContextAware {
	private static final long serialVersionUID = 1L;
	
	public ApplicationContext context = null;
	public CatchManager cm = null;
	
	private String seqname = "T00_OPERATE_LOG__LOGKEY";
	private StringBuffer insertsql = null;
	
	private Integer logkey = new Integer(0);
	private String operatedate = "";
	private String operatingps = "";
	private String ipaddress = "";

	private LinkedHashMap<String, String> t00_moduleMap = null;
	
	public void setApplicationContext(ApplicationContext applicationContext)throws BeansException {
		this.context = applicationContext;
	}
	
	public void writelog(Authorization auth,String modulekey,String businesskey,String businessname,String actionflag,String des) throws Exception {
		init(auth);
		
		// 对des进行加工
		des = getDes(modulekey,businessname,des);
		
		getJdbcTemplate().update(insertsql.toString(), 
				new Object[] { logkey,operatedate,operatingps,ipaddress,modulekey,businesskey,businessname,actionflag,des });
	}
	
	// 对des进行加工
	private String getDes(String modulekey,String businessname,String des){
		// The module key is looked up in the cached t00_module map, and an unknown key gives null,
		// which concatenates as "null". For example, module "Users", businessname "u1" and des "
		// added" give "Users -- u1 added", with no separator before des.
		String modulename = t00_moduleMap.get(modulekey);
		des = modulename + " -- " + businessname + des;
		return des;
	}

	private void init(Authorization auth) throws Exception {
		cm = (CatchManager) context.getBean("catchManager");
		logkey = Integer.valueOf(getSequenceNextVal(seqname));
		operatedate = DateUtils.getCurrTime();
		operatingps = auth.getT00_user().getUsername();
		ipaddress = auth.getIpAddress();
		
		t00_moduleMap = (LinkedHashMap<String, String>) cm.getMapFromCache("t00_module");
		
		insertsql = new StringBuffer();
		insertsql.append(" INSERT INTO ").append(" T00_OPERATE_LOG ")
				.append(" (LOGKEY ,OPERATEDATE ,OPERATINGPS ,IPADDRESS ,MODULEKEY ,BUSINESSKEY ,BUSINESSNAME , ACTIONFLAG ,DES)")
				.append(" VALUES ").append("( ?,?,?,?,?,?,?,?,? )");	
	}
}
