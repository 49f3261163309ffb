/*
 * Reads one sheet of an Excel workbook with POI into RowData lists keyed by column code.
 * analyzeData builds columns from the title row, or from the first row when there is no title. It
 * infers their metadata over every data row and keeps up to previewRecordNumber rows as a preview.
 * The readData variants reuse given columns to load all rows or a window of rows, and each call
 * reopens the file and closes the stream in finally. getContent turns any cell into text, handling
 * dates through isDateFormatted and blank cells through merged regions.
 */
package com.privevel.common.data.file;

import com.privevel.common.data.Constants;
import com.privevel.common.data.imp.ImportExcelFileDto;
import com.privevel.common.data.imp.ImportFileDto;
import com.privevel.common.data.meta.ColumnMeta;
import com.privevel.common.data.result.RowData;
import com.privevel.common.util.DateUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.ss.util.CellRangeAddress;

public class ExcelFileProcesser extends AbstractProcesser {
	
	/**
	 * 分析文件数据
	 * @param importFileDto
	 * @return
	 * @throws FileProcessException
	 */
	public AnalyzeResultDto analyzeData(ImportFileDto importFileDto) throws FileProcessException {
		// A null dto or empty path yields null rather than an exception.
		if (importFileDto == null || StringUtils.isEmpty(importFileDto.getFilePath())) {
			return null;
		}
		File file = new File(importFileDto.getFilePath());
		if (!canReadFile(file)) {// 要导入的文件必须存在、是文件以及可读的
			throw new FileProcessException("can't read file: " + importFileDto.getFilePath());
		}
		// The cast sits outside the try, so a dto of another type fails with ClassCastException,
		// not FileProcessException.
		ImportExcelFileDto importExcelFileDto = (ImportExcelFileDto) importFileDto;
		AnalyzeResultDto result = new AnalyzeResultDto();
		InputStream input = null;
		List<ColumnMeta> columns = null;
		List<RowData> data = new ArrayList<RowData>();
		try {
			input = new FileInputStream(file);
			Workbook workbook = WorkbookFactory.create(input);
			Sheet sheet = workbook.getSheetAt(importExcelFileDto.getSheetIndex());
			if (sheet == null) {
				// Thrown inside the try, so the catch below wraps it in a second
				// FileProcessException.
				throw new FileProcessException("获取不到工作表，请重新设置工作表位置！");
			}
			importExcelFileDto.setSheetName(sheet.getSheetName());
			Row row = null;
			Iterator<Row> rowIterator = sheet.rowIterator();
			int recordCount = 0;
			boolean createdColumns = false;
			while (rowIterator.hasNext()) {
				row = rowIterator.next();
				if (importFileDto.isContainTitle()) {// excel文件是否包含字段标题
					// Row numbers are POI's zero-based indices, compared directly with titleIndex;
					// messages add 1 for display. Rows before the title are skipped, so the sheet
					// must contain a row at titleIndex, or columns is still null when data rows
					// arrive.
					if (row.getRowNum() < importFileDto.getTitleIndex()) {
						continue;
					} else if (row.getRowNum() == importFileDto.getTitleIndex()) {
						columns = createColumns(row, true);
						createdColumns = true;
						if (columns == null) {
							throw new FileProcessException("行号: " + (row.getRowNum() + 1) + " 是空行，无法创建列标题，请检查标题所在行号是否正确！");
						}
					}
					if (row.getRowNum() > importFileDto.getTitleIndex()) {
						// data.isEmpty() resets the metadata on every row until the first
						// non-empty row is kept, so leading empty rows don't fix the types; with
						// previewRecordNumber 0 nothing is kept and each row overwrites the
						// metadata.
						RowData rowData = createRowData(row, columns, data.isEmpty());
						if (!rowData.isEmptyData()) {
							// 只有预览记录数目以内的记录被添加到预览列表中
							if (recordCount < importFileDto.getPreviewRecordNumber()) {
								data.add(rowData);
							}
							// Counting goes on past the preview limit and the loop never stops
							// early, so type inference covers the whole sheet.
							recordCount++;
						}
					}
				} else {
					// Without a title, the first row only sets column count and positions, named
					// COLUMN_CODE_PREFIX plus a sequence number, and is not collected as data.
					if (!createdColumns) {
						columns = createColumns(row, false);
						createdColumns = true;
						if (columns == null) {
							throw new FileProcessException("行号: " + (row.getRowNum() + 1) + " 是空行，无法创建列标题！");
						}
					} else {
						RowData rowData = createRowData(row, columns, data.isEmpty());
						if (!rowData.isEmptyData()) {
							// 只有预览记录数目以内的记录被添加到预览列表中
							if (recordCount < importFileDto.getPreviewRecordNumber()) {
								data.add(rowData);
							}
							recordCount++;
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new FileProcessException(e);
		} finally {
			IOUtils.closeQuietly(input);
		}
		result.setColumns(columns);
		result.setData(data);
		return result;
	}
	
	/**
	 * 读取文件数据
	 * @param importFileDto
	 * @param columns
	 * @return
	 * @throws FileProcessException
	 */
	public List<RowData> readData(ImportFileDto importFileDto, List<ColumnMeta> columns) throws FileProcessException {
		// Loads every non-empty row with the given columns. With a title, rows up to and including
		// titleIndex are skipped and the metadata-updating createRowData re-infers type, length
		// and precision. Without a title, every row, row 0 included, is read and the metadata is
		// left untouched.
		if (importFileDto == null || StringUtils.isEmpty(importFileDto.getFilePath())) {
			return null;
		}
		File file = new File(importFileDto.getFilePath());
		if (!canReadFile(file)) {// 要导入的文件必须存在、是文件以及可读的
			throw new FileProcessException("can't read file: " + importFileDto.getFilePath());
		}
		ImportExcelFileDto importExcelFileDto = (ImportExcelFileDto) importFileDto;
		InputStream input = null;
		List<RowData> data = new ArrayList<RowData>();
		try {
			input = new FileInputStream(file);
			Workbook workbook = WorkbookFactory.create(input);
			Sheet sheet = workbook.getSheetAt(importExcelFileDto.getSheetIndex());
			if (sheet == null) {
				throw new FileProcessException("获取不到工作表，请重新设置工作表位置！");
			}
			Row row = null;
			Iterator<Row> rowIterator = sheet.rowIterator();
			while (rowIterator.hasNext()) {
				row = rowIterator.next();
				if (importFileDto.isContainTitle()) {// excel文件是否包含字段标题
					if (row.getRowNum() <= importFileDto.getTitleIndex()) {
						continue;
					} else {
						RowData rowData = createRowData(row, columns, data.isEmpty());
						if (!rowData.isEmptyData()) {
							data.add(rowData);
						}
					}
				} else {
					RowData rowData = createRowData(row, columns);
					if (!rowData.isEmptyData()) {
						data.add(rowData);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new FileProcessException(e);
		} finally {
			IOUtils.closeQuietly(input);
		}
		return data;
	}
	
	/**
	 * Rows whose POI index is below first are skipped, and reading stops after maxRecord rows from
	 * first on; empty rows use up that count but are not returned. E.g. first 10 and maxRecord 3
	 * over contiguous rows yield rows 10 to 12 at most. The title setting is ignored.
	 */
	@Override
	public List<RowData> readData(ImportFileDto importFileDto, List<ColumnMeta> columns, int first, int maxRecord)
			throws FileProcessException {
		if (importFileDto == null || StringUtils.isEmpty(importFileDto.getFilePath())) {
			return null;
		}
		File file = new File(importFileDto.getFilePath());
		if (!canReadFile(file)) {// 要导入的文件必须存在、是文件以及可读的
			throw new FileProcessException("can't read file: " + importFileDto.getFilePath());
		}
		ImportExcelFileDto importExcelFileDto = (ImportExcelFileDto) importFileDto;
		InputStream input = null;
		List<RowData> data = new ArrayList<RowData>();
		try {
			input = new FileInputStream(file);
			Workbook workbook = WorkbookFactory.create(input);
			Sheet sheet = workbook.getSheetAt(importExcelFileDto.getSheetIndex());
			if (sheet == null) {
				throw new FileProcessException("获取不到工作表，请重新设置工作表位置！");
			}
			int recordCount = 0;
			Row row = null;
			Iterator<Row> rowIterator = sheet.rowIterator();
			while (rowIterator.hasNext()) {
				row = rowIterator.next();
				// The limit is checked before the skip, so a maxRecord of 0 or less returns an
				// empty list.
				if (recordCount >= maxRecord) {
					break;
				}
				if (row.getRowNum() < first) {
					continue;
				}
				RowData rowData = createRowData(row, columns);
				if (!rowData.isEmptyData()) {
					data.add(rowData);
				}
				recordCount++;
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new FileProcessException(e);
		} finally {
			IOUtils.closeQuietly(input);
		}
		return data;
	}
	
	/**
	 * 从标题行读取列标题并创建列元数据列表
	 * 
	 * @param row
	 * @param isContainTitle
	 * @return
	 */
	private List<ColumnMeta> createColumns(Row row, boolean isContainTitle) {
		if (row == null) {
			return null;
		}
		// Walks only the cells present in the row. Codes use a running counter, not the column
		// index, so cells at columns 0 and 2 get codes ending 0 and 1 but keep indexes 0 and 2 for
		// reading data.
		List<ColumnMeta> columns = new ArrayList<ColumnMeta>();
		Iterator<Cell> cellIterator = row.cellIterator();
		Cell cell = null;
		String columnName = "", columnCode = null;
		int i = 0;
		while (cellIterator.hasNext()) {
			cell = cellIterator.next();
			columnName = getContent(cell);
			/*
			 * excel文件中标题行可能存在空列，空标题用COLUMN_加序号填充；
			 * 字段编号按字段集合顺序生成，而不是按cell.getColumnIndex()
			 */
			if (StringUtils.isBlank(columnName)) {
				// A blank title cell gets its code as its value in the in-memory workbook, so
				// getContent below returns the code as its name.
				cell.setCellValue(Constants.COLUMN_CODE_PREFIX + i);
			}
			columnCode = Constants.COLUMN_CODE_PREFIX + i;
			ColumnMeta column = new ColumnMeta(cell.getColumnIndex(), columnCode);
			if (isContainTitle) {// excel文件包含字段标题时
				column.setName(getContent(cell));
			} else {
				column.setName(columnCode);
			}
			columns.add(column);
			i++;
		}
		return columns;
	}
	
	/**
	 * 读取excel文件内容到rowData
	 * 
	 * @param row
	 * @param columns
	 * @param firstRow
	 * @return
	 */
	private RowData createRowData(Row row, List<ColumnMeta> columns, boolean firstRow) {
		// A missing cell gives null content, which getType treats as a number. Metadata is
		// inferred from the raw text, before trimming and SPACE160 removal, so surrounding
		// whitespace still counts toward length.
		RowData rowData = new RowData(row.getRowNum());
		String content = "";
		for (ColumnMeta column : columns) {
			content = getContent(row.getCell(column.getIndex()));
			// 设置字段的数据类型、长度和精度
			setColumnMetaProperties(column, content, firstRow);
			// trim字段内容首尾非显示字符（空格，回车，Tab等）
			content = StringUtils.trim(content);
			// 去掉字段内容中的SPACE160字符
			content = StringUtils.replace(content, new String(Constants.SPACE160), "");
			rowData.addColumnContent(column.getCode(), content);
		}
		return rowData;
	}
	
	/**
	 * Same conversion without touching column metadata, for columns whose types are already
	 * settled.
	 */
	private RowData createRowData(Row row, List<ColumnMeta> columns) {
		RowData rowData = new RowData(row.getRowNum());
		String content = "";
		for (ColumnMeta column : columns) {
			content = getContent(row.getCell(column.getIndex()));
			// trim字段内容首尾非显示字符（空格，回车，Tab等）
			content = StringUtils.trim(content);
			// 去掉字段内容中的SPACE160字符
			content = StringUtils.replace(content, new String(Constants.SPACE160), "");
			rowData.addColumnContent(column.getCode(), content);
		}
		return rowData;
	}
	
	/**
	 * 获取列的内容
	 * 
	 * @param cell
	 * @return
	 */
	private String getContent(Cell cell) {
		// A null cell yields null; error and other unlisted types yield an empty string.
		if (cell == null) {
			return null;
		}
		String result = null;
		switch (cell.getCellType()) {
		case Cell.CELL_TYPE_STRING:
			result = cell.getRichStringCellValue().getString();
			break;
		case Cell.CELL_TYPE_NUMERIC:
			// The date check comes first because Excel stores dates as numbers; the date text
			// comes from the project's DateUtils.
			if (isDateFormatted(cell)) {
				result = DateUtils.dateToStringShort(cell.getDateCellValue());
			} else {
				double cellValue = cell.getNumericCellValue();
				// Whole numbers print without decimals, e.g. 12.0 gives "12". Other values print in
				// plain notation with '.' as decimal mark and all fraction digits kept, e.g.
				// 1234.56789 gives "1234.56789".
				if (Math.rint(cellValue) == cellValue) {
					DecimalFormat df = new DecimalFormat("#");
					result = df.format(cellValue);
				} else {
					result = BigDecimal.valueOf(cellValue).toPlainString();
				}
			}
			break;
		case Cell.CELL_TYPE_BOOLEAN:
			result = String.valueOf(cell.getBooleanCellValue());
			break;
		case Cell.CELL_TYPE_FORMULA:
			// Switching the type changes the cell in the in-memory workbook so its value can be
			// read as text.
			cell.setCellType(Cell.CELL_TYPE_STRING);
			result = cell.getRichStringCellValue().getString();
			break;
		case Cell.CELL_TYPE_BLANK:
			// 空单元格可能属于合并单元格
			result = getMergedRegionValue(cell);
			break;
		default:
			result = "";
			break;
		}
		return result;
	}
	
	/**
	 * 合并单元格取值问题
	 * 
	 * @param cell
	 * @return
	 */
	private String getMergedRegionValue(Cell cell) {
		// Scans the merged regions in order and uses the first one that contains the cell, taking
		// its value from the region's top-left cell. The result stays empty when that cell is
		// blank or no region contains the cell. The top-left cell is non-blank whenever getContent
		// is called on it, so this path never recurses further.
		String result = "";
		Sheet sheet = cell.getSheet();
		int sheetMergeCount = sheet.getNumMergedRegions();
		for (int i = 0; i < sheetMergeCount; i++) {
			CellRangeAddress ca = sheet.getMergedRegion(i);
			int firstColumn = ca.getFirstColumn();
			int lastColumn = ca.getLastColumn();
			int firstRow = ca.getFirstRow();
			int lastRow = ca.getLastRow();
			int rowIndex = cell.getRowIndex();
			int columnIndex = cell.getColumnIndex();
			if (rowIndex >= firstRow && rowIndex <= lastRow) {
				if (columnIndex >= firstColumn && columnIndex <= lastColumn) {
					Cell mergedCell = sheet.getRow(firstRow).getCell(firstColumn);
					if (mergedCell.getCellType() != Cell.CELL_TYPE_BLANK) {
						result = getContent(mergedCell);
					}
					break;
				}
			}
		}
		return result;
	}
	
	/**
	 * 是否是excel中的时间类型<br/>
	 * 注：excel中的时间本质是数字类型，除了POI的判断外还按格式字符串匹配日期格式
	 * 
	 * @param cell
	 * @return
	 */
	public static boolean isDateFormatted(Cell cell) {
		if (cell == null) {
			return false;
		}
		// POI's own date-format check goes first; otherwise the format string is matched by
		// substring against the same DATE_PATTERNS used to parse text dates, and a match on any
		// one pattern counts.
		boolean flag = DateUtil.isCellDateFormatted(cell);
		if (flag) {
			return true;
		}
		String dataFormatString = cell.getCellStyle().getDataFormatString();
		if (StringUtils.isBlank(dataFormatString)) {
			return false;
		}
		for (String keyWord : Constants.DATE_PATTERNS) {
			if (StringUtils.contains(dataFormatString, keyWord)) {
				return true;
			}
		}
		return false;
	}
}
