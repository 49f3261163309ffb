/*
 * Extends the import file description with the worksheet to read, given by a zero-based sheetIndex
 * or by sheetName. The path goes to the ImportFileDto constructor.
 */
package com.privevel.common.data.imp;

public class ImportExcelFileDto extends ImportFileDto {

    private static final long serialVersionUID = -3541196734563290871L;

    // 工作表位置（从0开始）
    private int sheetIndex;
    // 工作表名称
    private String sheetName;

    public ImportExcelFileDto(String filePath) {
        super(filePath);
    }

    public int getSheetIndex() {
        return sheetIndex;
    }

    public void setSheetIndex(int sheetIndex) {
        this.sheetIndex = sheetIndex;
    }

    public String getSheetName() {
        return sheetName;
    }

    public void setSheetName(String sheetName) {
        this.sheetName = sheetName;
    }
}
