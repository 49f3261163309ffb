package com.privevel.common.workflow.client.handle;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 
 *  
 *  <p>
 *   流程 初始化完成后，需要的一些额外操作 调用该服务 该接口 需要 实现并且声明到spring 文件中
 *  该接口中的handle 方法 会被流程引擎 在流程初始化完成后调用    
 *  
 */
public interface BaseWorkflowInitHandle extends BaseWorkflowHandle {

	/**
	 *  流程文档 在流程发起之后 首次修改实现该接口 
	 * 需要在 spring 文件中声明
	 * 
	 * @param doc (处理过程使用)
	 * @param transientVars 速态量(workflow节点名称, 操作人用户名)
	 * @throws Exception
	 */
	public Map handle( HttpServletRequest request, String module ,final String username, Map doc, Map transientVars) throws Exception;
	
}
