/*
 * Builds a multi-series dataset. Each call replaces the dataset, then adds the x, series and y
 * values from every non-empty row of the DTO's data list.
 */
package com.privevel.common.fusioncharts.getdataset;

import com.privevel.common.fusioncharts.ChartCommon;
import com.privevel.common.fusioncharts.ChartDataset;
import com.privevel.common.fusioncharts.MultiChartDataset;

import java.util.Map;

public class GetMultiChartDataset extends A_getdataset {

	public GetMultiChartDataset(GetDataSetDto dto) {
		super(dto);
	}

	public ChartDataset getChartDataSet() throws Exception {
		this.dataset = new MultiChartDataset(paint);

		// A null or empty list returns the fresh, empty dataset.
		if (this.dto.getDataList() == null || this.dto.getDataList().size() < 1) {
			return this.dataset;
		}

		for (int i = 0; i < this.dto.getDataList().size(); i++) {
			// Rows are raw Maps whose values are cast to String, so a non-String value throws
			// ClassCastException.
			Map data = (Map) this.dto.getDataList().get(i);

			// 数据集合有错误时，跳过
			if (data == null || data.size() < 1) {
				continue;
			}

			String x = (String) data.get(ChartCommon.CHART_X);
			String series = (String) data.get(ChartCommon.CHART_SERIES);
			String y = (String) data.get(ChartCommon.CHART_Y);
			((MultiChartDataset) this.dataset).addValue(x, series, y);
		}

		return this.dataset;
	}
}
