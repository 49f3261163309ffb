/*
 * Reads a bounded number of delimited text lines, from a stream or a file path, into readFileList
 * as raw strings, then splits them with the configured separator into headList and dataList. The
 * separator is checked first, so an empty one fails before any file is opened. getPreviewDataList
 * relies on readFileList and headList, so readFile and getPreviewHeadList must run before it.
 */
package com.privevel.common.data.preview.txt;

import com.privevel.common.data.preview.A_Preview;
import com.privevel.common.data.preview.PreviewConstant;
import com.privevel.common.data.tool.txt.TxtManager;
import com.privevel.common.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * txt 文件预览：一般文件都是以制定格式的分隔符格式保存的，例如：字符占位置符、逗号
 */
public class TxtPreview extends A_Preview {

	@Override
	public void readFile() throws Exception {
		// 如果没有指定文本的分隔符，异常
		if(StringUtils.null2String(this.dto.getSplitChart()).equals(""))
			throw new Exception("文件的字段分隔符不能为空！");
		
		// 读取上传文件输入流或者指定的文件路径，获取读取文本的list集合
		if (this.dto.getInputStream()!=null) {
			// 获取InputStream对象，转换为list文件内容集合
			this.readFileList = TxtManager.getReadTxtListByLineLimit(this.dto.getInputStream(), dto.getTitle_index(), dto.getPreviewCount());
		}else if (!StringUtils.null2String(this.dto.getFilePath()).equals("")){
			// 通过默认的路径加载对象
			readFileList = TxtManager.getReadTxtListByLineLimit(this.dto.getFilePath(),dto.getTitle_index(), dto.getPreviewCount());
		} else {
			throw new Exception("没有发现文本文件对象！");
		}

	}

	@Override
	public void getPreviewHeadList() throws Exception {
		// 直接将readFileList的第一行作为预览的列信息
		if(readFileList==null || readFileList.size()<1)
			return;
		// Only the first line supplies headers, and an empty first line is treated as an empty
		// file.
		String title = (String) readFileList.get(0);
		if(StringUtils.isEmpty(title))
			throw new Exception("文件内容为空，无法提取相关信息！");
		if(headList==null){
			headList = new ArrayList<String>();
		}
		// 根据分隔符进行分割
		String[] titleArr = StringUtils.split(title, dto.getSplitChart());
		for (int i = 0; i < titleArr.length; i++) {
			title = titleArr[i];
			// Without a title row each split field gets a generated name, e.g. PRE_COLUMN_NAME
			// followed by 1 for the first field.
			if(!dto.isContainTitle())
				title = PreviewConstant.PRE_COLUMN_NAME+(i+1);
			headList.add(title);
		}
		
	}

	/**
	 * 得到预览数据列表
	 */
	@Override
	public void getPreviewDataList() {
			if(dataList==null)
				dataList = new ArrayList<List<String>>();
			// 把标头信息作为数组元素添加到列表中
			if(!dto.isContainTitle())
				dataList.add(headList);
			for (int i = 0; i < readFileList.size(); i++) {
				String readList = (String) readFileList.get(i);
				// Empty lines are skipped, but i still counts them, so setColumnType receives the
				// line's position in readFileList.
				if(!StringUtils.isEmpty(readList))
					dataList.add(getReadLine2List(readList,i));
			}
	}
	
	
	/**
	 * 将制定行的内容按分隔符转成list
	 * row 当前行号
	 */
	private List<String> getReadLine2List(String readTxtStr, int row){
		List<String> list = new ArrayList<String>();
		String[] valueArr = StringUtils.split(readTxtStr, dto.getSplitChart());
		String value;
		for (int i = 0; i < valueArr.length; i++) {
			value = valueArr[i];
			// 设置列的类型
			setColumnType(row, i, value);
			list.add(value);
		}
		return list;
	}

}
