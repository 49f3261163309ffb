/*
 * Fallback init handler that fills PROJECTKEY from the session's auth token and returns the same
 * document map it was given.
 */
package com.privevel.common.workflow.client.handle;

import com.privevel.common.AuthBean;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;

/**
 * 默认初始化处理 (INIT / DEFAULT): 单据未带项目编号时取登录用户的当前项目。
 */
public class DefaultInitHandle implements BaseWorkflowInitHandle {

	public Map handle(HttpServletRequest request, String module, final String username, Map doc, Map transientVars) throws Exception {
		// Without a request the document comes back untouched. A PROJECTKEY of only spaces counts
		// as blank and is overwritten.
		if (request != null && StringUtils.isBlank((String) doc.get("PROJECTKEY"))) {
			AuthBean authBean = (AuthBean) request.getSession().getAttribute("authBean");
			doc.put("PROJECTKEY", authBean.getAuthToken().getCurrProjectKey());
		}
		return doc;
	}
}
