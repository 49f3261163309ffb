package com.privevel.common.workflow.client.handle;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.context.ApplicationContext;

/**
 * 
 *  
 *  <p>
 *    编辑过程中使用的接口 (设置单据显示过程使用)
 *  流程发起前调用的实现类     
 *  流程发起前做一些特现实处理 比如发起前显示下载空白表单文档 还有发起前动态 显示 带入一些属性
 *  
 */
public interface BaseWorkflowEditHandle extends BaseWorkflowHandle{

	/**
	 *  编辑过程中使用的接口 (设置单据显示过程使用)
	 *  需要返回初始化之后的单据对象
	 *  
	 * @param request (requestcontext)
	 * @param module 模块
	 * @param context (spring容器)
	 * @param doc 文档对象
	 * @return doc (这里要注意doc可能为空 所以需要在该方法中判断 是否为空 为空则手工初始化一个doc对象)
	 */
	public Map handle(HttpServletRequest request , String module  , ApplicationContext context, Map doc);
}
