/*
 * Picks the preview implementation for a DTO. If previewType is empty, it is derived from the file
 * path's extension, then matched against the txt and poi2003 constants; any other value, including
 * null, raises an exception. The returned object has not run yet; callers still call preview with
 * the DTO.
 */
package com.privevel.common.data.preview;

import com.privevel.common.data.preview.excel.poi.Poi2003Preview;
import com.privevel.common.data.preview.txt.TxtPreview;
import com.privevel.common.util.StringUtils;

/**
 * <p>类名称：PreviewManager</p>
 * <p>类描述：数据预览处理入口对象，可适配不同数据类型</p>
 */
public class PreviewManager {

	/**
	 * 返回数据预览处理对象
	 */
	public static A_Preview getPreviewObject(PreviewDto dto) throws Exception
	{		
		A_Preview obj = null;	
		// This writes the guessed type back into the caller's dto.
		if(StringUtils.isEmpty(dto.getPreviewType())) //没有设置就设置
		{
			dto.setPreviewType(getPreviewType(dto));
		}
		if(PreviewConstant.PREVIEW_TYPE_TXT.equalsIgnoreCase(dto.getPreviewType())){
			obj = new TxtPreview();
		}else if(PreviewConstant.PREVIEW_TYPE_POI2003.equalsIgnoreCase(dto.getPreviewType())){
			obj = new Poi2003Preview();
		}else
		{
			// An empty path makes getPreviewType return null, which falls through to this
			// exception.
			throw new Exception("未知的数据预览类型！");
		}
		return obj;
	}
	
	/**
	 * 获取类型
	 * @return
	 */
	public static String getPreviewType(PreviewDto dto) throws Exception
	{
		String type = null;
		
		if(StringUtils.isEmpty(dto.getFilePath())){ //没有路径则返回null
			return type;
		}
		
		// A path without any dot is treated as plain text.
		if(dto.getFilePath().indexOf(".") == -1){ //txt文件
			type = PreviewConstant.PREVIEW_TYPE_TXT;
		}else if(dto.getFilePath().indexOf(".txt") > -1){ //txt文件
			type = PreviewConstant.PREVIEW_TYPE_TXT;
		}else if(dto.getFilePath().indexOf(".sql") > -1){ //sql文件
			type = PreviewConstant.PREVIEW_TYPE_TXT;
		}else if(dto.getFilePath().indexOf(".xlsx") > -1){ //Excel2007版本下文件
			type = PreviewConstant.PREVIEW_TYPE_POI2007; 
		}else if(dto.getFilePath().indexOf(".xls") > -1){ //Excel2003版本下文件
			type = PreviewConstant.PREVIEW_TYPE_POI2003;
		}else{
			// The message shows everything from the first dot, e.g. ".csv" for "data.csv".
			throw new Exception("["+dto.getFilePath().substring(dto.getFilePath().indexOf("."))+"]后缀类型的文件，当前系统无法支持数据预览处理！");
		}
		return type;
	}
}
