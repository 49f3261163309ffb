/*
 * Template for reporting collected problems: handle runs the message, error and exception steps in
 * that order, and an exception from any step is printed, skipping the later steps.
 */
package com.privevel.common.data.importing.help.error;

public abstract class A_ErrorHandle {
	protected ErrorHandleDto dto = null;

	/**
	 * 错误处理的入口方法
	 */
	public void handle() {
		try {
			handleMessage();
			handleError();
			handleException();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void initParameter(ErrorHandleDto erroeHandleDto) {
		this.dto = erroeHandleDto;
	}

	protected abstract void handleMessage() throws Exception;

	protected abstract void handleError() throws Exception;

	protected abstract void handleException() throws Exception;
}
