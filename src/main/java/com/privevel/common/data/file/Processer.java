package com.privevel.common.data.file;

import com.privevel.common.data.imp.ImportFileDto;
import com.privevel.common.data.meta.ColumnMeta;
import com.privevel.common.data.result.RowData;

import java.util.List;

/**
 * In FlatFileProcesser, first is a physical line index that counts blank lines and the title row,
 * and maxRead counts returned non-blank rows.
 */
public interface Processer {

    /**
     * 分析文件数据
     * @throws FileProcessException
     */
    AnalyzeResultDto analyzeData(ImportFileDto importFileDto) throws FileProcessException;

    /**
     * 读取文件数据
     * @param columns 列信息
     * @return 文件数据列表
     */
    List<RowData> readData(ImportFileDto importFileDto, List<ColumnMeta> columns) throws FileProcessException;
    
    /**
     * 读取文件数据,读取分析大文件使用
     * @param first 从哪行开始获取数据
     * @param maxRead 最大获取条数
     * @throws FileProcessException
     */
    List<RowData> readData(ImportFileDto importFileDto, List<ColumnMeta> columns, int first, int maxRead) throws FileProcessException;
}
