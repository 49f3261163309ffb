/*
 * Declares the import steps offered to callers: build an import-file DTO from upload settings,
 * preview it to get generated columns and sample rows, then load the file either into a new table
 * described by a TableMeta or into an existing table, optionally clearing that table first, with
 * outcomes returned as Message lists.
 */
package com.privevel.common.data.imp;

import com.privevel.common.data.Message;
import com.privevel.common.data.file.AnalyzeResultDto;
import com.privevel.common.data.meta.TableMeta;

import java.util.List;

public interface ImportDataService {

    /**
     * 根据上传的文件信息创建导入文件Bean
     * @throws Exception
     */
    ImportFileDto createImportFileBean(String tableName, String filePath, boolean containTitle, int titleIndex, String dataDescn, String dataSplitChar, int sheetIndex, int previewRecordNumber) throws Exception;

    /**
     * 预览文件数据并生成列信息
     * @throws Exception
     */
    AnalyzeResultDto previewFileData(ImportFileDto importFileDto) throws Exception;

    /**
     * 将文件数据导入到新建的表
     * @param tableMeta 生成新表的信息定义
     */
    List<Message> importDataToNewTable(String connectionName, ImportFileDto importFileDto, TableMeta tableMeta, String username) throws Exception;

    /**
     * 将文件数据导入到已存在的表
     * @param isClearExistData 是否清除已有数据
     */
    List<Message> importDataToExistTable(String connectionName, ImportFileDto importFileDto, String tableKey, boolean isClearExistData) throws Exception;
    
}
