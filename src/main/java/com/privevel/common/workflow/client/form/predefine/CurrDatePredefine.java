/*
 * Predefined form value that ignores the context, cache and request it is given and returns the
 * current date from DateUtils.
 */
package com.privevel.common.workflow.client.form.predefine;

import com.privevel.common.jcs.CatchManager;
import com.privevel.common.util.DateUtils;

import javax.servlet.http.HttpServletRequest;

import org.springframework.context.ApplicationContext;

/**
 * 预定义常量: 当前日期 (yyyy-MM-dd)。
 */
public class CurrDatePredefine implements Predefine {

	public String getValue(ApplicationContext context, CatchManager cm, HttpServletRequest request) {
		return DateUtils.getCurrDate();
	}
}
