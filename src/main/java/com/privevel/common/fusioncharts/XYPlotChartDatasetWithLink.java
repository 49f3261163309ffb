/*
 * Groups scatter points (y, x and link) by series in the two inherited maps: one header map per
 * series and one point list per series.
 */
package com.privevel.common.fusioncharts;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class XYPlotChartDatasetWithLink extends ChartDataset {

	public XYPlotChartDatasetWithLink(ChartPainter paint) {
		super(paint);

	}

	/**
	 * A null series becomes "" so that it can key both maps; note that y comes before x in these
	 * arguments.
	 */
	public void addValue(String aSeries, String yValue, String xValue,
			String link) throws Exception {

		List scatterList = null;
		if (aSeries == null)
			aSeries = "";

		// Only the first point of a series stores its header, with an anchor radius of "4".
		if (!datasetMap.containsKey(aSeries)) {
			LinkedHashMap dataset_attribute = new LinkedHashMap();
			dataset_attribute.put("seriesName", aSeries);
			dataset_attribute.put("anchorRadius", "4");
			datasetMap.put(aSeries, dataset_attribute);
		}
		scatterList = (List) setMap.get(aSeries);

		if (scatterList == null) {
			scatterList = new ArrayList();
		}

		LinkedHashMap set_attribute = new LinkedHashMap();

		set_attribute.put("y", yValue);
		set_attribute.put("x", xValue);
		set_attribute.put("link", link);
		scatterList.add(set_attribute);

		// Stores a newly created list; an existing list is put back unchanged.
		setMap.put(aSeries, scatterList);
	}

}
