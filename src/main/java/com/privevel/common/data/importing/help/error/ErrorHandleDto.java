/*
 * Carries one error-handling pass: three lists (messages, error strings, exceptions), a type
 * string that picks the handler, and a buffer where handlers build a text report. The lists start
 * empty, not null, and the setters replace them outright.
 */
package com.privevel.common.data.importing.help.error;

import java.util.ArrayList;
import java.util.List;

public class ErrorHandleDto {
	private String errorHandleType = null;
	private List messageList = new ArrayList();
	private List errorList = new ArrayList();
	private List exceptionList = new ArrayList();

	/**
	 * Handling does not empty this buffer, so report text from successive passes accumulates until
	 * clearHandleResult is called.
	 */
	protected StringBuffer handleErrorResult=new StringBuffer();

	public List getMessageList() {
		return messageList;
	}

	public void setMessageList(List messageList) {
		this.messageList = messageList;
	}

	public List getErrorList() {
		return errorList;
	}

	public void setErrorList(List errorList) {
		this.errorList = errorList;
	}

	public List getExceptionList() {
		return exceptionList;
	}

	public void setExceptionList(List exceptionList) {
		this.exceptionList = exceptionList;
	}

	public String getErrorHandleType() {
		return errorHandleType;
	}

	public void setErrorHandleType(String errorHandleType) {
		this.errorHandleType = errorHandleType;
	}

	public StringBuffer getHandleErrorResult() {
		return handleErrorResult;
	}

	public void setHandleErrorResult(StringBuffer handleErrorResult) {
		this.handleErrorResult = handleErrorResult;
	}

	public void clearHandleResult() {
		handleErrorResult.delete(0, handleErrorResult.length());
	}
 
}
