package com.privevel.common.workflow.client.dto;

import java.util.ArrayList;
import java.util.List;

/**
 *<p>Title:流程表单定义</p>
 *<p>Description:表单定义文件的 table 元素，由 WorkFormSpringFactory 通过 Digester 生成</p>
 */
public class FormTable {

	/** 表单名(表名)，同时作为流程表单名称和 Struts forward 名称 */
	private String tablename = null;

	/** 表单字段列表 (FormColumn) */
	private List columnList = new ArrayList();

	public String getTablename() {
		return tablename;
	}

	public void setTablename(String tablename) {
		this.tablename = tablename;
	}

	public List getColumnList() {
		return columnList;
	}

	/**
	 * 添加表单字段 (table/column 元素解析完成后调用)
	 */
	public void addColumnList(FormColumn column) {
		columnList.add(column);
	}
}
