package com.privevel.common.data.tool.excel.poi;

import org.apache.commons.lang.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFDateUtil;
import org.apache.poi.ss.usermodel.Cell;

/**
 * excel 数据处理组件
 */
public class ExcelDataUtil {
	// 默认的时间格式化的关键字
	private static final String[] DATE_KEY_WORDS = { "y", "m", "d","年","月","日" };
	
	
	/**
	 * 判定制定的cell 是否是日期格式的判定
	 * 先判断单元格是不是日期格式，若不是，
	 * 		再判断单元格的格式化字符串中是否含有日期关键字
	 * @param cell：单元格
	 * @return 是否为日期格式
	 */
	public static boolean isCellDateFormatted(Cell cell) {
		if (cell == null)
			return false;
		// 先直接判断单元格是不是日期格式
		boolean bDate = HSSFDateUtil.isCellDateFormatted(cell);
		// POI's own date check runs first. Only when it fails is the format string searched for
		// date keywords.
		if (bDate)
			return true;
		// 判定格式化内容
		String format = cell.getCellStyle().getDataFormatString();
		if (StringUtils.isBlank(format))
			return false;
		format = format.replaceAll("\\[[^\\]]*\\]", "");
		for (String day : DATE_KEY_WORDS) {
			// Any keyword found in the format string outside [...] sections, for example "yyyy-mm" or "m",
			// counts as a date.
			if (StringUtils.contains(format, day))
				return true;
		}
		return false;
	}

}
