/*
 * Drives workflow instances and keeps their form rows, attachments and delegated work items in
 * step with the engine. Each entry point reads the current step, keys attachments as "WF" plus the
 * step id, writes the form through WorkFormDao and records work items through WorkAgencyDao. It
 * then runs a handler class listed in the workflowSpringFactory map under "INIT", "ACTION" or
 * "SAVE", chosen by workflow name with a "DEFAULT" fallback and built by reflection. doInitialize
 * starts an instance, doAction advances one and undoes on failure, and doSaveAuditProjectDoc saves
 * at the current step without moving it.
 */
package com.privevel.common.workflow.client.service;

import com.privevel.common.AuthBean;
import com.privevel.common.attachment.bo.AttachmentManage;
import com.privevel.common.util.DateUtils;
import com.privevel.common.workflow.ISTWorkflow;
import com.privevel.common.workflow.client.WorkFlowCommon;
import com.privevel.common.workflow.client.config.WorkflowSpringFactory;
import com.privevel.common.workflow.client.dao.WorkAgencyDao;
import com.privevel.common.workflow.client.dao.WorkFormDao;
import com.privevel.common.workflow.client.handle.BaseWorkflowActionHandle;
import com.privevel.common.workflow.client.handle.BaseWorkflowInitHandle;
import com.privevel.common.workflow.client.handle.BaseWorkflowSaveHandle;
import com.privevel.common.workflow.client.soap.ClientWorkflow;
import com.opensymphony.workflow.spi.Step;
import com.opensymphony.workflow.spi.WorkflowEntry;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.dao.DataAccessException;

public class WorkFlowService {

	/**
	 * All four collaborators stay null until their setters are called, and every public method
	 * except getCurrentStepId uses at least one of them.
	 */
	private WorkFormDao workFormDao = null;

	private WorkAgencyDao workAgencyDao = null;
	
	private AttachmentManage attachmentManage = null;
	
	private WorkflowSpringFactory workflowSpringFactory = null;

	public void setWorkFormDao(WorkFormDao workFormDao) {
		this.workFormDao = workFormDao;
	}
	
	public void setAttachmentManage(AttachmentManage attachmentManage) {
		this.attachmentManage = attachmentManage;
	}
	
	public void setWorkAgencyDao(WorkAgencyDao workAgencyDao) {
		this.workAgencyDao = workAgencyDao;
	}

	/**
	 * 注入工作流 spring
	 * 
	 * @param workflowSpringFactory
	 */
	
	public void setWorkflowSpringFactory(WorkflowSpringFactory workflowSpringFactory) {
		this.workflowSpringFactory = workflowSpringFactory;
	}
	
	
	
	/**
	 *  工作流初始化 服务接口
	 * @param workflow 工作流
	 * @param workflowName 工作流定义名称
	 * @param tablename 表单名
	 * @param doc 文档
	 * @param transientVars 不定量(User user,String workflowname,String doctableName)
	 * @param username 初始化工作流的用户名
	 * @param request 
	 * @return long  流程实例ID
	 * @throws Exception
	 */

	
	public long doInitialize(ISTWorkflow workflow, String workflowName, String tablename, Map doc, Map transientVars, String username, HttpServletRequest request) throws Exception{
			// The catch block rethrows, so -1 never reaches the caller: either initialize succeeds
			// or an exception propagates.
			long wfId = -1;
			try{
				//执行workflow ,并返回wfId 流程实例ID
				wfId = workflow.initialize(username , workflowName  , WorkFlowCommon.INIT_ACT_ID, transientVars);
				
				// The first current step supplies both the attachment key and the form row ID.
				// Example: step id 37 gives key WF37 and ID 37.
				Step step = getCurrentStepId(workflow,wfId);
				
				if(request != null){
					attachmentManage.saveAttachmentPmp(request,"WF"+step.getId());
					
					doc.put("DOCATTCHID", "WF"+step.getId());
				}
				
				doc.put("ENTRYID", wfId);
				doc.put("ID", step.getId());
				
				
				
				if( workflowName != null ){
					
					// The handler is looked up by workflow name, falling back to the "DEFAULT"
					// entry. If neither entry exists, className is null and trim throws, which
					// leaves this method as an exception.
					Map handles = (Map)workflowSpringFactory.getMap().get("INIT");
					
					String className = handles.get(workflowName) != null ? (String) handles.get(workflowName) : (String) handles.get("DEFAULT");
						
					// Reflection failures are only printed: doc then keeps its earlier contents
					// and the form is still saved. Exceptions thrown by the handler itself are not
					// caught here and propagate.
					try {
						Class cls = Class.forName(className.trim());
						BaseWorkflowInitHandle init = (BaseWorkflowInitHandle)cls.newInstance();
						// The handler's returned map replaces doc, so putOrginuser and
						// saveWorkForm both work on the handler's result.
						doc = init.handle(  request ,workflowName, username  , doc , transientVars );
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
						
					} catch (InstantiationException e) {
						e.printStackTrace();
						
					} catch (IllegalAccessException e) {
						e.printStackTrace();
						
					}
				
					workAgencyDao.putOrginuser(tablename,doc,username);
					
					//直接插入流程表单记录相关数据
					workFormDao.saveWorkForm(step.getId(), wfId, step.getStepId(), tablename, doc);

				}
			}catch(Exception ex){
				throw ex;
			}
			return wfId;
	
	}


