/*
 * Holds shared chart constants: comma-separated chart type names grouped by kind, the key names
 * for x, y, series and the parent y axis, and a palette of colors.
 */
package com.privevel.common.fusioncharts;

public class ChartCommon
{
  /**
   * Each group is one comma-separated string with no spaces, so checking whether a type belongs to
   * a group means splitting or searching the string.
   */
  public static final String SINGLE_CHART = "Column3D,Column2D,Line,Area2D,Bar2D,Pie2D,Pie3D,Doughnut2D,Doughnut3D";
  public static final String MULTI_CHART = "MSColumn2D,MSColumn3D,MSLine,MSBar2D,MSBar3D,MSArea,StackedColumn3D,StackedColumn2D,StackedBar2D,StackedBar3D,StackedArea2D,MSCombi3D,MSCombi2D,MSCombiDY2D,MSColumnLine3D,StackedColumn3DLineDY,ScrollColumn2D,ScrollLine2D,ScrollArea2D,ScrollStackedColumn2D,ScrollCombi2D,ScrollCombiDY2D";
  public static final String MULTI_STACKED_CHART = "MSStackedColumn2D,MSStackedColumn2DLineDY";
  public static final String XYPLOT_CHART = "Scatter,Bubble";
  public static final String COMBINATION_CHART = "MSColumn2DLineDY,MSColumn3DLineDY";
  public static final String CHART_X = "x";
  public static final String CHART_Y = "y";
  public static final String CHART_SERIES = "series";
  /**
   * Forty six-digit hex RGB strings with no leading # sign.
   */
  public static final String[] COLOR_ARRAY = {"AFD8F8", "F6BD0F", "8BBA00", "FF8E46", "008E8E", "D64646", "8E468E", "588526", "B3AA00", "008ED6", "9D080D", "EBFA46", "A186BE", "B3B3B3", "3B10B3", "E14FFF", "750000", "842B00", "F00078", "FE140F", "4D0000", "00AEAE", "FF8000", "707038", "CC00F0", "820041", "1C1C1C", "EBD3E8", "FF79BC", "BB5E00", "8E8E8E", "707038", "0000C6", "7B7B7B", "743A3A", "00A600", "FF44FF", "019858", "613030", "CB0FC0"};
  public static final String PARENT_Y_AXIS = "parentYAxis";
}
