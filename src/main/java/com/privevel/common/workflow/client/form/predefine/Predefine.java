/*
 * Declares one method that supplies a string value from the Spring context, a CatchManager and the
 * current HTTP request, for use while a form is generated.
 */
package com.privevel.common.workflow.client.form.predefine;

import com.privevel.common.jcs.CatchManager;

import javax.servlet.http.HttpServletRequest;

import org.springframework.context.ApplicationContext;

/**
 * 
 *  预定义常量
 *  <p>
 *  表单预定义常量    
 *  用于表单生成的过程中 生成函数内部常量
 *  
 */
public interface Predefine {
	
	public String getValue( ApplicationContext context,  CatchManager cm,HttpServletRequest request);

}
