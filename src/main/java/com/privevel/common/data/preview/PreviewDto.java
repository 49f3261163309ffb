/*
 * Carries the settings for one preview run: the source type, location or stream, separator, row
 * cap, title handling, sheet choice and length multiplier. PreviewManager fills an empty
 * previewType from filePath, and A_Preview caps previewCount and reads isContainTitle and expand.
 */
package com.privevel.common.data.preview;

import java.io.InputStream;

/**
 * <p>类名称：PreviewDto</p>
 * <p>类描述：数据预览DTO对象</p>
 */
public class PreviewDto {
	
	/**
	 * When empty, PreviewManager.getPreviewType guesses it from filePath.
	 */
	private String previewType = null; //预览来源类型
	/**
	 * Its extension decides the preview type when none is set.
	 */
	private String filePath = null; //源地址/路径
	private InputStream inputStream = null;//文件输入流对象
	private String splitChart = null;//字段分隔符
	/**
	 * Values above PreviewConstant.PREVIEW_LIMIT are lowered to it by A_Preview.
	 */
	private int previewCount = 0;//预览上限（最多预览多少行数）
	/**
	 * When true, A_Preview keeps row 0 out of the type and length statistics.
	 */
	private boolean isContainTitle = false;//是否包含表头字段行
	private int title_index = 0;	//表头行数
	private String sheetName = null;//表sheet名字
	/**
	 * Zero-based sheet position; 0 means the first sheet.
	 */
	private int sheetAt = 0; //默认第一张表格进行预览
	/**
	 * A_Preview multiplies every non-date column length by this; the default 1 keeps the measured
	 * length.
	 */
	private int expand = 1; //字段放大系数
	
	public String getPreviewType() {
		return previewType;
	}
	public void setPreviewType(String previewType) {
		this.previewType = previewType;
	}
	public String getFilePath() {
		return filePath;
	}
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
	public InputStream getInputStream() {
		return inputStream;
	}
	public void setInputStream(InputStream inputStream) {
		this.inputStream = inputStream;
	}
	public String getSplitChart() {
		return splitChart;
	}
	public void setSplitChart(String splitChart) {
		this.splitChart = splitChart;
	}
	public int getPreviewCount() {
		return previewCount;
	}
	public void setPreviewCount(int previewCount) {
		this.previewCount = previewCount;
	}
	public boolean isContainTitle() {
		return isContainTitle;
	}
	public void setContainTitle(boolean isContainTitle) {
		this.isContainTitle = isContainTitle;
	}
	public String getSheetName() {
		return sheetName;
	}
	public void setSheetName(String sheetName) {
		this.sheetName = sheetName;
	}
	public int getSheetAt() {
		return sheetAt;
	}
	public void setSheetAt(int sheetAt) {
		this.sheetAt = sheetAt;
	}
	public int getTitle_index() {
		return title_index;
	}
	public void setTitle_index(int titleIndex) {
		title_index = titleIndex;
	}
	public int getExpand() {
		return expand;
	}
	public void setExpand(int expand) {
		this.expand = expand;
	}
}
