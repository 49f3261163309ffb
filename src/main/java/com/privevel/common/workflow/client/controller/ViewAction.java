/*
 * Shows a workflow form read-only at a chosen step. WORKFLOW_ID, ID (the step record id) and
 * STEPID (the step definition id) are each read from a parameter, or else from an attribute. When
 * ID is absent, the step is picked from the history if the instance is completed, or from the
 * current steps otherwise. The document, field settings and attachments are loaded, and the same
 * "EDIT" handler classes as the edit page post-process the form map. The mode is always "view",
 * and the forward is the form name.
 */
package com.privevel.common.workflow.client.controller;

import com.privevel.common.workflow.ISTWorkflow;
import com.privevel.common.workflow.client.WorkFlowCommon;
import com.privevel.common.workflow.client.config.WorkflowSpringFactory;
import com.privevel.common.workflow.client.dto.FormTable;
import com.privevel.common.workflow.client.handle.BaseWorkflowEditHandle;
import com.privevel.common.workflow.client.service.WorkFlowService;
import com.opensymphony.workflow.spi.SimpleStep;
import com.opensymphony.workflow.spi.Step;
import com.opensymphony.workflow.spi.WorkflowEntry;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.math.NumberUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.springframework.context.ApplicationContext;

public class ViewAction extends WorkflowBaseAction {

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		
		ApplicationContext applicationContext = this.getWebApplicationContext();
		Map formMap = null;
		WorkflowSpringFactory factory = (WorkflowSpringFactory) applicationContext
				.getBean("workflowSpringFactory");
		Map factoryMap = (Map) factory.getMap().get("EDIT");
		
		String mode = "view";
		
		long workflowId = NumberUtils.toLong(request.getParameter("WORKFLOW_ID"), -1);
		// The attribute fallback has no default, so an absent workflow id becomes 0.
		if (workflowId == -1) 
			workflowId = NumberUtils.toLong((String) request.getAttribute("WORKFLOW_ID"));
		// ID and STEPID fall back with -1 again, so -1 still means "not provided" after both
		// lookups.
		long stepId = NumberUtils.toLong(request.getParameter("ID"), -1);
		if (stepId == -1) 
			stepId = NumberUtils.toLong((String) request.getAttribute("ID"),-1);
		long step_id = NumberUtils.toLong(request.getParameter("STEPID"), -1);
		if (step_id == -1) 
			step_id = NumberUtils.toLong((String) request.getAttribute("STEPID"),-1);
		
		Object service = this.getWebApplicationContext().getBean("workflowService");
		ISTWorkflow workflow = (ISTWorkflow) this.getWebApplicationContext().getBean("clientWorkflow");

		Step step = null;
		// Only when no step record id was given is the step looked up; any STEPID from the request
		// is then replaced by the chosen step's.
		if (stepId == -1){
			int state = workflow.getEntryState(workflowId);
			List list = null;
			if (state == WorkflowEntry.COMPLETED){
				list = workflow.getHistorySteps(workflowId);
				// For a completed instance, index 1 is used when there are at least two history
				// steps, otherwise index 0.
				step = (Step)list.get(list.size() > 1 ? 1 : 0);
			}else {
				list = workflow.getCurrentSteps(workflowId);
				step = (Step)list.get(0);
			}
			stepId = step.getId();
			step_id= step.getStepId();
		}  
		// When ID was given no lookup happens, and a SimpleStep is built from the request ids so
		// that getFieldStep sees the requested step definition.
		if (step == null){
			
			step = new SimpleStep(stepId, workflowId, (int)step_id, 0, null, null, null, null, null, null, null);
		}
		String workflowName = workflow.getFormName(workflowId);

		// Both ids come either from the request or from the chosen step.
		formMap = ((WorkFlowService) service).getDocByWorkflowId(stepId, workflowId, step_id, workflowName);
		formMap = WorkFlowCommon.removeNull(formMap);
		
		Map map = (Map) this.getWebApplicationContext().getBean("workTableFactory");
		FormTable table = (FormTable) map.get(workflowName); 
		List columnlist = table.getColumnList();
		try {
			this.getFieldStep(step,columnlist,request);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Attachments are always listed in view mode here.
		this.getAttachmentList(request, (String) formMap.get("DOCATTCHID"),mode,"","06","",""); 
		
		String className = "";
		if (workflowName != null){
			// Handlers come from the "EDIT" section, so this page shares its post-processing with
			// the edit page.
			className = (String) factoryMap.get(workflowName) != null ? (String) factoryMap.get(workflowName)  
					: (String) factoryMap.get("DEFAULT");
			
			try {
				Class clazz = Class.forName(className.trim());
				BaseWorkflowEditHandle newHandle = (BaseWorkflowEditHandle) clazz.newInstance();
				formMap = newHandle.handle(request, workflowName, applicationContext,formMap);	
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}

		request.setAttribute("FORM_MAP", formMap);
		request.setAttribute("WORKFLOW_ID", String.valueOf(workflowId));
		request.setAttribute("WORKFLOW_NAME", workflowName);
		request.setAttribute("WORKFLOW_MODE", mode); //流程表单工作模式
		// Unlike the edit page, the handler cannot redirect to another forward through
		// "workflowName".
		return mapping.findForward(workflowName);
	}

}
