package com.privevel.common.workflow.client.handle;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Looked up by workflow name under the SAVE key; the Map returned by handle replaces the document
 * that is then saved.
 */
public interface BaseWorkflowSaveHandle extends BaseWorkflowHandle {

	/**
	 *  流程文档 在流程发起之后 首次保存动作实现这个接口 
	 * 需要在 spring 文件中声明
	 * 
	 * @param doc (处理过程使用)
	 * @param transientVars 速态量(workflow节点名称, 操作人用户名)
	 * @throws Exception
	 */
	public Map handle( HttpServletRequest request, String module , Map doc, Map transientVars) throws Exception;
	
}
