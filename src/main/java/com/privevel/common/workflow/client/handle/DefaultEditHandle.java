/*
 * Fallback edit handler that guarantees its callers a non-null document map.
 */
package com.privevel.common.workflow.client.handle;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.context.ApplicationContext;

/**
 * 默认编辑处理 (EDIT / DEFAULT): 原样返回单据，单据为空时初始化一个。
 */
public class DefaultEditHandle implements BaseWorkflowEditHandle {

	public Map handle(HttpServletRequest request, String module, ApplicationContext context, Map doc) {
		// A null document becomes a new empty HashMap; any other document is returned as the same
		// instance.
		return doc == null ? new HashMap() : doc;
	}
}
