package com.privevel.common.workflow.client.handle;

import com.privevel.common.workflow.ISTWorkflow;

import java.util.Map;

/**
 * 
 *  
 *  <p>
 *   流程需要的所有 调用的模块 动作执行 需要实现 该接口
 *  动作模块接口 在 流程 动作调用的时候 调用动作模块    
 *  
 */
public interface BaseWorkflowActionHandle extends BaseWorkflowHandle {
	
	/**
	 *  流程文档 在流程以外的操作 调用这些方法 这些方法实现之后
	 * 需要在 spring 文件中声明
	 * 
	 * @param workflow  工作流 (ISTWorkflow)
	 * @param wfId (流程实例ID)
	 * @param doc(文档  处理过程使用)
	 * @param transientVars (workflow节点名称, 操作人用户名)
	 * @throws Exception
	 */
	public void handle(ISTWorkflow workflow , long wfId , Map doc, Map transientVars) throws Exception;

}
