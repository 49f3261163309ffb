/*
 * Struts form bean whose properties receive one form submission and are read back when the page is
 * redisplayed. Struts fills it by matching request parameter names to setter names and renders it
 * through the getters, so a getter/setter pair must keep its exact name for binding to work. The
 * fields hold an uploaded file (FormFile) or path, split and title settings, sheet and title
 * indexes, a preview count, target, link, table and column keys, display texts, sort settings and
 * an array of selected tables. There is no validation or reset logic here, so every value stays
 * exactly as the request or a caller last set it.
 */
package com.privevel.common.metadata.controller;

import org.apache.struts.action.ActionForm;
import org.apache.struts.upload.FormFile;

public class T01_custom_dataActionForm extends org.apache.struts.action.ActionForm {
	/**
	 * Fields that default to null stay null unless the request or a caller sets them, so code
	 * reading them must handle null; the fields that default to "" never start as null.
	 */
	private String splitChar = null;
	/**
	 * isContainTitle and iscontitle are two separate properties with separate getters and setters,
	 * so setting one does not change the other.
	 */
	private String isContainTitle = null;
	private String iscontitle = null;
	/**
	 * Title index starts at 1 rather than 0 when the request does not supply it.
	 */
	private int title_index = 1;
	/**
	 * Holds the multipart upload when the form is posted with a file; it stays null otherwise.
	 */
	private FormFile inputFile = null;
	private String filePath = null;
	private String dataDes = null;
	/**
	 * Preview count defaults to 0, the int default, when not bound.
	 */
	private int previewCount = 0;
	private String sheetName = "";
	private String columnListStr = null;
	private String targetkey = null;
	private String targetname = null;
	private String dblinkkey = "";
	private String dblinkkey_disp = "";
	private String categorykey = "";
	private String tablekey = null;
	private String tableename = "";
	private String tablecname = "";
	private String columncode = null;
	private String creator = "";
	private String flag = "";
	private String flag_disp = "";
	private String sort = "";
	private String sort_type = "";
	/**
	 * Multi-valued parameter; the array stays null until the request binds at least one value.
	 */
	private String[] selectedtable = null; 
	private String isimport = null;
	/**
	 * Sheet index, like title_index, defaults to 1 when not bound.
	 */
	private int sheet_index = 1;
    private String filename = "";
    
	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}
	
	public String getSplitChar() {
		return splitChar;
	}

	public void setSplitChar(String splitChar) {
		this.splitChar = splitChar;
	}

	public String getIsContainTitle() {
		return isContainTitle;
	}

	public void setIsContainTitle(String isContainTitle) {
		this.isContainTitle = isContainTitle;
	}

	public FormFile getInputFile() {
		return inputFile;
	}

	public void setInputFile(FormFile inputFile) {
		this.inputFile = inputFile;
	}

	public int getPreviewCount() {
		return previewCount;
	}

	public void setPreviewCount(int previewCount) {
		this.previewCount = previewCount;
	}

	public String getDataDes() {
		return dataDes;
	}

	public void setDataDes(String dataDes) {
		this.dataDes = dataDes;
	}

	public String getDblinkkey() {
		return dblinkkey;
	}

	public void setDblinkkey(String dblinkkey) {
		this.dblinkkey = dblinkkey;
	}

	public String getDblinkkey_disp() {
		return dblinkkey_disp;
	}

	/**
	 * The bound property name comes from the method name (dblinkkey_disp), not from the parameter
	 * name, so renaming this method changes which request parameter it receives.
	 */
	public void setDblinkkey_disp(String dblinkkeyDisp) {
		dblinkkey_disp = dblinkkeyDisp;
	}

	public String getCategorykey() {
		return categorykey;
	}

	public void setCategorykey(String categorykey) {
		this.categorykey = categorykey;
	}

	public String getTableename() {
		return tableename;
	}

	public void setTableename(String tableename) {
		this.tableename = tableename;
	}

	public String getTablecname() {
		return tablecname;
	}

	public void setTablecname(String tablecname) {
		this.tablecname = tablecname;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getFlag_disp() {
		return flag_disp;
	}

	public void setFlag_disp(String flagDisp) {
		flag_disp = flagDisp;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public String getSort_type() {
		return sort_type;
	}

	public void setSort_type(String sortType) {
		sort_type = sortType;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public String getSheetName() {
		return sheetName;
	}

	public void setSheetName(String sheetName) {
		this.sheetName = sheetName;
	}

	public String[] getSelectedtable() {
		return selectedtable;
	}

	public void setSelectedtable(String[] selectedtable) {
		this.selectedtable = selectedtable;
	}

	public int getTitle_index() {
		return title_index;
	}

	/**
	 * Property name title_index comes from this setter's name; the camel-case parameter name has
	 * no effect on binding.
	 */
	public void setTitle_index(int titleIndex) {
		title_index = titleIndex;
	}

	public String getColumnListStr() {
		return columnListStr;
	}

	public void setColumnListStr(String columnListStr) {
		this.columnListStr = columnListStr;
	}

	public String getTablekey() {
		return tablekey;
	}

	public void setTablekey(String tablekey) {
		this.tablekey = tablekey;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getTargetkey() {
		return targetkey;
	}

	public void setTargetkey(String targetkey) {
		this.targetkey = targetkey;
	}

	public String getTargetname() {
		return targetname;
	}

	public void setTargetname(String targetname) {
		this.targetname = targetname;
	}

	public String getColumncode() {
		return columncode;
	}

	public void setColumncode(String columncode) {
		this.columncode = columncode;
	}

	public String getIscontitle() {
		return iscontitle;
	}

	public void setIscontitle(String iscontitle) {
		this.iscontitle = iscontitle;
	}

	public String getIsimport() {
		return isimport;
	}

	public void setIsimport(String isimport) {
		this.isimport = isimport;
	}

	public int getSheet_index() {
		return sheet_index;
	}

	public void setSheet_index(int sheetIndex) {
		sheet_index = sheetIndex;
	}
	
	
}
