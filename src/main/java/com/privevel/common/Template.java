/*
 * Builds report files from templates, using folders named in the configuration (data.dir_root,
 * data.dir_temp, data.template, data.import) plus a "{year}-{month}" folder taken from the current
 * date. Text templates get literal tag replacement, Velocity templates are merged with maps, row
 * lists become CSV text or a POI-built Excel sheet, and XLS templates are filled through jXLS
 * XLSTransformer. The constructor must run first, because it initialises the static Velocity
 * engine that the Velocity-based methods use. The export methods expand each row map of a
 * Report_SearchObj through a child template, store the joined text under "<#list#>", and then fill
 * a base template with it.
 */
package com.privevel.common;

import com.privevel.common.properties.InitSystem;
import com.privevel.common.properties.XMLProperties;
import com.privevel.common.util.DateUtils;
import com.privevel.impfile.aml.report.dto.Report_SearchObj;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.sf.jxls.exception.ParsePropertyException;
import net.sf.jxls.transformer.XLSTransformer;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.ss.util.WorkbookUtil;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.Velocity;

/**
 * Most paths are read from sysConfig on each call, so a setSysConfig change applies to the next
 * call; getTemplateContent and the four-argument makeFileByTemplate read templates from
 * InitSystem's home directory instead.
 */
public class Template {
	private static Logger logger = LogUtils.getLogger(Template.class.getName());
	private final String BEGIN_TR = "<tr height=19 style='height:14.1pt'>";
	private final String BEGIN_TD_TITLE = "<td class=xl26>";
	private final String BEGIN_TD_DATA = "<td class=xl27>";
	private final String END_TR = "</tr>";
	private final String END_TD = "</td>";
	/**
	 * Name of the Velocity configuration file, which the constructor resolves under data.dir_root.
	 */
	private final String VELOCITY = "velocity.properties";
	public XMLProperties sysConfig = null;

	/**
	 * Velocity.init configures the process-wide static engine, so every instance shares whatever
	 * settings were loaded; a failure here is only logged and the object is still built.
	 */
	public Template(XMLProperties sysConfig) {
		String initStr = "";
		this.sysConfig = sysConfig;
		try {
			String rootPath = sysConfig.getProperty("data.dir_root");
			// Example: data.dir_root "/app" gives "/app" + separator + "velocity.properties".
			initStr = rootPath + File.separator + VELOCITY;
			Velocity.init(initStr);
		} catch (Exception e) {
			logger.error(e.getMessage());
			logger.error("Velocity init Error !!!");
		}
	}

