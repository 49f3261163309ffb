/*
 * Adds the cell separator, comma by default, to the common import-file settings.
 */
package com.privevel.common.data.imp;

public class ImportFlatFileDto extends ImportFileDto {

    private static final long serialVersionUID = 3667985561731649273L;

    // 数据行分割符号
    private String dataSplitChar = ",";


    public ImportFlatFileDto() {
        super();
    }

    public ImportFlatFileDto(String filePath) {
        super(filePath);
    }

    /**
     * FlatFileProcesser passes this value to String.split, so it acts as a regular expression.
     */
    public String getDataSplitChar() {
        return dataSplitChar;
    }

    public void setDataSplitChar(String dataSplitChar) {
        this.dataSplitChar = dataSplitChar;
    }
}
