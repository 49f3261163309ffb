/*
 * Builds FusionCharts XML from single, linked, multi-series, XY and bean-backed datasets through
 * ChartFactory, parses it with dom4j and checks templates, attributes and element counts. sets is
 * the shared reader for the flat set elements of single-series charts. It also fills a month gap
 * with DataSupplement, runs the FusionChartsTest sample main with its output captured, and checks
 * that an unknown chart type is refused.
 */
package com.privevel.fusioncharts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.privevel.common.dataintegrity.DataSupplement;
import com.privevel.common.fusioncharts.ChartDataset;
import com.privevel.common.fusioncharts.ChartFactory;
import com.privevel.common.fusioncharts.ChartPainter;
import com.privevel.common.fusioncharts.Charts;
import com.privevel.common.fusioncharts.DefaultChartDataset;
import com.privevel.common.fusioncharts.FusionChartsTest;
import com.privevel.common.fusioncharts.MultiChartDataset;
import com.privevel.common.fusioncharts.SingleChartDataset;
import com.privevel.common.fusioncharts.SingleChartDatasetWithLink;
import com.privevel.common.fusioncharts.XYPlotChartDataset;
import com.privevel.common.fusioncharts.getdataset.GetDataSetDto;
import com.privevel.common.fusioncharts.getdataset.GetDatasetManager;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.junit.Test;

/**
 * FusionCharts XML through ChartFactory, the dataset builders and DataSupplement.
 */
public class ChartFactoryTest {

    /**
     * Parses the chart XML and returns the set children of its root in document order; a
     * multi-series chart keeps its sets under dataset elements, so this reads only flat charts.
     */
    private static List sets(Charts charts) throws Exception {
        Document doc = DocumentHelper.parseText(charts.getChartData());
        return doc.getRootElement().elements("set");
    }

    @Test
    public void singleSeriesChartCarriesNamesValuesAndLinks() throws Exception {
        SingleChartDataset plain = new SingleChartDataset(new ChartPainter("0"));
        plain.addValue("一月", "3000");
        plain.addValue("二月", "3101");
        plain.addValue("三月", "3250");
        // Chart type by name, with width and height as strings; this type comes back with the
        // free/Column2D template.
        Charts charts = ChartFactory.getChartsByChartType(plain, "Column2D", "600", "300");
        assertEquals("free/Column2D", charts.getChartTemplate());
        assertEquals("600", charts.getWidth());
        // Sets come out in addValue order, so index 1 is the second month added and index 2 holds
        // value 3250.
        List sets = sets(charts);
        assertEquals(3, sets.size());
        assertEquals("二月", ((Element) sets.get(1)).attributeValue("name"));
        assertEquals("3250", ((Element) sets.get(2)).attributeValue("value"));

        SingleChartDatasetWithLink linked = new SingleChartDatasetWithLink(new ChartPainter());
        linked.addValue("一月", "1", "a.do?m=1");
        linked.addValue("二月", "2", "a.do?m=2");
        linked.addValue("三月", "3", "a.do?m=3");
        // The pie uses the evaluation/ template and labels each set with label rather than name,
        // carrying its link alongside.
        charts = ChartFactory.createPie3D(linked);
        assertEquals("evaluation/Pie3D", charts.getChartTemplate());
        Element first = (Element) sets(charts).get(0);
        assertEquals("一月", first.attributeValue("label"));
        assertEquals("a.do?m=1", first.attributeValue("link"));
    }

    @Test
    public void multiSeriesChartHasCategoriesAndOneDatasetPerSeries() throws Exception {
        MultiChartDataset ds = new MultiChartDataset(new ChartPainter());
        for (String month : new String[] {"一月", "二月", "三月"}) {
            // Each month gets one value per series, so three months and two series give three
            // categories and two datasets.
            ds.addValue(month, "北京", "1");
            ds.addValue(month, "上海", "2");
        }
        Element root = DocumentHelper.parseText(ChartFactory.createMSColumn2D(ds).getChartData())
            .getRootElement();
        assertEquals(3, root.element("categories").elements("category").size());
        List datasets = root.elements("dataset");
        assertEquals(2, datasets.size());
        // Datasets follow the order series were first added, so index 1 is the second series; its
        // third set holds 2.
        assertEquals("上海", ((Element) datasets.get(1)).attributeValue("seriesName"));
        assertEquals("2", ((Element) ((Element) datasets.get(1)).elements("set").get(2)).attributeValue("value"));
    }

