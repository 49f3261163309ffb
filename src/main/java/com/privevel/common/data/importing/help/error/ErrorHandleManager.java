/*
 * Picks the handler by a case-insensitive match on the DTO's type string; only the logger type is
 * recognised, and any other type yields null, so callers must check the result before calling
 * handle.
 */
package com.privevel.common.data.importing.help.error;

import com.privevel.common.data.importing.ConstantImporting;

public class ErrorHandleManager {

	/**
	 * 获取错误处理对象
	 * 
	 * @param ehdto
	 *            错误处理参数封装对象
	 * @return 错误处理对象，类型不支持时为null
	 */
	public static A_ErrorHandle getErrorHandleObject(ErrorHandleDto ehdto) {
		A_ErrorHandle a_ErrorHandle = null;
		if (ConstantImporting.ERROR_HANDLE_TYPE_LOGGER.equalsIgnoreCase(ehdto.getErrorHandleType())) {
			a_ErrorHandle = new LoggerErrorHandle(ehdto);
		}
		return a_ErrorHandle;
	}
}
