package com.privevel.common.workflow.client.role;

import java.util.Map;

/**
 * 
 *  角色定义接口
 *  <p>
 *  该接口 为工作流控制的 动作控制定制个性化 角色接口定义 该接口需要输出 特定的参数信息
 *  特殊参数控制 流程流转动作控制 实现方法 需要在 spring 文件中声明(例如 guardxml里面的onlyus 判断 还有扩展的 动作制定定制角色 )
 *  
 */
public interface BaseRole {

	/**
	 * 返回一个 map对象 map 对象需要包含 参数信息declare 里面守护对象格式
	 * 
	 * @param doc 业务文档
	 * @return map对象 map对象需要包含 参数信息declare 里面守护对象格式
	 */
	@SuppressWarnings("unchecked")
	public Map getRoleMap(Map doc);
	
}
