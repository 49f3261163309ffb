package com.privevel.common.workflow.client.handle;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.context.ApplicationContext;

/**
 * 
 *  
 *  <p>
 *  文档新增接口 发起流程之前首次新增的时候 需要实现该接口    
 * 在表单生成过程中需要使用这个类的相关方法
 *  
 */
public interface BaseWorkfolwNewHandle extends BaseWorkflowHandle {

	
	/**
	 *  流程文档 在流程发起之前 首次新增 该接口 
	 * 需要在 spring 文件中声明
	 * 
	 * @param request (requestcontext)
	 * @param module 模块
	 * @param context (spring容器)
	 * @return doc (这里要注意doc可能为空 所以需要在该方法中判断 是否为空 为空则手工初始化一个doc对象)
	 */
	public Map handle( HttpServletRequest request, String module , ApplicationContext context);
}
