/*
 * Loads an existing workflow instance's form and decides whether the current user may edit it. The
 * instance id comes from the request parameter, or else from a request attribute. The step is
 * taken from the current steps, or from the history when none are current, and that step's
 * document is fetched through the workflow service. After the mode is chosen and attachments are
 * loaded, a handler class from the "EDIT" section of the factory map post-processes the form map.
 * The results are exposed as request attributes for the page chosen by form name.
 */
package com.privevel.common.workflow.client.controller;

import com.privevel.common.workflow.ISTWorkflow;
import com.privevel.common.workflow.client.WorkFlowCommon;
import com.privevel.common.workflow.client.config.WorkflowSpringFactory;
import com.privevel.common.workflow.client.dto.FormTable;
import com.privevel.common.workflow.client.handle.BaseWorkflowEditHandle;
import com.privevel.common.workflow.client.service.WorkFlowService;
import com.opensymphony.workflow.spi.Step;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.springframework.context.ApplicationContext;

public class EditAction extends WorkflowBaseAction {

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		ApplicationContext applicationContext = this.getWebApplicationContext();
		Map formMap = null;
		WorkflowSpringFactory factory = (WorkflowSpringFactory) applicationContext
				.getBean("workflowSpringFactory");
		Map factoryMap = (Map) factory.getMap().get("EDIT");
		String className = ""; 
		String mode = "view";
		
		// The -1 default marks a missing or non-numeric parameter, and only then is the attribute
		// read. The attribute lookup has no explicit default, so an absent or non-numeric
		// attribute yields 0.
		long workflowId = NumberUtils.toLong(request.getParameter("WORKFLOW_ID"), -1);//首先从Request中获取
		if (workflowId == -1) //从Attribute中获取
			workflowId = NumberUtils.toLong((String) request.getAttribute("WORKFLOW_ID"));
		
		WorkFlowService service = (WorkFlowService) this.getWebApplicationContext().getBean("workflowService");
		ISTWorkflow workflow = (ISTWorkflow) this.getWebApplicationContext().getBean("clientWorkflow");
		String workflowName = workflow.getFormName(workflowId);//获取表单名称
		
		Step step = null;
		List list = workflow.getCurrentSteps(workflowId); 
		// An empty current-step list means no step is active, so the history is searched instead.
		if (list == null || list.size() == 0) { //从历史记录中查询数据
			list = workflow.getHistorySteps(workflowId);
			if (list == null || list.size() == 0)
				throw new Exception("list为空");	
			// With two or more history steps the element at index 1 is used, otherwise the only
			// one at index 0; for example, a history of three steps yields the second entry.
			step = (Step)list.get(list.size() > 1 ? 1 : 0);//经过审核的历史记录
		}else 
			step = (Step)list.get(0);
		
		// The step record id, the entry id and the step definition id, together with the form
		// name, locate the stored document.
		formMap = service.getDocByWorkflowId(step.getId(), step.getEntryId(), step.getStepId(), workflowName);
		formMap = WorkFlowCommon.removeNull(formMap);
		
		Map map = (Map) this.getWebApplicationContext().getBean("workTableFactory");
		FormTable table = (FormTable) map.get(workflowName); 
		List columnlist = table.getColumnList();
		// Failures while applying field settings for this step are only printed, so the page still
		// renders.
		try {
			this.getFieldStep(step,columnlist,request);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// 查找权限,根据流程变量WORKFLOW_MODE来，所有者或代理人可编辑
		
		if(
				((this.getUserName(request).equals(step.getOwner())
						&& StringUtils.trimToEmpty(request.getParameter("WORKFLOW_MODE")).equals("edit")))||
				(StringUtils.trimToEmpty((String) request.getAttribute("WORKFLOW_MODE")).equals("edit"))||
				(service.isAgentUser(this.getUserName(request), step.getOwner(), workflowName,workflowId)
						&& StringUtils.trimToEmpty(request.getParameter("WORKFLOW_MODE")).equals("edit")))
		{
			// Edit is granted in three cases: the user owns the step and asked for edit; an
			// earlier action set the WORKFLOW_MODE attribute to edit, with no owner check; or the
			// user is the owner's agent and asked for edit. Every other case stays in view mode.
			mode = "edit";
		}
		
		// Attachments are listed with the same mode, so their editability follows the form's.
		this.getAttachmentList(request, (String) formMap.get("DOCATTCHID"),mode,"","06","","");
		
		if (workflowName != null){
			// A form name without its own entry uses the "DEFAULT" handler class.
			className = (String) factoryMap.get(workflowName) != null ? (String) factoryMap.get(workflowName)  
					: (String) factoryMap.get("DEFAULT");
			
			try {
				// A new handler is created for each request; reflection failures are printed and
				// the unprocessed form map is kept.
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
		
		// The cached "T16005" map supplies the review-opinion choices.
		Map opinionMap = cm.getMapFromCache("T16005");
		
		request.setAttribute("opinionMapEntrySet",opinionMap.entrySet());// 审核意见
		request.setAttribute("FORM_MAP", formMap);//FormMap
		request.setAttribute("WORKFLOW_ID", String.valueOf(workflowId));//流程编号
		request.setAttribute("WORKFLOW_NAME", workflowName);//流程对应表单的名称
		request.setAttribute("WORKFLOW_MODE", mode); //流程表单工作模式
		
		// A handler may redirect to another forward by putting "workflowName" in the map. This
		// runs after the attributes are set, so WORKFLOW_NAME still holds the real form name.
		if(StringUtils.isNotEmpty((String) formMap.get("workflowName")))
		{
		    workflowName = (String) formMap.get("workflowName");
		}
		return mapping.findForward(workflowName);
	}

}
