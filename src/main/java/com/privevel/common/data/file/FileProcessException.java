/*
 * A checked exception for file processing failures, built from either a message or an underlying
 * cause.
 */
package com.privevel.common.data.file;

/**
 * 文件处理异常：文件不可读、格式无法解析或标题行为空时抛出
 */
public class FileProcessException extends Exception {

	private static final long serialVersionUID = -2389521657713209562L;

	public FileProcessException(String message) {
		super(message);
	}

	public FileProcessException(Throwable cause) {
		super(cause);
	}
}
