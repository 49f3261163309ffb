/*
 * Deletes a workflow instance by marking it KILLED. A completed instance is refused. An instance
 * with no history steps is always killed; one with history is killed only when the caller's target
 * is "workflowdredgelist". The request then forwards to that target, with any refusal shown as an
 * error message.
 */
package com.privevel.common.workflow.client.controller;

import com.privevel.common.workflow.ISTWorkflow;
import com.opensymphony.workflow.spi.WorkflowEntry;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.springframework.context.ApplicationContext;

public class DeleteAction extends WorkflowBaseAction {
	
	
	public ActionForward execute(
			ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response
	)throws Exception{

	ActionMessages errors = new ActionMessages();
	ApplicationContext applicationContext = getWebApplicationContext();
	String target = StringUtils.trimToEmpty(request.getParameter("target"));
	
	try{
		// The id comes from the parameter, or from a request attribute when the parameter is
		// missing or not numeric; a missing attribute parses to 0.
		long workflowId = NumberUtils.toLong(request.getParameter("WORKFLOW_ID"),-1);

		if(workflowId==-1){
			workflowId = NumberUtils.toLong((String)request.getAttribute("WORKFLOW_ID"));
		}
		ISTWorkflow workflow = (ISTWorkflow)applicationContext.getBean("clientWorkflow");
		
		if(WorkflowEntry.COMPLETED== workflow.getEntryState(workflowId)){
			throw new Exception("流程已经结束，不能删除！");
		}
        List stepList = workflow.getHistorySteps(workflowId);
		
		// Having no history steps means the instance has not moved past its first step, the draft
		// state that may always be deleted.
		if(stepList==null || stepList.isEmpty()){
			workflow.changeEntryState(workflowId, WorkflowEntry.KILLED);
		}else{
			if("workflowdredgelist".equals(target)){
				workflow.changeEntryState(workflowId, WorkflowEntry.KILLED);
			}else{
				throw new Exception("不是拟稿状态，不能删除！");
			}		
		}
        
	}catch(Exception e){
		e.printStackTrace();
		errors.add( "org.apache.struts.action.GLOBAL_MESSAGE"
				, new ActionMessage("error.common"
						, e.getMessage()));
		saveMessages( request, errors );
	}
    // The target parameter, empty when absent, picks the forward whether or not the delete
    // succeeded.
    return mapping.findForward(target);
	}

}
