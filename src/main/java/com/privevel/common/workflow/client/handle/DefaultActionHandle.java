/*
 * Fallback post-transition handler with an empty body, so the document and transient variables
 * stay as they were.
 */
package com.privevel.common.workflow.client.handle;

import com.privevel.common.workflow.ISTWorkflow;

import java.util.Map;

/**
 * 默认动作处理 (ACTION / DEFAULT): 流转后无额外操作。
 */
public class DefaultActionHandle implements BaseWorkflowActionHandle {

	public void handle(ISTWorkflow workflow, long wfId, Map doc, Map transientVars) throws Exception {
	}
}
