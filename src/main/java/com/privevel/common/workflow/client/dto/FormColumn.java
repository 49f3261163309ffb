package com.privevel.common.workflow.client.dto;

import java.util.ArrayList;
import java.util.List;

/**
 *<p>Title:流程表单字段定义</p>
 *<p>Description:表单定义文件的 table/column 元素</p>
 * type: 0 普通字段, 1 预定义字段(source 为 Predefine 类名), 3 意见字段, 4 子表(复制), 5 SQL 查询, 6 子表(只读)
 */
public class FormColumn {

	/** 字段名 */
	private String name = null;

	/** 字段类型 */
	private String type = null;

	/** 可编辑的步骤(逗号分隔) */
	private String step = "";

	/** 来源: Predefine 类名、子表名或 SQL */
	private String source = null;

	/** 关联字段 */
	private String ref = null;

	/** 子表字段 */
	private List subcolumn = new ArrayList();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getStep() {
		return step;
	}

	public void setStep(String step) {
		this.step = step;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getRef() {
		return ref;
	}

	public void setRef(String ref) {
		this.ref = ref;
	}

	public List getSubcolumn() {
		return subcolumn;
	}

	/**
	 * 添加子表字段 (subcolumn 元素的内容)
	 */
	public void addSubcolumn(String column) {
		subcolumn.add(column);
	}
}
