/*
 * Builds a multi-series dataset for combination charts. Each call replaces the dataset with a new
 * one. It then adds one value per non-empty row of the DTO's data list, each rendered as a column
 * on the y axis that the row names.
 */
package com.privevel.common.fusioncharts.getdataset;

import com.privevel.common.fusioncharts.ChartCommon;
import com.privevel.common.fusioncharts.ChartDataset;
import com.privevel.common.fusioncharts.MultiChartDataset;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;

/**
 * 组合图表类
 * 
 */
public class GetCombinationChartDataset extends A_getdataset {

	public GetCombinationChartDataset(GetDataSetDto dto) {
		super(dto);
	}

	/**
	 * 功能说明：逻辑处理，取得图表数据集
	 * 
	 * @return
	 * @throws Exception
	 */
	public ChartDataset getChartDataSet() throws Exception {
		this.dataset = new MultiChartDataset(paint);

		// A null or empty list returns the fresh, empty dataset.
		if (CollectionUtils.isEmpty(this.dto.getDataList())) {
			return this.dataset;
		}

		List<Map<String, String>> dataList = this.dto.getDataList();

		for (Map<String, String> data : dataList) {
			// Null or empty rows are skipped rather than added as blank points, so the dataset can
			// hold fewer values than the list has rows.
			if (MapUtils.isEmpty(data)) {
				continue;
			}

			// x轴的内容
			String x = data.get(ChartCommon.CHART_X);

			// 分组
			String s = data.get(ChartCommon.CHART_SERIES);

			// 金额
			String y = data.get(ChartCommon.CHART_Y);

			// 分辨是主y轴／次y轴
			String parentYAxis = data.get(ChartCommon.PARENT_Y_AXIS);

			((MultiChartDataset) this.dataset).addValue(
					x, s, y, "Column", parentYAxis);
		}

		return this.dataset;
	}

}
