/*
 * Describes one file to import: its path, its type code, the target table name, whether a title
 * row exists and at which row, a data description and how many records to preview. It is a
 * serializable bean with plain setters. Until they are set, the numeric fields default to 0 and
 * containTitle to false, so the default titleIndex of 0 is the first row.
 */
package com.privevel.common.data.imp;

import java.io.Serializable;

/**
 * 导入文件信息：文件路径、文件类型（Constants.FILE_TYPE_FLAT/FILE_TYPE_EXCEL）、标题行（从0开始）及预览条数
 */
public class ImportFileDto implements Serializable {

    private static final long serialVersionUID = -6190474312815707093L;

    // 文件路径
    private String filePath;
    // 文件类型：1文本，2Excel
    private int fileType;
    // 表名
    private String tableName;
    // 是否包含标题行
    private boolean containTitle;
    // 标题行位置
    private int titleIndex;
    // 数据描述
    private String dataDescn;
    // 预览记录数
    private int previewRecordNumber;

    /**
     * This constructor leaves filePath null, as it does every other object field.
     */
    public ImportFileDto() {
    }

    /**
     * ImportExcelFileDto calls this constructor, so a subclass instance starts with only the path
     * set.
     */
    public ImportFileDto(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public boolean isContainTitle() {
        return containTitle;
    }

    public void setContainTitle(boolean containTitle) {
        this.containTitle = containTitle;
    }

    public int getTitleIndex() {
        return titleIndex;
    }

    public void setTitleIndex(int titleIndex) {
        this.titleIndex = titleIndex;
    }

    public String getDataDescn() {
        return dataDescn;
    }

    public void setDataDescn(String dataDescn) {
        this.dataDescn = dataDescn;
    }

    /**
     * The default is 0 when this value has never been set.
     */
    public int getPreviewRecordNumber() {
        return previewRecordNumber;
    }

    public void setPreviewRecordNumber(int previewRecordNumber) {
        this.previewRecordNumber = previewRecordNumber;
    }
}
