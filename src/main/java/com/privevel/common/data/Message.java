/*
 * An unchangeable result message that pairs a type code with its text. Both are set once by the
 * constructor and only read afterwards.
 */
package com.privevel.common.data;

import java.io.Serializable;

/**
 * 处理结果信息，类型取值见Constants.MESSAGE_TYPE_NORMAL/WARN/ERROR（1/2/3）
 */
public class Message implements Serializable {

	private static final long serialVersionUID = -1771032180913652771L;
	/** 信息类型 */
	private int type;
	/** 信息内容 */
	private String text;

	public Message(int type, String text) {
		this.type = type;
		this.text = text;
	}

	public int getType() {
		return type;
	}

	public String getText() {
		return text;
	}
}