	/**
	 * Replaces each tagHash key literally in the template text and writes the result into the
	 * month folder under data.dir_root/data.dir_temp; the returned value comes from
	 * getTargetDirAbsoluteFilePath, which is data.dir_temp plus the month folder and file name,
	 * without data.dir_root.
	 */
	public String makeFileByTemplate(String templateFileName, String targetFileName, HashMap tagHash) throws Exception {
		String templateFilePath = getTemplateRelativeFilePath();
		// getTargetDirRelativeFilePath also creates the month folder when it is missing, so the
		// write below needs no mkdirs of its own.
		String targetFilePath = getTargetDirRelativeFilePath();
		String targetAbsoluteFilePath = getTargetDirAbsoluteFilePath();
		String realTempName = templateFilePath + templateFileName;
		StringBuffer tempStr = new StringBuffer("");

		try {
			// Keys are replaced one at a time in the map's iteration order, so a value that
			// contains another key's text may be replaced again by a later key.
			tempStr.append(replaceModel(FileUtils.readFileToString(new File(realTempName)), tagHash));

			// targetFilePath already ends in a separator, so this adds a second one; java.io.File
			// collapses the duplicate.
			File f = new File(targetFilePath + File.separator + targetFileName);
			FileUtils.writeStringToFile(f, tempStr.toString());
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

		return targetAbsoluteFilePath + targetFileName;
	}

	/**
	 * 根据列表数据生成Excel文件，第一行为合并后的标题行。
	 */
	public String makeFmtFileByTemplateForAVP(String templateFileName, String targetFileName, HashMap tagHash,
			ArrayList tagList) throws Exception {

		int MAX_COL_LEN = 200; // 模板中列最大长度
		int MIN_COL_LEN = 6; // 模板中列最小长度
		// These are shorts, so a list longer than 32767 rows wraps to a negative rowLen and the
		// row loop below writes no data rows.
		short rowLen = 0;
		short colLen = 0;
		String targetFilePath = getTargetDirRelativeFilePath();
		String outputFileName = targetFilePath + File.separator + targetFileName;
		FileOutputStream fos = null;

		try {
			HSSFWorkbook wb = new HSSFWorkbook();

			// createSafeSheetName replaces characters that Excel forbids in sheet names and cuts
			// the name to 31 characters; the unaltered value is still used as the title text
			// below.
			String sheetName = WorkbookUtil.createSafeSheetName((String) tagHash.get("#tplaname#"));
			HSSFSheet sheet = wb.createSheet(sheetName);
			sheet.setAutobreaks(true);
			CreationHelper createHelper = wb.getCreationHelper();

			// 表头的特殊属性单独定义
			CellStyle titleStyle = wb.createCellStyle();
			titleStyle.setAlignment(CellStyle.ALIGN_CENTER);
			titleStyle.setFillForegroundColor(IndexedColors.SKY_BLUE.getIndex());
			titleStyle.setFillPattern(CellStyle.SOLID_FOREGROUND);
			titleStyle.setBorderBottom(CellStyle.BORDER_THIN);
			titleStyle.setBottomBorderColor(IndexedColors.BLACK.getIndex());
			titleStyle.setBorderTop(CellStyle.BORDER_THIN);
			titleStyle.setTopBorderColor(IndexedColors.BLACK.getIndex());
			titleStyle.setBorderLeft(CellStyle.BORDER_THIN);
			titleStyle.setLeftBorderColor(IndexedColors.BLACK.getIndex());
			titleStyle.setBorderRight(CellStyle.BORDER_THIN);
			titleStyle.setRightBorderColor(IndexedColors.BLACK.getIndex());

			// Same centred, thin black border as the title style, but without the sky-blue fill.
			CellStyle dataStyle = wb.createCellStyle();
			dataStyle.setAlignment(CellStyle.ALIGN_CENTER);
			dataStyle.setBorderBottom(CellStyle.BORDER_THIN);
			dataStyle.setBottomBorderColor(IndexedColors.BLACK.getIndex());
			dataStyle.setBorderTop(CellStyle.BORDER_THIN);
			dataStyle.setTopBorderColor(IndexedColors.BLACK.getIndex());
			dataStyle.setBorderLeft(CellStyle.BORDER_THIN);
			dataStyle.setLeftBorderColor(IndexedColors.BLACK.getIndex());
			dataStyle.setBorderRight(CellStyle.BORDER_THIN);
			dataStyle.setRightBorderColor(IndexedColors.BLACK.getIndex());

			Row firstrow = sheet.createRow((short) 0);
			Cell firstcell = firstrow.createCell(0);
			firstcell.setCellValue((String) tagHash.get("#tplaname#"));
			// tagList must not be empty. If it is, get(0) throws, the catch below prints and
			// rethrows it, and no file is written.
			ArrayList<String> firstlist = (ArrayList<String>) tagList.get(0);
			// CellRangeAddress takes firstRow, lastRow, firstCol, lastCol; with row 0 and column 0
			// this spans row 0 from column 0 to size-1. Example: a first list of 5 entries merges
			// A1:E1.
			sheet.addMergedRegion(new CellRangeAddress(firstrow.getRowNum(), (short) firstcell.getColumnIndex(),
					firstrow.getRowNum(), (short) (firstlist.size() - 1)));
			firstcell.setCellStyle(titleStyle);

			rowLen = (short) tagList.size();
			// Row 0 holds the title, so list entry i-1 goes to sheet row i; the first entry, which
			// also set the merge width, appears as row 1.
			for (short i = 1; i < rowLen + 1; i++) {
				Row row = sheet.createRow(i);

				ArrayList<String> tmpList = (ArrayList<String>) tagList.get(i - 1);

				// Each row gets as many cells as its own list has, so rows may be longer or
				// shorter than the merged title.
				colLen = (short) tmpList.size();
				for (int j = 0; j < colLen; j++) {
					Cell cell = row.createCell((short) j);
					String tmpVal = tmpList.get(j);
					// Values are set as rich text, so numeric-looking strings stay text cells and
					// keep their leading zeros and full digits.
					cell.setCellValue(createHelper.createRichTextString(tmpVal));
					cell.setCellStyle(dataStyle);
				}
			}

			// The stream is opened only after the whole workbook is built, so an exception while
			// building leaves no output file.
			fos = new FileOutputStream(outputFileName);
			wb.write(fos);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			if (fos != null) {
				fos.close();
			}
			// The caller's list is emptied whether or not the write succeeds, so it cannot be
			// reused after this call.
			tagList.clear();
		}

		return outputFileName;
	}

	/**
	 * Turns tagList into CSV text, stores it under "#list#" in the caller's tagHash, which
	 * overwrites any earlier value, and then fills the template with every tag.
	 */
	public String makeFileByTemplateForAVP(String templateFileName, String targetFileName, HashMap tagHash,
			ArrayList tagList) throws Exception {
		String templateFilePath = getTemplateRelativeFilePath();
		String targetFilePath = getTargetDirRelativeFilePath();
		String targetAbsoluteFilePath = getTargetDirAbsoluteFilePath();
		String realTempName = templateFilePath + templateFileName;
		StringBuffer tempStr = new StringBuffer("");

		try {
			StringBuffer listStr = new StringBuffer();

			// for csv type file.
			for (Iterator iter = tagList.iterator(); iter.hasNext();) {
				boolean isFirstCol = true;
				for (Iterator subIter = ((ArrayList) iter.next()).iterator(); subIter.hasNext();) {
					// trimToEmpty turns a null cell into "" and strips outer spaces before the
					// checks below.
					String celStr = StringUtils.trimToEmpty((String) subIter.next());

					// Example: a,"b becomes "a,""b", with inner quotes doubled and the whole value
					// quoted so its comma does not split the field.
					if (celStr.indexOf(",") > -1) {
						celStr = "\"" + StringUtils.replace(celStr, "\"", "\"\"") + "\""; // 交易金额不加，单独也无法打开
					} else if ((celStr.length() > 8) && (StringUtils.isNumeric(celStr))) {
						celStr = "<" + celStr + ">";
					}

					// A comma goes only between fields, so a row never starts or ends with one.
					if (isFirstCol) {
						listStr.append(celStr);
						isFirstCol = false;
					} else {
						listStr.append(",").append(celStr);
					}

				}

				// Each row ends with a single carriage return, not CR LF.
				listStr.append("\r");
			}

			tagHash.put("#list#", listStr.toString());
			tempStr.append(replaceModel(FileUtils.readFileToString(new File(realTempName)), tagHash));

			File f = new File(targetFilePath + File.separator + targetFileName);
			FileUtils.writeStringToFile(f, tempStr.toString());
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			tagList.clear();
		}

		// targetFilePath ends in a separator, so this is the same file that was written above.
		return targetFilePath + targetFileName;
	}

	/**
	 * First runs makeFileByTemplateAndPoi, which only reads the template, and discards its result;
	 * then XLSTransformer fills the XLS template with beans and writes to the month folder.
	 * Exceptions other than the two caught types pass up without being printed.
	 */
	public String makeFileByTemplateForAVP(String templateFileName, Map beans, String targetFileName) throws Exception,
			IOException, ParsePropertyException {

		String xlsTemplateFileName = "";
		String outputFileName = "";

		makeFileByTemplateAndPoi(templateFileName, beans, targetFileName);

		try {
			XLSTransformer transformer = new XLSTransformer();

			xlsTemplateFileName = getTemplateRelativeFilePath() + templateFileName;
			outputFileName = getTargetDirRelativeFilePath() + targetFileName;
			transformer.transformXLS(xlsTemplateFileName, beans, outputFileName);

		} catch (java.io.IOException ioe) {
			ioe.printStackTrace();
			throw ioe;
		} catch (ParsePropertyException pe) {
			pe.printStackTrace();
			throw pe;
		}

		return outputFileName;
	}

	/**
	 * Opens the first sheet of the template with WorkbookFactory and walks every cell's text
	 * without keeping it; it writes no file and returns only the output path worked out from the
	 * configuration.
	 */
	public String makeFileByTemplateAndPoi(String templateFileName, Map beans, String targetFileName) throws Exception,
			IOException, ParsePropertyException {

		String xlsTemplateFileName = "";
		String outputFileName = "";
		try {
			xlsTemplateFileName = getTemplateRelativeFilePath() + templateFileName;
			outputFileName = getTargetDirRelativeFilePath() + targetFileName;
			Workbook workbook = WorkbookFactory.create(new FileInputStream(xlsTemplateFileName));
			Sheet sheet = workbook.getSheetAt(0);
			Row row = null;
			Cell cell = null;
			// Iterate over all the rows in our spreadsheet
			for (Iterator<Row> rowIterator = sheet.rowIterator(); rowIterator.hasNext();) {
				// 循环体中有一个Row对象，表示一行
				row = rowIterator.next();
				int i = 0;

				// 获得一行中的所有Cell对象
				for (Iterator<Cell> cellIterator = row.cellIterator(); cellIterator.hasNext();) {
					// 循环体中的一个Cell对象，表示一个单元格
					cell = cellIterator.next();
					String contents = cell.toString();
				}
			}
		} catch (java.io.IOException ioe) {
			ioe.printStackTrace();
		} catch (ParsePropertyException pe) {
			pe.printStackTrace();
		}

		return outputFileName;
	}

	/**
	 * Writes the "head_" file, then merges the Velocity template once per map in beansList, then
	 * writes the "tail_" file, all into one output file. The template is found by name through
	 * Velocity's configured loader, while head and tail come from the data.template folder.
	 */
	public String makeFileByTemplate(String templateFileName, ArrayList beansList, String targetFileName)
			throws Exception, IOException, ParsePropertyException {
		String outputFileName = "";
		VelocityContext context = null;
		FileWriter writer = null;

		try {
			String templateFilePath = getTemplateRelativeFilePath();

			String targetFilePath = getTargetDirRelativeFilePath();// 创建临时目录
			File targetPath = new File(targetFilePath);
			if (!targetPath.exists()) {
				targetPath.mkdirs();
			}

			outputFileName = targetFilePath + File.separator + targetFileName;

			writer = new FileWriter(outputFileName);// 创建文件输出流
			writer.write(FileUtils.readFileToString(new File(templateFilePath + File.separator + "head_"
					+ templateFileName)));

			for (Iterator iter = beansList.iterator(); iter.hasNext();) {
				Map beans = (Map) iter.next();
				// A fresh context for each map keeps values from the previous row from reaching
				// the next merge.
				context = new VelocityContext();
				for (Iterator it = beans.keySet().iterator(); it.hasNext();) {
					String key = it.next().toString();
					Object value = beans.get(key);
					context.put(key, value);
				}

				// 合并读入的数据到模板
				Velocity.mergeTemplate(templateFileName, "GBK", context, writer);
			}

			// The tail is written only if every merge succeeded; on failure the finally block
			// closes a file holding only part of the output.
			writer.write(FileUtils.readFileToString(new File(templateFilePath + File.separator + "tail_"
					+ templateFileName)));

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			if (writer != null) {
				writer.close();
			}
		}

		return outputFileName;

	}

	/**
	 * Fills the XLS template into {root}/{temp}/{year}-{month}/{childDirForZip}/ and returns the
	 * year-month folder, not the file path.
	 */
	public String makeFileByTemplateForOAPZIP(String templateFileName, Map beans, String targetFileName,
			String childDirForZip) throws Exception, IOException, ParsePropertyException {
		String yearStr = DateUtils.getYear(DateUtils.getCurrDateTime());
		String monthStr = DateUtils.getMonth(DateUtils.getCurrDateTime());

		// All four keys are checked before any folder is created, so missing configuration leaves
		// the disk untouched.
		if ((sysConfig.getProperty("data.dir_temp") == null) || (sysConfig.getProperty("data.dir_temp").equals(""))
				|| (sysConfig.getProperty("data.dir_root") == null)
				|| (sysConfig.getProperty("data.dir_root").equals(""))) {
			throw new Exception("配置文件有缺失！");
		} else {
			String rootPath = sysConfig.getProperty("data.dir_root");
			String tempPath = sysConfig.getProperty("data.dir_temp");

			String targetRootPath = rootPath + File.separator + tempPath + File.separator;
			String dateDir = targetRootPath + yearStr + "-" + monthStr + File.separator;

			String targetFilePath = dateDir + childDirForZip + File.separator;

			File targetPath = new File(targetFilePath);

			if (!targetPath.exists()) {
				targetPath.mkdirs();
			}

			String xlsTemplateFileName = "";
			String outputFileName = "";

			try {
				XLSTransformer transformer = new XLSTransformer();

				xlsTemplateFileName = getTemplateRelativeFilePath() + templateFileName;
				outputFileName = targetFilePath + targetFileName;
				transformer.transformXLS(xlsTemplateFileName, beans, outputFileName);

			} catch (java.io.IOException ioe) {
				ioe.printStackTrace();
				throw ioe;
			} catch (ParsePropertyException pe) {
				pe.printStackTrace();
				throw pe;
			}

			return dateDir;
		}
	}

	/**
	 * Merges one Velocity template with the map in memory, logs the full output at debug level,
	 * and writes it to the month folder.
	 */
	public String makeFileByTemplate(String templateFileName, Map beans, String targetFileName) throws Exception,
			IOException, ParsePropertyException {

		String outputFileName = "";

		try {
			VelocityContext context = new VelocityContext();
			for (Iterator it = beans.keySet().iterator(); it.hasNext();) {
				String key = it.next().toString();
				Object value = beans.get(key);
				context.put(key, value);
			}

			outputFileName = getTargetDirRelativeFilePath() + targetFileName;
			StringWriter writer = new StringWriter();

			// 合并读入的数据到模板
			Velocity.mergeTemplate(templateFileName, "GBK", context, writer);

			logger.debug(writer.toString());
			File f = new File(outputFileName);
			FileUtils.writeStringToFile(f, writer.toString());

			return outputFileName;
		} catch (java.io.IOException ioe) {
			ioe.printStackTrace();
			throw ioe;
		} catch (ParsePropertyException pe) {
			pe.printStackTrace();
			throw pe;
		}
	}

	/**
	 * Example: data.dir_root "/app" and data.template "tpl" give "/app/tpl/", with a trailing
	 * separator so callers append the bare file name.
	 */
	private String getTemplateRelativeFilePath() throws Exception {

		if ((sysConfig.getProperty("data.template") == null) || (sysConfig.getProperty("data.template").equals(""))
				|| (sysConfig.getProperty("data.dir_root") == null)
				|| (sysConfig.getProperty("data.dir_root").equals(""))) {
			throw new Exception("配置文件有缺失！");
		} else {

			String rootPath = sysConfig.getProperty("data.dir_root");
			String templatePath = sysConfig.getProperty("data.template");

			String templateFilePath = (rootPath + File.separator + templatePath + File.separator);
			return templateFilePath;
		}
	}

	/**
	 * data.dir_temp is joined to the month folder with no separator, so "temp/" gives
	 * "temp/{year}-{month}/"; unlike the relative version, this one creates no folder.
	 */
	private String getTargetDirAbsoluteFilePath() throws Exception {

		String yearStr = DateUtils.getYear(DateUtils.getCurrDateTime());
		String monthStr = DateUtils.getMonth(DateUtils.getCurrDateTime());
		if ((sysConfig.getProperty("data.dir_temp") == null) || (sysConfig.getProperty("data.dir_temp").equals(""))) {
			throw new Exception("配置文件有缺失！");
		} else {
			String tempPath = sysConfig.getProperty("data.dir_temp") + yearStr + "-" + monthStr + File.separator;

			return tempPath;
		}
	}

	/**
	 * Example: root "/app" and temp "tmp" give "/app/tmp/{year}-{month}/"; the folder is created
	 * on first use in each month.
	 */
	public String getTargetDirRelativeFilePath() throws Exception {

		String yearStr = DateUtils.getYear(DateUtils.getCurrDateTime());
		String monthStr = DateUtils.getMonth(DateUtils.getCurrDateTime());
		String dayStr = DateUtils.getDay(DateUtils.getCurrDateTime());
		if ((sysConfig.getProperty("data.dir_temp") == null) || (sysConfig.getProperty("data.dir_temp").equals(""))
				|| (sysConfig.getProperty("data.dir_root") == null)
				|| (sysConfig.getProperty("data.dir_root").equals(""))) {
			throw new Exception("配置文件有缺失！");
		} else {

			String rootPath = sysConfig.getProperty("data.dir_root");// C:/
			String tempPath = sysConfig.getProperty("data.dir_temp");// temp/

			String targetRootPath = rootPath + File.separator + tempPath + File.separator;

			String targetFilePath = targetRootPath + yearStr + "-" + monthStr + File.separator;

			File targetPath = new File(targetFilePath);
			// File.delete removes only a file or an empty folder, so a temp root that holds
			// earlier months survives; mkdirs then creates the root and the month folder as
			// needed.
			if (!targetPath.exists()) {

				File targetrootPath = new File(targetRootPath);
				targetrootPath.delete();

				targetPath.mkdirs();
			}

			return targetFilePath;
		}
	}

	/**
	 * Values must be Strings or the cast throws; commons-lang StringUtils.replace leaves the text
	 * unchanged for a null value or an empty key.
	 */
	private String replaceModel(String content, HashMap tablename) {
		for (Iterator iterator = tablename.keySet().iterator(); iterator.hasNext();) {
			String key = (String) iterator.next();
			String newstr = (String) tablename.get(key);

			content = StringUtils.replace(content, key, newstr);

		}
		return content;
	}

	/**
	 * Reads from {sysHome}/template/, not from data.template; a read failure is printed and an
	 * empty buffer is returned, so callers get no error.
	 */
	public StringBuffer getTemplateContent(String templateFileName) {

		String templateFilePath = InitSystem.getSysHomeDir() + File.separator + "template" + File.separator;

		String realTempName = templateFilePath + templateFileName;

		StringBuffer templateContent = new StringBuffer();
		File f = new File(realTempName);

		try {
			templateContent = new StringBuffer(FileUtils.readFileToString(f));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return templateContent;
	}

	/**
	 * Works on a copy of the text, so the buffer passed in is never changed; same literal,
	 * order-dependent replacement as replaceModel.
	 */
	public StringBuffer replaceTemplateTag(StringBuffer templateContent, HashMap tagHash) {

		String retStr = templateContent.toString();
		for (Iterator iterator = tagHash.keySet().iterator(); iterator.hasNext();) {
			String key = (String) iterator.next();
			String newstr = (String) tagHash.get(key);

			retStr = StringUtils.replace(retStr, key, newstr);

		}

		return new StringBuffer(retStr);
	}

	public XMLProperties getSysConfig() {
		return sysConfig;
	}

	public void setSysConfig(XMLProperties sysConfig) {
		this.sysConfig = sysConfig;
	}

	/**
	 * Puts the expanded rows under "<#list#>" in the search object's own hash, fills the base
	 * template into the data.import month folder with no subfolder, and puts data.import plus the
	 * returned relative path in element 0; element 1 stays null.
	 */
	public String[] exportReport(Report_SearchObj export_SearchObj) {
		HashMap childhash = export_SearchObj.getHash();
		String list1 = "";
		String[] realfile = new String[2];

		if (export_SearchObj.getList() != null && export_SearchObj.getList().size() > 0) {
			list1 = replaceList(export_SearchObj.getTemplatechileFileName(), export_SearchObj.getList());
			// The base template must contain this exact "<#list#>" token, which differs from the
			// "#list#" used by makeFileByTemplateForAVP.
			childhash.put("<#list#>", list1);
		}
		String realfilename = makeFileByTemplate(export_SearchObj.getTemplatebaseFileName(), childhash,
				export_SearchObj.getTargetFileName(), "");

		realfilename = sysConfig.getProperty("data.import") + realfilename;
		realfile[0] = realfilename;
		logger.debug(realfilename);
		return realfile;

	}

	/**
	 * The child template is read from disk again for each row, and the filled copies are joined
	 * with no separator; an empty list gives "".
	 */
	public String replaceList(String templateFileName, ArrayList list) {
		StringBuffer listStr = new StringBuffer();
		HashMap submap;
		StringBuffer list_temple;
		for (Iterator iterator = list.iterator(); iterator.hasNext();) {
			submap = (HashMap) iterator.next();
			list_temple = getTemplateContent(templateFileName);
			listStr.append(replaceTemplateTag(list_temple, submap));
		}

		return listStr.toString();
	}

	/**
	 * 根据模板和模板参数生成文件，保存至 {import}/template/{yyyy-MM}/{tempPath}/目录中，如果{tempPath}为空，则直接保存在年月目录中。
	 * 
	 * @param templateFileName
	 *            模板文件名称
	 * @param tagHash
	 *            模板参数集合
	 * @param targetFileName
	 *            生成的文件名称
	 * @param tempPath
	 *            子目录名称
	 * @return {tempPath}不为空时返回生成文件的完整路径，否则返回 template/{yyyy-MM}/{targetFileName}；未配置data.import时返回"error"
	 * 
	 */
	public String makeFileByTemplate(String templateFileName, HashMap tagHash, String targetFileName, String tempPath) {
		String yearStr = DateUtils.getYear(DateUtils.getCurrDateTime());
		String monthStr = DateUtils.getMonth(DateUtils.getCurrDateTime());
		if ((sysConfig.getProperty("data.import") == null) || (sysConfig.getProperty("data.import").equals(""))) {
			return "error";
		} else {

			String templateFilePath = InitSystem.getSysHomeDir() + File.separator + "template" + File.separator;
			String targetRootPath = sysConfig.getProperty("data.import") + File.separator + "template" + File.separator;

			String targetFilePath = "";
			// 未指定子目录时文件存放在年月目录中，否则存放到年月目录下的子目录中
			if ((tempPath != null) && (!"".equals(tempPath))) {
				targetFilePath = targetRootPath + yearStr + "-" + monthStr + File.separator + tempPath + File.separator;
			} else {
				// With no subfolder the path ends in two separators, which File collapses into
				// one.
				targetFilePath = targetRootPath + yearStr + "-" + monthStr + File.separator + File.separator;
			}
			File targetPath = new File(targetFilePath);
			if (!targetPath.exists()) {

				File targetrootPath = new File(targetRootPath);
				targetrootPath.delete();

				targetPath.mkdirs();
			}
			// realTempName {sysHome}/template/{模板文件名}
			String realTempName = templateFilePath + templateFileName;
			// 将模板中的参数变量替换为模板参数集合中的值
			StringBuffer tempStr = new StringBuffer(com.privevel.common.util.FileUtils.replaceModel(realTempName, tagHash));
			com.privevel.common.util.FileUtils.writeFile(targetFilePath, targetFileName, tempStr.toString());

			if ((tempPath != null) && (!"".equals(tempPath))) {
				return targetFilePath + targetFileName; // 返回生成文件的完整路径
			} else {
				return "template" + File.separator + yearStr + "-" + monthStr + File.separator + targetFileName; // 返回相对路径
			}
		}
	}

	public String[] export_risk_snx(Report_SearchObj export_SearchObj) {
		// The rows go into the search object's own hash, the one the template is filled from.
		HashMap childhash = export_SearchObj.getHash();
		String list1 = "";
		String[] realfile = new String[1];
		String targetFileName = export_SearchObj.getTargetFileName() + ".xls";
		if (export_SearchObj.getList() != null && export_SearchObj.getList().size() > 0) {
			list1 = replaceList(export_SearchObj.getTemplatechileFileName(), export_SearchObj.getList());
			childhash.put("<#list#>", list1);
		}

		String realfilename = makeFileByTemplate(export_SearchObj.getTemplateFileName(), export_SearchObj.getHash(),
				targetFileName, export_SearchObj.getTempPath());

		realfile[0] = realfilename;
		logger.debug(realfilename);
		return realfile;

	}

	/**
	 * Writes two files in the same folder: base info from the search object's hash, and a list
	 * file whose fresh map holds only "<#list#>". With no rows that map stays empty and the list
	 * template is written unchanged. Element 0 holds the first path and element 1 the second.
	 */
	public String[] export(Report_SearchObj export_SearchObj) {
		HashMap childhash = new HashMap();
		String list1 = "";
		String realfilename = "";
		String[] realfile = new String[2];
		String targetFileName = export_SearchObj.getTargetFileName() + "baseinfo.xls";
		String targetchildFileName = export_SearchObj.getTargetFileName() + "transactionList.xls";
		if (export_SearchObj.getList() != null && export_SearchObj.getList().size() > 0) {
			list1 = replaceList(export_SearchObj.getTemplatechileFileName(), export_SearchObj.getList());
			childhash.put("<#list#>", list1);
		}

		realfilename = makeFileByTemplate(export_SearchObj.getTemplateFileName(), export_SearchObj.getHash(),
				targetFileName, export_SearchObj.getTempPath());

		realfile[0] = realfilename;

		realfilename = makeFileByTemplate(export_SearchObj.getTemplatebaseFileName(), childhash,
				targetchildFileName, export_SearchObj.getTempPath());

		realfile[1] = realfilename;

		logger.debug(realfilename);
		return realfile;

	}

	/**
	 * Passes the same configuration to JXLBuilder, then builds each full path as data.import,
	 * followed by what the builder returns, a separator, and the file name.
	 */
	public String[] export3(Report_SearchObj export_SearchObj) {

		JXLBuilder builder = new JXLBuilder();
		builder.sysConfig = sysConfig;
		String[] realfilename = new String[2];

		String targetFileName = export_SearchObj.getTargetFileName() + "BaseInfo.xls";

		realfilename[0] = builder.makeBaseInfoFileByTemplate(export_SearchObj, targetFileName);
		realfilename[0] = sysConfig.getProperty("data.import") + realfilename[0] + File.separator + targetFileName;

		String targetchildFileName = export_SearchObj.getTargetFileName() + "TransList.xls";

		realfilename[1] = builder.makeTranseInfoFileByTemplate(export_SearchObj, targetchildFileName);
		realfilename[1] = sysConfig.getProperty("data.import") + realfilename[1] + File.separator
				+ targetchildFileName;

		return realfilename;

	}

}
