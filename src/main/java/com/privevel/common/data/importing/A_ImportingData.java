/*
 * Runs one import as a fixed sequence: settings are normalised, the subclass's getDataList
 * supplies data, table names may be derived, rows are validated, and they are inserted only if
 * validation reported no error. Every step after getDataList reads dataMap. Tables are paired with
 * column definitions and table names by their position in its insertion order, which the
 * LinkedHashMap keeps. One ErrorHandleDto collects errors for both validation and insertion and is
 * passed to the configured handler after each phase.
 */
package com.privevel.common.data.importing;

import com.privevel.common.data.importing.help.error.A_ErrorHandle;
import com.privevel.common.data.importing.help.error.ErrorHandleDto;
import com.privevel.common.data.importing.help.error.ErrorHandleManager;
import com.privevel.common.data.importing.help.insert.InsertDto;
import com.privevel.common.data.importing.help.insert.InsertManager;
import com.privevel.common.data.importing.help.validate.A_Validate;
import com.privevel.common.data.importing.help.validate.ValidateDto;
import com.privevel.common.data.importing.help.validate.ValidateManager;
import com.privevel.common.util.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class A_ImportingData implements I_ImportingData{
	
	/**
	 * Set by each importingData call; validateData and insertData read it, so calling them first
	 * fails unless dataMap is empty.
	 */
	protected ImportingDataDto dto = null  ;
	/**
	 * tableName ->  dataList
	 */
    protected Map dataMap = new LinkedHashMap() ;
    /**
     * 错误处理对象
     */
    protected ErrorHandleDto ehdto = new ErrorHandleDto() ;  
    
    
    public void importingData(ImportingDataDto dto) throws Exception{
    		try{
    			initParamter(dto);
    			
    			this.getDataList();
    			this.getImportTableNameList();
    			
    			boolean val = this.validateData();
    			if(val)
    			this.insertData();
    		}catch(Exception e){
    			throw e ;
    		}
    	
    }
    
  
	private void initParamter(ImportingDataDto dto){
		//设置导入文件的文件名
		if(StringUtils.isEmpty(dto.getCommon_file_path_name()))
		dto.setCommon_file_path_name(StringUtils.null2String(dto.getCommon_file_path()) + StringUtils.null2String(dto.getCommon_file_name()));
		//设置数据导入起始行号
		int start = dto.getCommon_data_start_index() ;
		// Turns the caller's 1-based start row into a 0-based index clamped at 0: 5 gives 4, and
		// the default -1 gives 0.
		start -- ;
		if(start <0) start = 0  ;
		dto.setCommon_data_start_index(start);
		
		
		
		this.dto = dto ;
	}
    
	/**
	 * 获取要导入的表的名称 
	 */
	private void getImportTableNameList(){
		// Sheet names become table names only when this is enabled and no table list was supplied.
		if(!dto.isExcel_sheetname_as_tablename())	return ;
		if(dto.getCommon_import_table_list() != null && dto.getCommon_import_table_list().size()>0) return ;
		 if(dataMap == null || dataMap.size()<1) return  ;
		 List tableNameList = new ArrayList() ;
		 Iterator it = dataMap.keySet().iterator() ;
		 while(it.hasNext()){
			 String key = (String)it.next();
			 tableNameList.add(key) ;
		 }
		 dto.setCommon_import_table_list(tableNameList) ;
	}
	
	
	
	public boolean validateData() throws Exception{
		if(dataMap == null || dataMap.size() < 1) return true ;
		
		ValidateDto vdto = new ValidateDto() ; 
		vdto.setEhdto(ehdto);
		vdto.setValidate_type(this.dto.getCommon_validate_type()) ;
		// Adds 1 back, so validators see the 1-based row again: 5 becomes 4 in initParamter and 5
		// here.
		vdto.setStart_index(this.dto.getCommon_data_start_index() +1) ;
		
		
		boolean val = true ;
		Iterator it = dataMap.keySet().iterator() ;
		int i = 0 ;
		while(it.hasNext()){
			String key = (String)it.next() ;
			List dataList = (List)this.dataMap.get(key) ;
			vdto.setDataList(dataList);
			
			// i follows dataMap order, pairing the i-th key with the i-th column definitions and
			// table name.
			vdto.setColumnListOfMap(getColumnListOfMap(i));
			vdto.setTableName(getTableName(i));
			i++ ;
			A_Validate validate = ValidateManager.getValidateObject(vdto) ;
			 
			 validate.validate() ;
			 // This reads the shared ehdto error list, not a per-table one.
			 if(vdto.getEhdto().getErrorList().size() < 1)	
				 continue ; // 没有错误则不管
			
			 val = false ;
			 // Without common_isbreak every table is validated anyway; val stays false once any
			 // table fails.
			 if(dto.isCommon_isbreak()) break ; //结束了
		}
			 
		
		dealError();
		
		return val ;
		   
	}
	
	public void insertData() throws Exception{
		if(dataMap == null || dataMap.size() < 1) return ;
		
		InsertDto idto = new InsertDto() ;
		idto.setEhdto(ehdto);
		idto.setInsert_type(this.dto.getCommon_insert_type());
		idto.setSqlMap(this.dto.getCommon_sql_map());
		idto.setSqlMapId(this.dto.getCommon_sql_map_id());
		idto.setCommitCount(dto.getCommon_commit_count());
		idto.setDb_type(dto.getDb_type());
		idto.setConn(dto.getCommon_connection());
		
		Iterator it = dataMap.keySet().iterator() ;
		
		int i = 0 ;
		while(it.hasNext()){
			String key = (String)it.next() ;
			List dataList = (List)this.dataMap.get(key) ;
			idto.setDataList(dataList);
			
			idto.setColumnListOfMap(getColumnListOfMap(i));
			idto.setTableName(getTableName(i));
			
			
			try{
				InsertManager.insetDb(idto) ;
			}catch(Exception e){
				// An insert exception is not rethrown; with common_isbreak the remaining tables
				// are skipped, otherwise the next one is tried.
				if(dto.isCommon_isbreak()) break ;
			}
			i++ ;
		}
		
		dealError();
		
	}


	protected InputStream getInputStream() throws Exception{
		if(dto.getCommon_inputstream() != null) 
			return dto.getCommon_inputstream() ;
		else
			return new FileInputStream(new File(dto.getCommon_file_path_name()));
	}
	
	
	
	/*
     * 获取第i张表的列定义列表，超出范围时取第一张表的
     */
	private List getColumnListOfMap(int i) {
		List columnListOfMap = null ;
		// An index past the end falls back to entry 0, so with one definition list every table
		// uses it.
		if(i >= dto.getCommon_columnListOfMap().size()){
			columnListOfMap = (List)dto.getCommon_columnListOfMap().get(0) ;
		}
		else{
			columnListOfMap = (List)dto.getCommon_columnListOfMap().get(i) ;
		}
		return columnListOfMap ;
	}
	

	/*
     * 获取第i张表的名称
     */
	private String getTableName(int i) {
		String tableName = null ;
		// Same fallback: with one name, every key is paired with that name.
		if(i >= dto.getCommon_import_table_list().size()){
			tableName = (String)dto.getCommon_import_table_list().get(0) ;
		}
		else{
			tableName = (String)dto.getCommon_import_table_list().get(i) ;
		}
		return tableName ;
	
	}
	

	/**
     * 错误处理
     */
	protected void dealError() throws Exception{
		ehdto.setErrorHandleType(dto.getCommon_logger_type());
		
		A_ErrorHandle eh = ErrorHandleManager.getErrorHandleObject(ehdto) ;
		
		eh.handle();
	}
	

	public String getHandleErrorResult(){
		// Returns the handler output and clears it, so the next call sees only newer results.
		String errorResult = ehdto.getHandleErrorResult().toString();
		ehdto.clearHandleResult();
		return errorResult ;
	}

}
