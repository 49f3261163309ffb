/*
 * Picks a dataset builder by chart type and runs it to produce the dataset.
 */
package com.privevel.common.fusioncharts.getdataset;

import com.privevel.common.fusioncharts.ChartCommon;
import com.privevel.common.fusioncharts.ChartDataset;

public class GetDatasetManager {
	/**
	 * 功能说明：外部的接口，返回结果是取得图表的数据集
	 * 
	 * @param dto
	 * @return
	 */
	public static ChartDataset getChartDataset(GetDataSetDto dto)
			throws Exception {
		// 图表种类
		I_getdataset obj = getDatasetObject(dto);

		ChartDataset dataset = obj.getChartDataSet();
		return dataset;
	}

	/**
	 * 功能说明：根据图表种类，取得该图表的取数据对象
	 * 
	 * @param dto
	 * @return
	 */
	public static I_getdataset getDatasetObject(GetDataSetDto dto)
			throws Exception {
		// 图表种类
		String chartType = dto.getChartType();

		// Stays null for the multi-stacked and XY-plot types, which are matched here but get no
		// builder.
		I_getdataset obj = null;
		// indexOf matches when chartType occurs anywhere inside the constant string. The groups
		// are therefore tested in this order and the first one containing the type wins. A null
		// chartType makes indexOf throw NullPointerException.
		if (ChartCommon.SINGLE_CHART
				.indexOf(chartType) > -1) {
			obj = new GetSingleChartDataset(dto);
		} else if (ChartCommon.MULTI_CHART
				.indexOf(chartType) > -1) {
			obj = new GetMultiChartDataset(dto);
		} else if (ChartCommon.COMBINATION_CHART
				.indexOf(chartType) > -1) {
			obj = new GetCombinationChartDataset(dto);
		} else if (ChartCommon.MULTI_STACKED_CHART
				.indexOf(chartType) > -1) {
			// 暂时什么也不作
		} else if (ChartCommon.XYPLOT_CHART
				.indexOf(chartType) > -1) {
			// 暂时什么也不作
		} else {
			// Any type found in none of the groups ends here, with the type quoted in the message.
			throw new Exception("没有该类型图表！（" + chartType + "）");
		}
		return obj;
	}
}
