/*
 * Applies one chosen action to every workflow instance id posted in "workflowIds". For each
 * instance it loads the form data of its current step. When an opinion was typed, it writes the
 * opinion with the user's names and the time into that data, saves the document, and updates the
 * attachment records keyed to the step. Then it runs the action toward the given target user.
 * Failures are collected per instance, and the others continue; all messages are saved at the end
 * before forwarding to "success".
 */
package com.privevel.common.workflow.client.controller;

import com.privevel.common.attachment.dao.T01_attach_mapDAO;
import com.privevel.common.attachment.dao.T01_attach_map_pmpDAO;
import com.privevel.common.attachment.dto.T01_attach_map;
import com.privevel.common.util.DateUtils;
import com.privevel.common.workflow.ISTWorkflow;
import com.privevel.common.workflow.client.WorkFlowCommon;
import com.privevel.common.workflow.client.dto.FormTable;
import com.privevel.common.workflow.client.service.WorkFlowService;
import com.opensymphony.workflow.spi.Step;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.action.ActionMapping;

public class BatchHandleAction extends WorkflowBaseAction {
	
	 
	public ActionForward execute(
			ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response
	){
	
	String target = request.getParameter("target");
	String[] workflowIds = request.getParameterValues("workflowIds");
	if(workflowIds == null) {
		workflowIds = new String [0];
	}
	WorkFlowService service = (WorkFlowService) getWebApplicationContext().getBean("workflowService");
	ISTWorkflow workflow = (ISTWorkflow) getWebApplicationContext().getBean("clientWorkflow");
	
	// A missing or non-numeric ACTION_ID falls back to WorkFlowCommon.INIT_ACT_ID.
	int workflowAction = NumberUtils.toInt(request.getParameter("ACTION_ID"),WorkFlowCommon.INIT_ACT_ID);
    String targetname = StringUtils.trimToEmpty(request.getParameter("TARGET_NAME"));

   	String opinionColName  = StringUtils.trimToEmpty(request.getParameter("opinionColName"));
    // The opinion text is read indirectly: if opinionColName is "OPINION_A", the content comes
    // from the request parameter "OPINION_A".
    String opinionContent = StringUtils.trimToEmpty(request.getParameter(opinionColName));
    
    T01_attach_mapDAO t01_attach_mapDAO = (T01_attach_mapDAO)context.getBean("t01_attach_mapDAO");						//附件DAO
	T01_attach_map_pmpDAO t01_attach_map_pmpDAO= (T01_attach_map_pmpDAO)context.getBean("t01_attach_map_pmpDAO");
	String businesskey = null;
	ActionMessages errors = new ActionMessages();
	
   	// Each instance is handled on its own; an exception adds a message prefixed with that
   	// instance's id and the loop moves on.
   	for (int i = 0; i < workflowIds.length; i++) {
   		long workflowId = NumberUtils.toLong(workflowIds[i]);
   		String workflowName = workflow.getFormName(workflowId);
   		Map formMap = null;
		// An instance with a blank form name is skipped without any message.
		if(StringUtils.isNotBlank(workflowName)){
			Map workTableMap = (Map) getWebApplicationContext().getBean("workTableFactory");
			FormTable table = (FormTable) workTableMap.get(workflowName);
			List columnlist = table.getColumnList();

			Map transientVars = new HashMap();
			transientVars.put("USERNAME", getUserName(request));
			transientVars.put("webApplicationContext",context);
			try {
				Step step = service.getCurrentStepId(workflow,workflowId);
				formMap = WorkFlowCommon.removeNull(service.getDocByWorkflowId(step.getId(),workflowId,step.getStepId(),workflowName));
				
				if(StringUtils.isNotBlank(opinionContent)){
					formMap.put(opinionColName, opinionContent);
					formMap.put("W_OPT_USERNAME", getUserName(request));
					formMap.put("W_OPT_USER", getRealName(request));
					formMap.put("W_OPT_DATE", DateUtils.getCurrTime());
					
					//在线审批附件	start
					businesskey = new StringBuilder("WF").append(step.getId()).toString();
					T01_attach_map t01_attach_map = new T01_attach_map();
					t01_attach_map.setBusinesskey(businesskey);
					// The attachment list is fetched before the document is saved and each record
					// is modified afterwards; the document is saved only when opinion text is
					// present.
					List attachmentList = t01_attach_mapDAO.getT01_attach_mapList(sqlMap, t01_attach_map, 0, Integer.MAX_VALUE);
					service.doSaveAuditProjectDoc(workflow, workflowId, workflowName, formMap,request,transientVars);	
					//更改附件表记录
					if(attachmentList!=null && attachmentList.size()>0) {
						Iterator it2 = attachmentList.iterator();
						while(it2.hasNext())
						{
							t01_attach_map=(T01_attach_map)it2.next();
							t01_attach_map_pmpDAO.modifyT01_attach_map_byAttachkey("modifyT01_attach_mapByAttachkey", t01_attach_map);
						}
					}
					//在线审批附件	end
				}
				// The web application context replaces the one put in the transient vars above
				// before the action runs.
				transientVars.put("webApplicationContext",getWebApplicationContext());
				service.doAction(targetname, workflow, workflowId, workflowAction, workflowName, formMap, transientVars, request);
				
			} catch (Exception e) {
				e.printStackTrace();
				errors.add("org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage("error.common"
						, workflowId + ": " + e.getMessage()));
			}
		}
		
	}
   	request.setAttribute("WORKFLOW_MODE", "view");
   	// All failure messages from the loop are saved together in one call.
   	saveMessages(request, errors);

 	return mapping.findForward("success");
 }
	

}
