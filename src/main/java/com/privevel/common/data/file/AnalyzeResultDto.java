/*
 * Holds the outcome of analysing a file: column metadata and rows of preview data, kept as two
 * serializable lists behind plain accessors. Both lists are null until set.
 */
package com.privevel.common.data.file;

import com.privevel.common.data.meta.ColumnMeta;
import com.privevel.common.data.result.RowData;

import java.io.Serializable;
import java.util.List;

/**
 * 文件分析结果：推断出的列信息及预览数据
 */
public class AnalyzeResultDto implements Serializable {

	private static final long serialVersionUID = 5195307731694285410L;
	/** 列信息 */
	private List<ColumnMeta> columns;
	/** 预览数据 */
	private List<RowData> data;

	public List<ColumnMeta> getColumns() {
		return columns;
	}

	public void setColumns(List<ColumnMeta> columns) {
		this.columns = columns;
	}

	public List<RowData> getData() {
		return data;
	}

	public void setData(List<RowData> data) {
		this.data = data;
	}
}
