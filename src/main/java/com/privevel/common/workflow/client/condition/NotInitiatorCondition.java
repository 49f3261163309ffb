/*
 * Reads the workflow id from the request and asks the clientWorkflow bean who owned the drafting
 * step. It then compares that owner with the user name of the authBean held in the session.
 */
package com.privevel.common.workflow.client.condition;

import com.privevel.common.AuthBean;
import com.privevel.common.jcs.CatchManager;
import com.privevel.common.workflow.ISTWorkflow;
import com.privevel.common.workflow.client.WorkFlowCommon;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.springframework.context.ApplicationContext;

/**
 * 非拟稿人条件: 当前登录用户不是该流程拟稿步骤(10)的处理人时通过，即拟稿人不能审批自己的单据。
 * 流程编号取请求参数 WORKFLOW_ID (批量时取第一个)。
 */
public class NotInitiatorCondition implements ISTCondition {

	public boolean passesCondition(ApplicationContext context, CatchManager catchManager, HttpServletRequest request, Map params) {
		// Only the text before the first comma counts, so "123,456" gives 123. A missing or
		// non-numeric value becomes 0.
		long workflowId = NumberUtils.toLong(StringUtils.substringBefore(request.getParameter("WORKFLOW_ID"), ","));
		ISTWorkflow workflow = (ISTWorkflow) context.getBean("clientWorkflow");
		String initiator = workflow.getHistoryStepOwner(workflowId, WorkFlowCommon.INIT_STEP_ID);
		AuthBean authBean = (AuthBean) request.getSession().getAttribute("authBean");
		// A null owner never equals the user name, so in that case the condition passes.
		return !authBean.getAuthToken().getT00_user().getUsername().equals(initiator);
	}
}
