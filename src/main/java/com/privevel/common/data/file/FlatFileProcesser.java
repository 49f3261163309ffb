/*
 * Reads delimited text lines into column metadata and RowData for import. analyzeData streams the
 * file up to a preview count of data rows and builds the column list from a title line or from the
 * first data line's cell count. It passes each previewed cell to the inherited
 * setColumnMetaProperties. The two readData methods map lines onto a column list the caller
 * supplies, such as the one the preview built, without touching column metadata. Row numbers are
 * 0-based physical line indices that include blank lines, so a line gets the same number in every
 * method.
 */
package com.privevel.common.data.file;

import com.privevel.common.data.Constants;
import com.privevel.common.data.imp.ImportFileDto;
import com.privevel.common.data.imp.ImportFlatFileDto;
import com.privevel.common.data.meta.ColumnMeta;
import com.privevel.common.data.result.RowData;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.LineIterator;
import org.apache.commons.lang.StringUtils;

public class FlatFileProcesser extends AbstractProcesser {

    @Override
    public AnalyzeResultDto analyzeData(ImportFileDto importFileDto) throws FileProcessException {
        if (importFileDto == null) return null;
        if (StringUtils.isEmpty(importFileDto.getFilePath())) return null;

        File file = new File(importFileDto.getFilePath());
        if (!canReadFile(file)) throw new FileProcessException("can't read file: " + importFileDto.getFilePath());

        // The cast is needed for getDataSplitChar and throws ClassCastException for any other
        // ImportFileDto subtype.
        ImportFlatFileDto importFlatFileDto = (ImportFlatFileDto) importFileDto;
        AnalyzeResultDto result = new AnalyzeResultDto();
        // numberIndex counts every physical line, blank ones included; readIndex counts only added
        // rows and is what the preview limit bounds.
        int numberIndex = 0;
        int readIndex = 0;
        boolean isCreateColumns = false;
        ColumnMeta[] columns = null;
        List<RowData> data = new ArrayList<RowData>();

        LineIterator iterator = null;
        try {
            iterator = FileUtils.lineIterator(file);
            while (iterator.hasNext() && readIndex < importFlatFileDto.getPreviewRecordNumber()) {
                String line = iterator.next();
                if (StringUtils.isBlank(line)) {
                    // Only a blank title line is an error; other blank lines are skipped but still
                    // advance numberIndex.
                    if (importFlatFileDto.isContainTitle() && numberIndex == importFlatFileDto.getTitleIndex()) throw new FileProcessException("行号: " + (numberIndex + 1) + " 是空行，无法创建列标题，请检查标题所在行号是否正确！");
                    numberIndex++;
                    continue;
                }
                // String.split treats the separator as a regular expression and drops trailing
                // empty cells, so with a comma separator the line ",,," gives an empty array.
                String[] arrayData = line.split(importFlatFileDto.getDataSplitChar());
                if (importFlatFileDto.isContainTitle()) {
                    if (numberIndex == importFlatFileDto.getTitleIndex()) {
                        columns = this.createColumns(arrayData);
                        isCreateColumns = true;
                        // createColumns returns null for an empty array, such as that ",,," title
                        // line.
                        if (columns == null) throw new FileProcessException("行号: " + (numberIndex + 1) + " 是空行，无法创建列标题，请检查标题所在行号是否正确！");
                    }
                    if (numberIndex > importFlatFileDto.getTitleIndex()) {
                        // columns is set here, since the title line at a lower index either built
                        // it or threw; data.isEmpty() marks the first previewed row.
                        data.add(this.createRowData(numberIndex, Arrays.asList(columns), arrayData, data.isEmpty()));
                        readIndex++;
                    }
                } else {
                    // without a title row the first data line defines the column count
                    if (!isCreateColumns) {
                        // The first data line fixes the column count: a longer later line loses
                        // its extra cells, and a shorter one gets empty strings.
                        columns = this.createColumns(arrayData.length);
                        if (columns == null) throw new FileProcessException("行号: " + (numberIndex + 1) + " 是空行，无法创建列标题！");
                        isCreateColumns = true;
                    }
                    data.add(this.createRowData(numberIndex, Arrays.asList(columns), arrayData, data.isEmpty()));
                    readIndex++;
                }
                numberIndex++;
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw new FileProcessException(e);
        } finally {
            LineIterator.closeQuietly(iterator);
        }

        // columns stays null when no non-blank line was read, or in title mode when the title
        // index was never reached; data is still set, possibly empty.
        if (columns != null) result.setColumns(Arrays.asList(columns));

        result.setData(data);
        return result;
    }

    @Override
    public List<RowData> readData(ImportFileDto importFileDto, List<ColumnMeta> columns) throws FileProcessException {
        if (importFileDto == null) return null;
        if (StringUtils.isEmpty(importFileDto.getFilePath())) return null;

        File file = new File(importFileDto.getFilePath());
        if (!this.canReadFile(file)) throw new FileProcessException("can't read file: " + importFileDto.getFilePath());

        List<String> list;
        try {
            // Loads the whole file into memory at once, unlike the paged readData, which streams
            // lines.
            list = FileUtils.readLines(file);
        } catch (IOException e) {
            e.printStackTrace();
            throw new FileProcessException(e);
        }
        // An empty file gives null, but a file of only blank lines gives an empty list.
        if (list == null || list.isEmpty()) return null;

        int numberIndex = 0;
        List<RowData> result = new ArrayList<RowData>();
        ImportFlatFileDto importFlatFileDto = (ImportFlatFileDto) importFileDto;
        for (String line : list) {
            if (StringUtils.isBlank(line)) {
                numberIndex++;
                continue;
            }
            if (importFlatFileDto.isContainTitle()) {
                // Every line up to and including the title index is skipped, matching the preview.
                if (numberIndex <= importFlatFileDto.getTitleIndex()) {
                    numberIndex++;
                    continue;
                } else {
                    String[] arrayData = line.split(importFlatFileDto.getDataSplitChar());
                    result.add(this.createRowData(numberIndex, columns, arrayData));
                }
            } else {
                String[] arrayData = line.split(importFlatFileDto.getDataSplitChar());
                result.add(this.createRowData(numberIndex, columns, arrayData));
            }
            numberIndex++;
        }
        return result;
    }

    @Override
    public List<RowData> readData(ImportFileDto importFileDto, List<ColumnMeta> columns, int first, int maxRecord) throws FileProcessException {
        if (importFileDto == null) return null;
        if (StringUtils.isEmpty(importFileDto.getFilePath())) return null;

        File file = new File(importFileDto.getFilePath());
        if (!this.canReadFile(file)) throw new FileProcessException("can't read file: " + importFileDto.getFilePath());

        List<RowData> result = new ArrayList<RowData>();
        ImportFlatFileDto importFlatFileDto = (ImportFlatFileDto) importFileDto;
        LineIterator iterator = null;
        try {
            iterator = FileUtils.lineIterator(file);
            int lineNumber = 0 ;
            int resultNumber = 0 ;
            while (iterator.hasNext()) {
                String line = iterator.next();
                if (resultNumber >= maxRecord) break;
                if (lineNumber < first) {
                    lineNumber++;
                    continue;
                }
                if (StringUtils.isBlank(line)) {
                    lineNumber++;
                    continue;
                }
                String[] arrayData = line.split(importFlatFileDto.getDataSplitChar());
                result.add(this.createRowData(lineNumber, columns, arrayData));
                resultNumber++;
                lineNumber++;
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw new FileProcessException(e);
        } finally {
            LineIterator.closeQuietly(iterator);
        }
        return result;
    }

    /**
     * Codes are COLUMN_CODE_PREFIX plus the 0-based position, so they stay unique when titles
     * repeat; each title cell is kept as split, untrimmed.
     */
    private ColumnMeta[] createColumns(String[] titles) {
        if (titles == null || titles.length == 0) return null;

        ColumnMeta[] columns = new ColumnMeta[titles.length];
        for (int i = 0; i < titles.length; i++) {
            String columnCode = new StringBuilder(Constants.COLUMN_CODE_PREFIX).append(i).toString();
            ColumnMeta column = new ColumnMeta(i, columnCode);
            columns[i] = column;
            columns[i].setName(titles[i]);
        }

        return columns;
    }

    private ColumnMeta[] createColumns(int columnCount) {
        if (columnCount < 1) return null;

        ColumnMeta[] columns = new ColumnMeta[columnCount];
        for (int i = 0; i < columnCount; i++) {
            String columnCode = new StringBuilder(Constants.COLUMN_CODE_PREFIX).append(i).toString();
            ColumnMeta column = new ColumnMeta(i, columnCode);
            columns[i] = column;
            columns[i].setName(columnCode);
        }

        return columns;
    }

    /**
     * Each column reads the cell at its own index, or an empty string when the line is shorter,
     * and every cell goes to setColumnMetaProperties with the firstRow flag. Returns null when
     * there are no columns or no cells.
     */
    private RowData createRowData(int rowNumber, List<ColumnMeta> columns, String[] arrayData, boolean firstRow) {
        if (columns == null || columns.isEmpty() || arrayData == null || arrayData.length == 0) return null;

        RowData rowData = new RowData(rowNumber);
        String content = "";
        for (ColumnMeta column : columns) {
            content = arrayData.length > column.getIndex() ? arrayData[column.getIndex()] : "";
            rowData.addColumnContent(column.getCode(), content);

            this.setColumnMetaProperties(column, content, firstRow);
        }
        return rowData;
    }
    
    private RowData createRowData(int rowNumber, List<ColumnMeta> columns, String[] arrayData) {
        if (columns == null || columns.isEmpty() || arrayData == null || arrayData.length == 0) return null;

        RowData rowData = new RowData(rowNumber);
        String content = "";
        for (ColumnMeta column : columns) {
            content = arrayData.length > column.getIndex() ? arrayData[column.getIndex()] : "";
            rowData.addColumnContent(column.getCode(), content);
        }
        return rowData;
    }
}
