package com.privevel.common.workflow.client.handle;

/**
 * 
 *  
 *  <p>
 *    工作流实体接口 所有和工作流需要接合的模块都需要实现 该接口
 *  对已有的接口方法分离 分别实现对应区域控制
 *  
 */
public interface BaseWorkflowHandle {

}
