/*
 * Builds the choice screen for one workflow instance. It first evaluates each configured condition
 * class and saves every pass or fail result under a new uuid. It then asks the workflow for the
 * available actions, passing that uuid, and uses each action's role class to list the users it can
 * be sent to. It stores the actions and their user rows as "actionList" for the
 * "pmp_workflow_choose" view. Any exception is turned into a global error message.
 */
package com.privevel.common.workflow.client.controller;

import com.privevel.common.workflow.ISTWorkflow;
import com.privevel.common.workflow.client.condition.ISTCondition;
import com.privevel.common.workflow.client.role.BaseRole;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class ChooseAction extends WorkflowBaseAction {
	
	 
	public ActionForward execute(
			ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response
	){
	
		long workflowId = NumberUtils.toLong(request.getParameter("WORKFLOW_ID"));
		String uuid = UUID.randomUUID().toString();
		try{
			String level ="2";
			ISTWorkflow workflow = (ISTWorkflow) getWebApplicationContext().getBean("clientWorkflow");
			List cList = workflow.getConditions(workflowId);
			Map cMap = null;
			Object clazzName = null;
			Iterator cIterator = cList.iterator();
			Class conditionClass = null;
			ISTCondition istCondition = null;
			boolean passed = false;

			while (cIterator.hasNext()) {
				cMap = (Map)cIterator.next();
				clazzName = cMap.get("sub.class.name");
				// A blank or missing class name skips the condition. Every other condition is
				// instantiated through its no-argument constructor, and its result is saved as "1"
				// or "0".
				if (clazzName == null || !StringUtils.isNotBlank(clazzName.toString())) {
					continue;
				}
				conditionClass = Class.forName(clazzName.toString().trim());
				istCondition = (ISTCondition) conditionClass.newInstance();
				passed = istCondition.passesCondition(context, cm, request, cMap);
				workflow.saveConditionState(String.valueOf(workflowId), cMap.get("stepId").toString(), cMap.get("actionId").toString(), uuid, clazzName.toString(), passed ? "1" : "0");
			}

			List actions = null;
			Map transientVars = new HashMap();
			transientVars.put("uuid", uuid);
			transientVars.put("webApplicationContext", getWebApplicationContext());
			// The same uuid used for the saved condition states goes into the transient vars for
			// this lookup.
			actions = workflow.getAvailableActionList(workflowId, transientVars);

			Iterator aIterator = actions.iterator();
			Map userMap = null;
			Map actionsMap = null;
			List list = new ArrayList();
			Object className = null;
			Object args = null;
			BaseRole baseRole = null;
			Map aMap = null;
			Map paramMap = new HashMap();
			paramMap.put("USERNAME", getUserName(request));
			paramMap.put("WAC", getWebApplicationContext());
			paramMap.put("WORKFLOW_ID", new Long(workflowId));
			paramMap.put("REALNAME", getRealName(request));
			while (aIterator.hasNext()) {
				aMap = (Map)aIterator.next();
				className = aMap.get("class.name");
				Class roleClass = Class.forName(((String)className).trim());
				baseRole = (BaseRole)roleClass.newInstance();
				// paramMap is shared across actions, so keys from an earlier action stay unless a
				// later action overwrites them.
				paramMap.putAll(aMap);
				userMap = baseRole.getRoleMap(paramMap);
				
				Iterator iterator = userMap.entrySet().iterator();
				List temp_list = new ArrayList();
				actionsMap = new HashMap();
				actionsMap.putAll(aMap);
				while (iterator.hasNext()) {
					Map temp_map = new HashMap();
					Map.Entry entry = (Map.Entry)iterator.next();
					String buttonName="提 交";
					
					String actionName=StringUtils.trimToEmpty((String)aMap.get("actionName"));
					// Names starting with the send-back wording, with or without the space, get
					// the send-back label; others get submit.
					if(actionName.startsWith("退回")||actionName.startsWith("退 回")){
						buttonName="退 回";
					}
					temp_map.put("username", entry.getKey());
					temp_map.put("realname", entry.getValue());
					temp_map.put("buttonName", buttonName);
					
					temp_list.add(temp_map);
					// Rows are keyed by the action's "actionName" value; with no users returned,
					// that key is never added.
					actionsMap.put(actionsMap.get("actionName"), temp_list);
				}
				list.add(actionsMap);
			}
			request.setAttribute("actionList", list);
    	}
  		catch(Exception e){
  			e.printStackTrace();
  			ActionMessages errors = new ActionMessages();
				errors.add("org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage("error.common"
						, e.getMessage()));
				saveMessages( request, errors );
  		}
  		// This forward is returned even after an error, in which case "actionList" is not set.
  		return mapping.findForward("pmp_workflow_choose");
	}
	

}
