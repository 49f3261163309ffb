package com.privevel.common.workflow.client.config;

import java.util.HashMap;
import java.util.Map;

/**
 * 流程处理类配置: map 的键为处理类型 (NEW, EDIT, INIT, SAVE, ACTION)，
 * 值为 表单名(或 DEFAULT) → 处理类名 的 Map。
 */
public class WorkflowSpringFactory {

	private Map map = new HashMap();

	public Map getMap() {
		return map;
	}

	public void setMap(Map map) {
		this.map = map;
	}
}
