/*
 * Keeps the current page number in the session, so paging survives requests that omit it.
 */
package com.privevel.common;

import com.privevel.common.util.StringUtils;

import java.lang.reflect.InvocationTargetException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * 分页工具类
 */
public class PageUtils {
	/**
	 * A newsearchflag of "1" clears the stored page and returns 0. Otherwise a nonzero intPage
	 * parameter is stored, and the stored value, if any, is returned, so a zero or missing
	 * parameter falls back to the last stored page.
	 */
	public static int intPage(HttpServletRequest request,String newsearchflag) throws IllegalAccessException, InvocationTargetException{
		HttpSession session = request.getSession();
		
		int intPage = 0;
		// 清空intPage
		if(newsearchflag.equals("1")){
			session.removeAttribute("intPage");
		} else {
			intPage = StringUtils.nullObject2int(request.getParameter("intPage"),0);
		}
		
		if (intPage != 0) {
			session.setAttribute("intPage", String.valueOf(intPage));
		}
		
		if (session.getAttribute("intPage") != null) {
			String page = (String) session.getAttribute("intPage");
			intPage = Integer.parseInt(page);
		}
		
		return intPage;
	}
}
