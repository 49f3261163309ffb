package com.privevel.common.fusioncharts.getdataset;

import java.util.List;

/**
 * Input for the dataset builders. All fields start null except payFlag, which defaults to "0",
 * meaning not a payment slip.
 */
public class GetDataSetDto {
	/** 图表的种类 */
	private String chartType = null;

	/** 数据集 */
	private List dataList = null;

	/** 图表的宽度 */
	private String width = null;

	/** 图表的高度 */
	private String heigth = null;

	/** x轴标题 */
	private String xTitle = null;

	/** y轴标题 */
	private String yTtitle = null;

	/** 副y轴标题 */
	private String syTitle = null;

	/** 图表标题 */
	private String caption = null;

	/** 付款单标志 0：非付款单 1：付款单 */
	private String payFlag = "0";

	/**
	 * @return chartType
	 */
	public String getChartType() {
		// GetDatasetManager matches this by substring against its type lists; a null value throws
		// there.
		return chartType;
	}

	/**
	 * @param chartType
	 *            要设置的 chartType
	 */
	public void setChartType(String chartType) {
		this.chartType = chartType;
	}

	/**
	 * @return dataList
	 */
	public List getDataList() {
		// Each element is expected to be a Map of String keys and values, read as "x", "y",
		// "series" and, for combination charts, "parentYAxis". The list itself is returned, not a
		// copy.
		return dataList;
	}

	/**
	 * @param dataList
	 *            要设置的 dataList
	 */
	public void setDataList(List dataList) {
		this.dataList = dataList;
	}

	/**
	 * @return width
	 */
	public String getWidth() {
		return width;
	}

	/**
	 * @param width
	 *            要设置的 width
	 */
	public void setWidth(String width) {
		this.width = width;
	}

	/**
	 * @return heigth
	 */
	public String getHeigth() {
		return heigth;
	}

	/**
	 * @param heigth
	 *            要设置的 heigth
	 */
	public void setHeigth(String heigth) {
		this.heigth = heigth;
	}

	/**
	 * @return xTitle
	 */
	public String getxTitle() {
		return xTitle;
	}

	/**
	 * @param xTitle
	 *            要设置的 xTitle
	 */
	public void setxTitle(String xTitle) {
		this.xTitle = xTitle;
	}

	/**
	 * @return yTtitle
	 */
	public String getyTtitle() {
		// A_getdataset uses this one value for both the y axis and the primary y axis titles.
		return yTtitle;
	}

	/**
	 * @param yTtitle
	 *            要设置的 yTtitle
	 */
	public void setyTtitle(String yTtitle) {
		this.yTtitle = yTtitle;
	}

	/**
	 * @return syTitle
	 */
	public String getSyTitle() {
		return syTitle;
	}

	/**
	 * @param syTitle
	 *            要设置的 syTitle
	 */
	public void setSyTitle(String syTitle) {
		this.syTitle = syTitle;
	}

	/**
	 * @return caption
	 */
	public String getCaption() {
		return caption;
	}

	/**
	 * @param caption
	 *            要设置的 caption
	 */
	public void setCaption(String caption) {
		this.caption = caption;
	}

	/**
	 * @return payFlag
	 */
	public String getPayFlag() {
		// Passed straight to the painter; setting null replaces the "0" default with null.
		return payFlag;
	}

	/**
	 * @param payFlag
	 *            要设置的 payFlag
	 */
	public void setPayFlag(String payFlag) {
		this.payFlag = payFlag;
	}

}
