/*
 * Declares one boolean check that receives the Spring ApplicationContext, a CatchManager, the
 * current HTTP request and a parameter map.
 */
package com.privevel.common.workflow.client.condition;

import com.privevel.common.jcs.CatchManager;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.context.ApplicationContext;

public interface ISTCondition {
	public boolean passesCondition(ApplicationContext context, CatchManager catchManager,HttpServletRequest request, Map params);
}
