/*
 * Holds the mutable outcome of one check as a validity flag plus a message. The validators start
 * from an empty message and true, then set false and a message on failure. The no-argument
 * constructor leaves the message null and the flag false.
 */
package com.privevel.common.data.validate;

/**
 * 验证结果
 */
public class ValidationResult {
	// 信息
	private String messagge;
	// 是否合法
	private boolean valid;
	
	public ValidationResult() {
		
	}
	
	public ValidationResult(String messagge, boolean valid) {
		this.messagge = messagge;
		this.valid = valid;
	}

	public String getMessagge() {
		return messagge;
	}

	public void setMessagge(String messagge) {
		this.messagge = messagge;
	}

	public boolean isValid() {
		return valid;
	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}
}
