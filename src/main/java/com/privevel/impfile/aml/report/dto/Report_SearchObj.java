/*
 * Holds the inputs for one report run: several template file names, a temporary path, a target
 * file name, two lists and a map. Each field has a plain getter and setter with no checks or
 * logic. Every field starts as an empty string or an empty collection, so a new object never
 * returns null unless a setter is passed null.
 */
package com.privevel.impfile.aml.report.dto;

import java.util.ArrayList;
import java.util.HashMap;

public class Report_SearchObj {

	private String templateFileName ="";
	private String templatechileFileName="";
	private String templatebaseFileName="";
	private String templatechileFileName2="";
	private String tempPath="";
	private String targetFileName="";
	/**
	 * The raw collections hand out the stored reference. Items a caller adds to what getList
	 * returns land in this object, and setList replaces the list rather than copying it.
	 */
	private ArrayList list = new ArrayList();
	private ArrayList list2 = new ArrayList();
	private HashMap hash = new HashMap(); 

	
	
	
	public String getTargetFileName() {
		return targetFileName;
	}
	public void setTargetFileName(String targetFileName) {
		this.targetFileName = targetFileName;
	}
	public String getTemplateFileName() {
		return templateFileName;
	}
	public void setTemplateFileName(String templateFileName) {
		this.templateFileName = templateFileName;
	}
	public ArrayList getList() {
		return list;
	}
	public void setList(ArrayList list) {
		this.list = list;
	}
	public HashMap getHash() {
		return hash;
	}
	public void setHash(HashMap hash) {
		this.hash = hash;
	}
	public String getTemplatechileFileName() {
		return templatechileFileName;
	}
	public void setTemplatechileFileName(String templatechileFileName) {
		this.templatechileFileName = templatechileFileName;
	}
	public String getTemplatebaseFileName() {
		return templatebaseFileName;
	}
	public void setTemplatebaseFileName(String templatebaseFileName) {
		this.templatebaseFileName = templatebaseFileName;
	}
	public String getTempPath() {
		return tempPath;
	}
	public void setTempPath(String tempPath) {
		this.tempPath = tempPath;
	}
	public ArrayList getList2() {
		return list2;
	}
	public void setList2(ArrayList list2) {
		this.list2 = list2;
	}
	public String getTemplatechileFileName2() {
		return templatechileFileName2;
	}
	public void setTemplatechileFileName2(String templatechileFileName2) {
		this.templatechileFileName2 = templatechileFileName2;
	}
	
	
	
	
}
