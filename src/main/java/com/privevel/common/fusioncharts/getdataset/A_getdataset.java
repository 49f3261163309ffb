/*
 * Base for the dataset builders. The constructor stores the DTO and copies its pay flag, then
 * fills the shared painter's caption and axis titles from it. Subclasses therefore start
 * getChartDataSet with a painter that is already set up.
 */
package com.privevel.common.fusioncharts.getdataset;

import com.privevel.common.fusioncharts.ChartDataset;
import com.privevel.common.fusioncharts.ChartPainter;
import com.privevel.common.util.StringUtils;

public abstract class A_getdataset implements I_getdataset {

	protected GetDataSetDto dto = null;

	protected ChartDataset dataset = null;

	protected ChartPainter paint = new ChartPainter();

	/**
	 * initParameter must run first because initChartPainter reads dto.
	 */
	public A_getdataset(GetDataSetDto dto) {
		// 初始化参数
		this.initParameter(dto);

		// 初始化图表的参数
		this.initChartPainter();
	}

	/**
	 * 功能说明：初始化参数
	 * 
	 * @param dto
	 */
	private void initParameter(GetDataSetDto dto) {
		this.dto = dto;

		// 付款标志
		paint.setPayFlag(dto.getPayFlag());
	}

	/**
	 * 功能说明：初始化图表画面的参数
	 */
	protected void initChartPainter() {
		// 标题
		String caption = dto.getCaption();
		// A caption that StringUtils.isEmpty reports as empty falls back to a fixed default text.
		if (StringUtils.isEmpty(caption)) {
			caption = "图表展现结果";
		}
		paint.setCaption(caption);

		// x轴标题
		paint.setXAxisName(dto.getxTitle());

		// y轴标题
		paint.setYAxisName(dto.getyTtitle());

		// 主y轴标题
		paint.setPYAxisName(dto.getyTtitle());

		// 副y轴标题
		paint.setSYAxisName(dto.getSyTitle());
	}

}