	/**
	 * Returns the first entry of the engine's current steps. When the list is null or empty, it
	 * throws an Exception with an empty message, which callers here pass on.
	 */
	public Step getCurrentStepId(ISTWorkflow workflow , long wfId) throws Exception{
			
		List cSteps = workflow.getCurrentSteps(wfId);
		if( cSteps != null && cSteps.size() !=0 ){
			return  (Step)cSteps.get(0);
		}else{
			throw new Exception("");
		}
	
	}

	
	
	/**
	 *  工作流流程动作
	 *  流转
	 * @param username 
	 * @param workflow 工作流
	 * @param wfId  当前流程ID
	 * @param actionId 动作ID
	 * @param tablename 工作名
	 * @param doc 
	 * @param transientVars 不定量(User user,String workflowname,String doctableName)
	 * @throws Exception
	 * 
	 */
	public void doAction(String  username, ISTWorkflow workflow, long wfId, int actionId, String tablename, Map doc, Map transientVars, HttpServletRequest request) throws Exception{
		 // Both start as null so the catch block can tell whether the engine had already produced
		 // a new step before the failure.
		 Step hisStep = null;
	     Step step = null;
		try{
			//获取当前操作员 step
			hisStep =  getCurrentStepId( workflow ,wfId );
			
			//删除step 对应的委托工作项
			workAgencyDao.deleteAgencyWork( hisStep.getId() );
			
			//插入用户 step 对应的委托工作项
			workAgencyDao.saveAgencyWork(tablename, wfId,hisStep.getId(), (String)transientVars.get("USERNAME"));
			
			// The work items are rewritten for the old step before advancing, so they describe the
			// step the user just acted on.
			workflow.doAction( username, wfId, actionId , transientVars );
			
			String workflowName = tablename;
				
			
			// 4: 流程已完成
			if(workflow.getEntryState(wfId) != WorkflowEntry.COMPLETED){
			
				//修改工作表单数据到数据表 表单结构目录的表单内容   type 文件附件类型见 AttachmentManage
				step = getCurrentStepId(workflow , wfId);
				
				
				if(request != null){
					attachmentManage.copyAttachmentPmp(request , "WF"+step.getId());
					
					doc.put("DOCATTCHID", "WF"+step.getId());
				}
				
				workFormDao.saveWorkForm(step.getId(), wfId, step.getStepId() , tablename ,doc);
				
				//把表单子表拷贝
				workFormDao.copySubTable(hisStep.getId() , step.getId() , tablename);

				//记录上一步骤的操作人和时间
				
				workFormDao.saveOperating( step.getPreviousStepIds()[0] , (String)transientVars.get("USERNAME"), com.privevel.common.util.DateUtils.dateToString(step.getStartDate()) );
			}
			
			
			
			// workflowName is the table name here, and handlers come from the "ACTION" map. Unlike
			// the init and save paths, reflection errors are not caught locally, so they reach the
			// outer catch, may trigger undo, and are rethrown.
			if( workflowName != null ){
				
				Map handles = (Map)workflowSpringFactory.getMap().get("ACTION");
				
				String className = handles.get(workflowName) != null ? (String) handles.get(workflowName) : (String) handles.get("DEFAULT");
				
					Class cls = Class.forName(className.trim());
						
						
				
					BaseWorkflowActionHandle handle = (BaseWorkflowActionHandle)cls.newInstance();
					handle.handle( workflow , wfId , doc, transientVars );
			}
			
			

						
		}catch(Exception e){
			e.printStackTrace();
			//需要回滚处理 这里使用undo
			if(workflow instanceof ClientWorkflow && step != null && hisStep != null){
				workflow.undoAction(step.getId(), hisStep.getId());
			}
			
			throw e;
		}

	}


