/*
 * Builds a chronological trace of a workflow instance's steps for display, plus a simple
 * trace-index entry point. execute dispatches on the mapping parameter. performGetFlowDetailList
 * joins the history and current steps into one list. For each step it adds step and action
 * descriptions from getStepActionMap, formatted dates, and owner and caller display names from the
 * cached "t00_user" map. The resulting list of maps is stored as the "list" attribute.
 */
package com.privevel.common.workflow.client.controller;

import com.privevel.common.workflow.ISTWorkflow;
import com.privevel.common.workflow.client.dao.WorkAgencyDao;
import com.opensymphony.workflow.spi.Step;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class FlowDetailAction extends WorkflowBaseAction {

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		ActionForward myforward = null;
		String myaction = mapping.getParameter();
		// A mapping parameter matching neither name leaves the forward null.
		if ("getFlowDetailList".equalsIgnoreCase(myaction)) {
			myforward = performGetFlowDetailList(mapping, form, request,
					response);
		} else if("flowTraceIndex".equalsIgnoreCase(myaction)){
			myforward = performFlowTraceIndex(mapping, form, request,
					response);
		}
		
		
		return myforward;
	}

	//取工作流明细
	public ActionForward performGetFlowDetailList(ActionMapping mapping, ActionForm form,
			HttpServletRequest request,HttpServletResponse response) throws Exception {
		// No default is given here, so a missing id becomes 0.
		long workflowId = NumberUtils.toLong(request.getParameter("WORKFLOW_ID"));
		ISTWorkflow workflow = (ISTWorkflow) this.getWebApplicationContext().getBean("clientWorkflow");
		WorkAgencyDao workAgencyDao = (WorkAgencyDao) this.getWebApplicationContext().getBean("workAgencyDao");
		
		Map t00_userMap = cm.getMapFromCache("t00_user");
		
		List list = workflow.getHistorySteps(workflowId);
		List curList = workflow.getCurrentSteps(workflowId);
		// The history list is reversed in place to get actual order, and the current steps are
		// appended after it, so active steps appear last.
		Collections.reverse(list); //反序实际上顺序
		list.addAll(curList);
		
		// Index 0 holds step descriptions and index 1 action descriptions, both keyed by
		// BigDecimal.
		List saList = workflow.getStepActionMap(workflowId);
		Map stepMap = (Map)saList.get(0);
		Map actionMap = (Map)saList.get(1);
        
		Object keyObj = null;
		
		// One formatter is created per request and used only within this loop.
		SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		List rList = new ArrayList();
		Map map = null;
		for(int i=0;i<list.size();i++) {		
			map = new HashMap();
			Step step = (Step)list.get(i);
			map.put("ID", step.getId());
			map.put("STEP_ID", step.getStepId());
			map.put("ENTRY_ID",step.getEntryId());
			map.put("STATUS", step.getStatus());
			
			Object stepIdObj = step.getStepId();
			String stepdesc = null;
			if (stepIdObj != null){
				// Ids are converted to BigDecimal to match the map's keys; for example, step id 3
				// becomes BigDecimal 3, whereas an Integer 3 would not equal that key.
				keyObj = BigDecimal.valueOf(Long.valueOf(stepIdObj.toString()).longValue());
				stepdesc = (String) stepMap.get(keyObj);
			}
				
			Object actionIdObj = step.getActionId();
			String actiondesc = null;
			if (actionIdObj != null){
				keyObj = BigDecimal.valueOf(Long.valueOf(actionIdObj.toString()).longValue());
				actiondesc = (String) actionMap.get(keyObj);
			}
			
			
			if (step.getStartDate() != null){
				String starttime = dateformat.format(step.getStartDate());
				map.put("START_DATE", starttime);
			}
			
			if (step.getFinishDate() != null){
				String finish_date = dateformat.format(step.getFinishDate());
				map.put("FINISH_DATE", finish_date);
			}
			if (StringUtils.isNotBlank(step.getOwner())){
				String owner = step.getOwner();
				// An owner missing from the user cache shows as an empty name.
				String owner_disp = StringUtils.trimToEmpty((String)t00_userMap.get(step.getOwner()));
				//代理人
				String agentuser = workAgencyDao.getAgentUser(step.getId());
				// When the step has an agent, the agent's name is appended; for example, owner "A"
				// with agent "B" displays as "A(B 代)".
				if (StringUtils.isNotBlank(agentuser))
					owner_disp += "(" + StringUtils.trimToEmpty((String)t00_userMap.get(agentuser)) + " 代)"; 
				map.put("OWNER",owner_disp);
			}
			if (StringUtils.isNotBlank(step.getCaller()))
				map.put("CALLER",t00_userMap.get(step.getCaller()));
			map.put("STEPDESC",stepdesc);
			map.put("ACTIONDESC",actiondesc);
			rList.add(map);
		}
		request.setAttribute("list", rList);
		return mapping.findForward("success");
	}
	
	//待取回的一览页面
	public ActionForward performFlowTraceIndex(ActionMapping mapping, ActionForm form,
			HttpServletRequest request,HttpServletResponse response) throws Exception {
		 
		// The trace index page only needs this field marker; no data is loaded.
		request.setAttribute("WORKFLOW_FIELD","TRACEBACK_BUTTON");
		return mapping.findForward("success");
	}
}
