/*
 * Builds the screen for handling several workflow instances in one batch. It reads a
 * comma-separated list of instance ids and finds each one's current step, or a history step when
 * there is none. It refuses the batch unless every instance sits on the same step id. It then
 * takes only the first instance and evaluates its conditions, saving each result under a fresh
 * uuid. From those results it builds the available actions and the candidate users for each one,
 * and puts them in request attributes for the "pmp_workflow_batch_choose" view. Any exception
 * becomes a global error message, and the same view is still returned.
 */
package com.privevel.common.workflow.client.controller;

import com.privevel.common.workflow.ISTWorkflow;
import com.privevel.common.workflow.client.WorkFlowCommon;
import com.privevel.common.workflow.client.condition.ISTCondition;
import com.privevel.common.workflow.client.dto.FormColumn;
import com.privevel.common.workflow.client.dto.FormTable;
import com.privevel.common.workflow.client.role.BaseRole;
import com.privevel.common.workflow.client.service.WorkFlowService;
import com.opensymphony.workflow.spi.Step;

import java.util.ArrayList;
import java.util.Arrays;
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

public class BatchChooseAction extends WorkflowBaseAction {
	
	 
	public ActionForward execute(
			ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response
	){
	
		// StringUtils.split returns null for a missing parameter, which skips straight to the
		// opinion map; an id that is not numeric parses to 0.
		String work_flow_ids = request.getParameter("WORKFLOW_ID");
		String[] workflowids = StringUtils.split(work_flow_ids, ",");
		try{
			WorkFlowService service = (WorkFlowService) getWebApplicationContext().getBean("workflowService");
			ISTWorkflow workflow = (ISTWorkflow) getWebApplicationContext().getBean("clientWorkflow");
			
			if(workflowids != null && workflowids.length > 0) {
				List selectedStepList = new ArrayList();
				for (int i = 0; i < workflowids.length; i++) {
					long workflowId = NumberUtils.toLong(workflowids[i]);
					Step step = null;
					// A current step is preferred; without one a history step is used, at index 1
					// when the history has two or more entries (3 entries gives index 1) and index
					// 0 when it has exactly one.
					List stepList = workflow.getCurrentSteps(workflowId);
					if (stepList != null && stepList.size() != 0) {
						step = (Step) stepList.get(0);
					}
					else {
						stepList = workflow.getHistorySteps(workflowId);
						if (stepList == null || stepList.size() == 0) {
							// An instance with neither current nor history steps aborts the whole
							// request, so none of the batch gets an action list.
							throw new Exception("list为空");
						}
						step = (Step) stepList.get(stepList.size() > 1 ? 1 : 0);
					}
					selectedStepList.add(step);
				}
				// Every selected step must share the first one's step id; for example, steps 3, 3,
				// 4 fail on the third and the user sees the reselect message.
				if (selectedStepList.size() > 1) { // 超过一个步骤，判断其步骤是否是同一个步骤
					Step step = (Step) selectedStepList.get(0);
					for (int i = 1; i < selectedStepList.size(); i++) {
						Step s = (Step) selectedStepList.get(i);
						if (s.getStepId() != step.getStepId()) {
							throw new Exception("选择的流程不在同一个步骤，请重新选择！");
						}
					}
				}
				// Only index 0 is processed, so the actions and users shown come from the first
				// instance; the same-step check above is what ties the other instances to that
				// choice.
				for (int i = 0; i < 1; i++) {
					String uuid = UUID.randomUUID().toString();
					long workflowId = NumberUtils.toLong(workflowids[i]);
					String workflowName = workflow.getFormName(workflowId);
					Step step = null;
					List stepList = workflow.getCurrentSteps(workflowId);
					if (stepList != null && stepList.size() != 0) {
						step = (Step) stepList.get(0);
					}
					else {
						stepList = workflow.getHistorySteps(workflowId);
						if (stepList == null || stepList.size() == 0) {
							throw new Exception("list为空");
						}
						step = (Step) stepList.get(stepList.size() > 1 ? 1 : 0);
					}
			
					// The form data of the first instance is attached to every user row built
					// below, together with the editable opinion column.
					Map formMap = WorkFlowCommon.removeNull(service.getDocByWorkflowId(step.getId(), step.getEntryId(), step.getStepId(), workflowName));
					Map worktableMap = (Map) getWebApplicationContext().getBean("workTableFactory");
					FormTable table = (FormTable) worktableMap.get(workflowName);
					List columnlist = table.getColumnList();
					
					//获得指定步骤可编辑的意见列名
					String[] editOpinionColNames = getEditOpinionColName(step, columnlist);
					// When several opinion columns are editable at this step, only the first is
					// offered; with none, an empty name is used.
					String editOpinionColName = editOpinionColNames.length>0 ? editOpinionColNames[0] : "";
					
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
						// Conditions with a blank class name are skipped. Every other one is
						// created through its no-argument constructor and evaluated, and its
						// result is saved as "1" or "0" under this request's uuid.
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
					// The uuid the condition states were just saved under is passed in the
					// transient vars for the action lookup.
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
						// paramMap accumulates across actions, so a key set by an earlier action
						// stays visible to later role classes unless that action overwrites it.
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
							// Actions whose trimmed name starts with the send-back wording, with
							// or without the inner space, get the send-back button label; all
							// others get the submit label.
							if(actionName.startsWith("退回")||actionName.startsWith("退 回")){
								buttonName="退 回";
							}
							temp_map.put("username", entry.getKey());
							temp_map.put("realname", entry.getValue());
							temp_map.put("buttonName", buttonName);
							temp_map.put("formMap", formMap);
							temp_map.put("editOpinionColName", editOpinionColName);
							
							temp_list.add(temp_map);
							// The user rows are stored in the action's map under its own
							// "actionName" value; if the role returns no users this put never runs
							// and the action has no such key.
							actionsMap.put(actionsMap.get("actionName"), temp_list);
						}
						list.add(actionsMap);
					}
					request.setAttribute("actionList", list);
					request.setAttribute("editOpinionColName", editOpinionColName);
				}
			}
			// This runs even when no ids were given, but is skipped when an earlier step throws,
			// leaving those two attributes unset.
			Map opinionMap = cm.getMapFromCache("T16005");
			request.setAttribute("opinionMapEntrySet", opinionMap.entrySet());
			request.setAttribute("workflowids", workflowids);
    	}
  		catch(Exception e){
  			e.printStackTrace();
  			ActionMessages errors = new ActionMessages();
			errors.add("org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage("error.common"
					, e.getMessage()));
			saveMessages( request, errors );
  		}
  		// The same forward is returned on success and on failure; errors reach the view only as
  		// saved messages.
  		return mapping.findForward("pmp_workflow_batch_choose");
	}
	
	
	//获得指定步骤可编辑的意见列名（多个某步骤可编辑）
	private static String[] getEditOpinionColName(Step step, List columnlist){
		FormColumn column = null;
		List colNameList = new ArrayList();
		for (Iterator iterator = columnlist.iterator(); iterator.hasNext();) {
			column = (FormColumn)iterator.next();
			// A column qualifies when its type is "3" and its comma-separated step list contains
			// the step id as a whole token: "2,5" matches step 5, but "15" does not.
			if ("3".equals(column.getType()) && Arrays.asList(column.getStep().split(",")).indexOf(String.valueOf(step.getStepId())) != -1) {
				colNameList.add(column.getName());
			}
		}
		return (String[])colNameList.toArray(new String[0]);
	}

}
