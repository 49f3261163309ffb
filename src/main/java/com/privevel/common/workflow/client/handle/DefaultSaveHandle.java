/*
 * Fallback save handler that returns the document unchanged, without using the request, module or
 * transient variables.
 */
package com.privevel.common.workflow.client.handle;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 默认保存处理 (SAVE / DEFAULT): 原样保存单据。
 */
public class DefaultSaveHandle implements BaseWorkflowSaveHandle {

	public Map handle(HttpServletRequest request, String module, Map doc, Map transientVars) throws Exception {
		return doc;
	}
}