	/**
	 *  文档保存 [ 什么也不跳转 ]
	 *  ------------------------------------<br>
	 * @param workflow 工作流
	 * @param wfId 当前流程ID
	 * @param workflowName 工作名
	 * @param doc 
	 * @param transientVars
	 * @throws Exception
	 */
	public void doSaveAuditProjectDoc(ISTWorkflow workflow ,long wfId,String workflowName,Map doc,HttpServletRequest request, Map transientVars) throws Exception{
		
		
		try{
			Step cstep = this.getCurrentStepId(workflow, wfId);
				
			if(request != null){
				attachmentManage.saveAttachmentPmp(request,"WF"+cstep.getId());
				
				doc.put("DOCATTCHID", "WF"+cstep.getId());
			}
			
			
	
			
			
			
			// 修改 该对象保存到 对应的 数据表里
			doc.put("ID", Integer.valueOf(cstep.getId()+""));
			
			if( workflowName != null ){
				
				
				// Save handlers come from the "SAVE" map with the same fallback and the same
				// printed-only reflection errors as the init path.
				Map handles = (Map)workflowSpringFactory.getMap().get("SAVE");
				
				String className = handles.get(workflowName) != null ? (String) handles.get(workflowName) : (String) handles.get("DEFAULT");
					
					
				try {
					Class cls = Class.forName(className.trim());
					BaseWorkflowSaveHandle init = (BaseWorkflowSaveHandle)cls.newInstance();
					doc = init.handle(  request ,workflowName, doc , transientVars );
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
					
				} catch (InstantiationException e) {
					e.printStackTrace();
					
				} catch (IllegalAccessException e) {
					e.printStackTrace();
					
				}
			}
			
			
			// With a request, the username comes from the session's authBean; without one it
			// comes from transientVars, as in doAction.
			String username;
			if(request != null){
				HttpSession session = request.getSession();
				
				AuthBean authBean = (AuthBean) session.getAttribute("authBean");
				
				// Expects the session to hold an AuthBean under "authBean" with a loaded user.
				username = authBean.getAuthToken().getT00_user().getUsername();
			}else{
				username = (String)transientVars.get("USERNAME");
			}
			
			
		
			
			workAgencyDao.putOrginuser(workflowName,doc,username);
			
			// This updates the existing row for the current step rather than inserting one, since
			// the instance does not move.
			workFormDao.updateWorkForm( cstep.getId() , wfId , cstep.getStepId() , workflowName , doc );
			
			//删除step 对应的委托工作项
			workAgencyDao.deleteAgencyWork(cstep.getId());
			
			//插入用户 step 对应的委托工作项
			workAgencyDao.saveAgencyWork(workflowName, wfId,cstep.getId(),username);
			
			
			
			
	    

						
		}catch(Exception ex){
				throw ex;
		}

	}
	
	
	
	
	
	
	
	/**
	 *
	 * 获取文档信息根据ID
	 *
	 * @param id long
	 * @return 文档信息 Map
	 */
	public Map getDocByWorkflowId(long id,long wfId,long stepId,String tableName) throws DataAccessException{

			// Passes all four keys straight to WorkFormDao, which decides which row matches.
			return workFormDao.getDocByWorkflowId( id, wfId, stepId , tableName);
		

	}
	
	
	/**
	 * Passes the check unchanged to WorkAgencyDao.
	 */
	public boolean isAgentUser(String loginUser,String owner,String workflowname,long workflowid){
		return workAgencyDao.isAgentUser(loginUser, owner, workflowname, workflowid);
	}

}
