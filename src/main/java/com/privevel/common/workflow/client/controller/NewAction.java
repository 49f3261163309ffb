/*
 * Prepares an empty form for starting a new workflow. It first loads the plan for the user's
 * current project. An archived state or any exception stops the request, records an error message,
 * and forwards to target. Otherwise it builds a placeholder step at WorkFlowCommon.INIT_STEP_ID
 * and applies field settings for it. A handler from the "NEW" section of the factory map then
 * builds the form map, and the project key and name are added to it. Attributes for "new" mode are
 * set, and the forward is the form name unless the handler overrides it.
 */
package com.privevel.common.workflow.client.controller;

import com.privevel.common.Authorization;
import com.privevel.common.workflow.client.WorkFlowCommon;
import com.privevel.common.workflow.client.config.WorkflowSpringFactory;
import com.privevel.common.workflow.client.dto.FormTable;
import com.privevel.common.workflow.client.handle.BaseWorkfolwNewHandle;
import com.privevel.impfile.pmp.dao.T06_project_planDAO;
import com.privevel.impfile.pmp.dto.T06_project_plan;
import com.opensymphony.workflow.spi.SimpleStep;
import com.opensymphony.workflow.spi.Step;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.springframework.context.ApplicationContext;

public class NewAction extends WorkflowBaseAction {

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		String target = request.getParameter("target");
		
		
		 ActionMessages errors = new ActionMessages();
		try{
		T06_project_planDAO t06_project_planDAO = (T06_project_planDAO)context.getBean("t06_project_planDAO");
		 Authorization auth_temp = this.getAuthorization(request); 
		 String projectkey = auth_temp.getCurrProjectKey();	   
		 T06_project_plan t06_project_plan =	t06_project_planDAO.getT06_project_planInfo(sqlMap, projectkey);   
				
		 // State "2" marks an archived project, and the thrown message is shown to the user.
		 if ("2".equals(t06_project_plan.getState())){//归档
				throw new Exception("此项目已被归档，请重新登陆查看！");
		   } 
		}catch(Exception e1){ 
        // Any exception in this block, including a failed plan lookup, is stored both as the
        // "errors" attribute and as a global ActionMessage before returning the target forward.
        e1.printStackTrace(); 
        request.setAttribute("errors", e1.getMessage());           
        errors.add(ActionMessages.GLOBAL_MESSAGE, 
                new ActionMessage("error.common", e1.getMessage()));
                saveMessages(request, errors); 
        	
	   return mapping.findForward(target);    
	}	
		
		
		
		String workflowName = request.getParameter("WORKFLOW_NAME");
		
		ApplicationContext applicationContext = this.getWebApplicationContext();
		Map formMap = null;
		WorkflowSpringFactory factory = (WorkflowSpringFactory) applicationContext.getBean("workflowSpringFactory");
		Map factoryMap = (Map) factory.getMap().get("NEW");
		String className = ""; 
		Map map = (Map) this.getWebApplicationContext().getBean("workTableFactory");
		FormTable table = (FormTable) map.get(workflowName); 
		// An unknown form name leaves table null, so a null column list is passed on.
		List columnlist = table != null ? table.getColumnList() : null;
		// The ids are -1 because no instance exists yet; only the initial step definition id
		// drives the field settings.
		Step step = new SimpleStep(-1,-1,WorkFlowCommon.INIT_STEP_ID,-1,"",null,null,null,"",null,null);
		try {
			this.getFieldStep(step,columnlist,request);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (workflowName != null){
			
			className = (String) factoryMap.get(workflowName) != null ? (String) factoryMap.get(workflowName)  
					: (String) factoryMap.get("DEFAULT");
			
			try {
				Class clazz = Class.forName(className.trim());
				BaseWorkfolwNewHandle newHandle = (BaseWorkfolwNewHandle) clazz.newInstance();
				formMap = newHandle.handle(request, workflowName, applicationContext);	
				// Project key and name are added after the handler runs, so they replace any
				// values the handler set under those keys.
				Authorization auth = this.getAuthorization(request);
				formMap.put("PROJECTKEY", auth.getCurrProjectKey());
		        formMap.put("PROJECTNAME", auth.getCurrProjectName());
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		 
		// If reflection failed, formMap is still null here.
		request.setAttribute("FORM_MAP", formMap);
		
		request.setAttribute("WORKFLOW_MODE", "new"); //流程表单工作模式
		// Four '#'-prefixed names are passed to the page as the field list for new mode.
		request.setAttribute("WORKFLOW_FIELD", "#SUBMIT_BUTTON,#QUESTION_BUTTON,#CLOSE_BUTTON,#SEND_BUTTON");
		
        // Unlike the other actions, this stores the id as an Integer rather than a String.
        request.setAttribute("WORKFLOW_ID", -1);//流程编号
		request.setAttribute("WORKFLOW_NAME", workflowName);//流程对应表单编号 
		// 回退页面判断
		request.setAttribute("target", target);
		// The null check covers the case where the handler could not be created.
		if(formMap != null && StringUtils.isNotEmpty((String) formMap.get("workflowName")))
		{
		    workflowName = (String) formMap.get("workflowName");
		}
		return mapping.findForward(workflowName);
	}
}
