/*
 * Template for exporters. export() first normalises the ExportDto by building the full file name
 * and running the head, data and tail lists through their managers. It then calls the I_Export
 * hooks in a fixed order: before, head, data, tail, after. Subclasses implement those hooks and
 * share state through the dto and outputStream fields, which the getters read once the export is
 * done.
 */
package com.privevel.common.data.export;

import com.privevel.common.data.export.help.getdata.data.DataDto;
import com.privevel.common.data.export.help.getdata.data.DataManager;
import com.privevel.common.data.export.help.getdata.head.HeadDto;
import com.privevel.common.data.export.help.getdata.head.HeadManager;
import com.privevel.common.data.export.help.getdata.tail.TailDto;
import com.privevel.common.data.export.help.getdata.tail.TailManager;
import com.privevel.common.util.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;

public abstract class A_Export implements I_Export {
	
	/**
	 * Null until export runs; getExportFilePathAndName and getExportFile need export to have been
	 * called first.
	 */
	protected ExportDto dto = null;
	
	/**
	 * Never assigned here; getExportOutputStreamByte returns an empty array until a subclass sets
	 * it.
	 */
	protected ByteArrayOutputStream outputStream = null;
	

	public void export(ExportDto dto) throws Exception {
		try {
			// Must come first so the hooks see the resolved file name and the converted lists.
			this.initParameter(dto);
			
			this.beforeExport();
			
			this.exportHead();
			
			this.exportData();
			
			this.exportTail();
			
			this.afterExport();
			
		} catch (Exception e) {
			throw e;
		}
	}
	
	
	private void initParameter(ExportDto dto) throws Exception {
		// The full name is built only when it is empty, as path plus name with no separator:
		// "out/" and "a.xls" give "out/a.xls", so the path needs its own trailing separator.
		if(StringUtils.isEmpty(dto.getCommon_file_path_name())){
			dto.setCommon_file_path_name(StringUtils.null2String(dto.getCommon_file_path()) + StringUtils.null2String(dto.getCommon_file_name()));
		}
		
		// This keeps the caller's own object, so the list replacements below also show up in the
		// caller's dto.
		this.dto = dto;
		
		this.setHeadList();
		this.setDataList();
		this.setTailList();
	}
	
	private void setHeadList() throws Exception {
		HeadDto hdto = new HeadDto();
		hdto.setHead_type(dto.getCommon_head_type());
		hdto.setHeadList(dto.getCommon_head_list());
		// Replaces the raw head list with HeadManager's result, which is chosen by
		// common_head_type; data and tail are handled the same way below.
		dto.setCommon_head_list(HeadManager.getHead(hdto));
	}
	
	private void setDataList() throws Exception {
		DataDto hdto = new DataDto();
		hdto.setData_type(dto.getCommon_data_type());
		hdto.setDataList(dto.getCommon_data_list());
		dto.setCommon_data_list(DataManager.getData(hdto));
	}
	
	private void setTailList() throws Exception {
		TailDto hdto = new TailDto();
		hdto.setTail_type(dto.getCommon_tail_type());
		hdto.setTailList(dto.getCommon_tail_list());
		dto.setCommon_tail_list(TailManager.getTail(hdto));
	}

	public String getExportFilePathAndName() {
		return this.dto.getCommon_file_path_name();
	}

	public File getExportFile(){
		File file = new File(this.dto.getCommon_file_path_name());
		return file;
	}
	
	public byte[] getExportOutputStreamByte(){
		if(this.outputStream == null){
			// A zero-length array rather than null when no stream was produced.
			return "".getBytes();
		}
		return this.outputStream.toByteArray();
	}


}
