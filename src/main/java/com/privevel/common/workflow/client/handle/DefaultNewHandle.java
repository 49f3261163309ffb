/*
 * Fallback handler for new documents that returns a fresh empty HashMap on each call, so two new
 * documents never share a map.
 */
package com.privevel.common.workflow.client.handle;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.context.ApplicationContext;

/**
 * 默认新增处理 (NEW / DEFAULT): 返回空白单据。
 */
public class DefaultNewHandle implements BaseWorkfolwNewHandle {

	public Map handle(HttpServletRequest request, String module, ApplicationContext context) {
		return new HashMap();
	}
}
