/*
 * Checked database exception whose message swaps any text containing "Timeout" for a fixed
 * query-timeout notice, with a helper that logs any exception at error level.
 */
package com.privevel.common.db.common;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class DbException extends Exception
{
	private static final long serialVersionUID = 2911805686328020351L;

	public DbException(String msg)
	{
		super(msg);
	}
	

	@Override
	public String getMessage() 
	{		
		String msg = super.getMessage();
		// The match is case-sensitive, and a null message gives -1, so it is returned unchanged.
		if(StringUtils.indexOf(msg, "Timeout") > -1)
		{
			msg = "查询超时,请注意输入条件！！！";
		}
		return msg;
	}

	public DbException(String msg, Throwable cause)
	{
		super(msg, cause);
	}

	/**
	 * 以错误级别记录异常日志
	 * 
	 * @param logger 日志
	 * @param level 调用方标注的级别(现只传"2")，随消息一并记录
	 * @param e 异常
	 */
	public static void saveExceptionLog(Logger logger, String level, Exception e)
	{
		logger.error("[" + level + "] " + e.getMessage(), e);
	}
}
