/*
 * Builds the candidate list from the t00_user cache, reached through the ApplicationContext stored
 * in the document under WAC.
 */
package com.privevel.common.workflow.client.role;

import com.privevel.common.jcs.CatchManager;

import java.util.Map;
import java.util.TreeMap;

import org.springframework.context.ApplicationContext;

/**
 * 用户角色: 候选处理人为系统的全部有效用户 (缓存 t00_user: 用户名 → 姓名)。
 */
public class UserRole implements BaseRole {

	public Map getRoleMap(Map doc) {
		ApplicationContext context = (ApplicationContext) doc.get("WAC");
		CatchManager cm = (CatchManager) context.getBean("catchManager");
		// Copying into a TreeMap orders the candidates by key and leaves the cached map itself
		// unmodified.
		return new TreeMap(cm.getMapFromCache("t00_user"));
	}
}