    @Test
    public void datasetsComeFromMapsAndFromBeans() throws Exception {
        // Raw maps with keys x and y, read by GetDatasetManager for a Line chart; the second row's
        // x, B, becomes the second set's name.
        List rows = new ArrayList();
        for (String[] r : new String[][] {{"A", "1"}, {"B", "2"}, {"C", "3"}}) {
            Map row = new HashMap();
            row.put("x", r[0]);
            row.put("y", r[1]);
            rows.add(row);
        }
        GetDataSetDto dto = new GetDataSetDto();
        dto.setChartType("Line");
        dto.setDataList(rows);
        ChartDataset fromMaps = GetDatasetManager.getChartDataset(dto);
        List sets = sets(ChartFactory.createLine(fromMaps));
        assertEquals("B", ((Element) sets.get(1)).attributeValue("name"));

        List beans = Arrays.asList(new Point("X", "7"), new Point("Y", "8"));
        // Takes the bean class name and the getter names for label and value; Point's getName and
        // getValue are found by reflection, so the second bean's value 8 lands in the second set.
        ChartDataset fromBeans = new DefaultChartDataset().addSingleValue(beans,
            Point.class.getName(), "getName", "getValue", new ChartPainter());
        sets = sets(ChartFactory.createColumn3D(fromBeans));
        assertEquals("8", ((Element) sets.get(1)).attributeValue("value"));
    }

    @Test
    public void scatterAxisCoversNegativeXValues() throws Exception {
        XYPlotChartDataset ds = new XYPlotChartDataset(new ChartPainter());
        // The x axis bounds are rounded out to multiples of 5: the smallest x, -23, gives -25 and
        // the largest, -7, gives -5.
        ds.setScaleStep(5);
        ds.addValue("北京", "1", "-7");
        ds.addValue("北京", "2", "-23");
        Element root = DocumentHelper.parseText(ChartFactory.createScatter(ds).getChartData()).getRootElement();
        assertEquals("-25", root.attributeValue("xAxisMinValue"));
        assertEquals("-5", root.attributeValue("xAxisMaxValue"));

        XYPlotChartDataset empty = new XYPlotChartDataset(new ChartPainter());
        empty.setScaleStep(5);
        // With no points at all the axis minimum is 0.
        root = DocumentHelper.parseText(ChartFactory.createScatter(empty).getChartData()).getRootElement();
        assertEquals("0", root.attributeValue("xAxisMinValue"));
    }

    @Test
    public void monthSeriesGapIsFilledWithTheDefault() throws Exception {
        LinkedHashMap data = new LinkedHashMap();
        data.put("2010-01-31", "5");
        data.put("2010-03-31", "7");
        // Fills from 2010-01-01 to 2010-03-15 with keys on month ends: the missing February gets
        // 2010-02-28 with 0, and March's 2010-03-31 is kept although it lies past the end date.
        LinkedHashMap filled = new DataSupplement().supplementDate(data, "2010-01-01", "2010-03-15", "4", "");
        assertEquals(Arrays.asList("2010-01-31", "2010-02-28", "2010-03-31"), new ArrayList(filled.keySet()));
        assertEquals("0", filled.get("2010-02-28"));
        assertEquals("7", filled.get("2010-03-31"));
    }

    @Test
    public void sampleMainPrintsItsCharts() throws Exception {
        // System.out is swapped for a UTF-8 buffer so the sample's printed chart XML can be
        // checked; the finally puts the old stream back even when main throws.
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            FusionChartsTest.main(new String[0]);
        } finally {
            System.setOut(old);
        }
        String printed = out.toString("UTF-8");
        assertTrue(printed.contains("<chart"));
        assertTrue(printed.contains("dddd"));
    }

    @Test
    public void unknownTypeIsRefusedAndEmptyDatasetGivesAnEmptyChart() throws Exception {
        try {
            // fail() throws an AssertionError, which catch (Exception) does not take, so a missing
            // exception still fails the test.
            ChartFactory.getChartsByChartType(new SingleChartDataset(new ChartPainter()), "Radar", "1", "1");
            fail();
        } catch (Exception e) {
            // The message names the refused type in parentheses.
            assertEquals("没有该类型图表！（Radar）", e.getMessage());
        }
        // An empty dataset still yields a chart root, just with no set children.
        Charts empty = ChartFactory.createColumn2D(new SingleChartDataset(new ChartPainter()));
        Element root = DocumentHelper.parseText(empty.getChartData()).getRootElement();
        assertEquals("chart", root.getName());
        assertTrue(root.elements("set").isEmpty());
    }

    /** A bean read through DefaultChartDataset's reflection. */
    public static class Point {
        private final String name;
        private final String value;

        public Point(String name, String value) {
            this.name = name;
            this.value = value;
        }

        /**
         * The getter names must match the strings passed to addSingleValue.
         */
        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
