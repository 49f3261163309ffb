/*
 * Saves a submitted workflow form and, when asked, moves the instance forward. The id, mode, form
 * name, action id and target are read from the request. When a form name is given, the form's
 * columns are collected into a map with formPutMap and one of three branches runs: start a new
 * instance when the id is -1, save only when ACTION is "save", or save and then perform the action
 * through doAction. Finally WORKFLOW_ID is set and control forwards to target.
 */
package com.privevel.common.workflow.client.controller;

import com.privevel.common.workflow.ISTWorkflow;
import com.privevel.common.workflow.client.WorkFlowCommon;
import com.privevel.common.workflow.client.dto.FormTable;
import com.privevel.common.workflow.client.service.WorkFlowService;
import com.opensymphony.workflow.spi.Step;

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

public class HandleAction extends WorkflowBaseAction {

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		// The first two branches overwrite this with "editAction", so a draft or plain save
		// reopens the edit page.
		String target = request.getParameter("target");
		//get workflowId
		long workflowId  = NumberUtils.toLong(request.getParameter("WORKFLOW_ID"), -1);
		//get Mode
		String model  = StringUtils.trimToEmpty(request.getParameter("WORKFLOW_MODE"));
		// A blank mode defaults to "edit".
		if (StringUtils.isBlank(model))
			model = "edit";
		//get workflowName
		String workflowName = request.getParameter("WORKFLOW_NAME");
		//get action
		int workflowAction = NumberUtils.toInt(request.getParameter("ACTION_ID"), WorkFlowCommon.INIT_ACT_ID);
		
		String action = request.getParameter("ACTION");
		
		String username = this.getUserName(request);
		
		String targetname = StringUtils.trimToEmpty(request.getParameter("TARGET_NAME"));
		
		WorkFlowService service = (WorkFlowService) this.getWebApplicationContext().getBean("workflowService");
		
		ISTWorkflow workflow = null;
		// Without a form name nothing is saved, and the request forwards with the id it came with.
		if (workflowName != null && !"".equals(workflowName)){
			Map map = (Map) this.getWebApplicationContext().getBean("workTableFactory");
			FormTable table = (FormTable) map.get(workflowName); 
			List list = table.getColumnList();
			Map formMap = null;
			Map transientVars = new HashMap();
			transientVars.put("USERNAME", this.getUserName(request));
			// The inherited context field is stored first; the third branch replaces it with the
			// web application context before doAction.
			transientVars.put("webApplicationContext", context);
			
			workflow = (ISTWorkflow) this.getWebApplicationContext().getBean("clientWorkflow");
			
			// 分支1：流程没有启动（草稿保存）
			if (workflowId == -1) {
				try {
					// Step id -1 is passed because no step exists before the instance starts.
					formMap = formPutMap(request, list, -1); 
					// The returned id replaces -1, so the WORKFLOW_ID attribute carries the newly
					// created instance.
					workflowId = service.doInitialize(workflow, workflowName, workflowName, formMap,transientVars, username,  request);
					target = "editAction";
				} catch (Exception e) {
					// Checked exceptions are wrapped because this execute declares none.
					throw new RuntimeException(e);
				} 
			}
			// 分支2：流程已启动，单纯保存
			else if ("save".equals(action)) {
				try {
					Step step = service.getCurrentStepId(workflow,workflowId);
					// The current step's definition id tells formPutMap which step the submitted
					// values belong to.
					formMap = formPutMap(request, list, step.getStepId()); 
					service.doSaveAuditProjectDoc(workflow, workflowId, workflowName, formMap, request, transientVars);
					target = "editAction";
				} catch (Exception e) {
					throw new RuntimeException(e);
				} 
			}
			// 分支3：流程已启动，流程处理
			else {
				try {
					Step step = service.getCurrentStepId(workflow,workflowId);
					formMap = formPutMap(request, list, step.getStepId()); 
					// The form is saved before the action runs, so doAction works with the stored
					// values.
					service.doSaveAuditProjectDoc(workflow, workflowId, workflowName, formMap, request, transientVars);
					
					transientVars.put("webApplicationContext", this.getWebApplicationContext());

					 service.doAction(targetname,workflow, workflowId, workflowAction, workflowName, formMap, transientVars,request);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
			
			 // Only this path sets WORKFLOW_MODE; without a form name it is left unset.
			 request.setAttribute("WORKFLOW_MODE", model);
		}

		request.setAttribute("WORKFLOW_ID", String.valueOf(workflowId));
		return mapping.findForward(target); 
	}

	 

}
