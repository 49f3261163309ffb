/*
 * Holds one record's sixteen text values on a BaseDTO subclass, each reached by a getter and
 * setter that store and return the value unchanged. Every field starts as the empty string, so a
 * fresh instance returns "" from any getter until a setter is given null.
 */
package com.privevel.impfile.bmp.platform.dto;

import com.privevel.common.base.BaseDTO;

public class T00_tree extends BaseDTO 
{
	private String rooturl=""; 
	/**
	 * sqlmid and sqlmidparam are held as plain text, and nothing in this class parses, checks or
	 * joins them, so their format is set entirely by whoever reads them.
	 */
	private String sqlmidparam=""; 
	private String roottitle=""; 
	private String systemkey=""; 
	private String creator=""; 
	private String pkname=""; 
	private String sqlmid=""; 
	/**
	 * Kept as text only, and this class opens or resolves nothing from it.
	 */
	private String jdatasource=""; 
	private String createdate=""; 
	/**
	 * keyurl and upkeyurl are independent strings, with no check here that they differ or refer to
	 * each other.
	 */
	private String keyurl=""; 
	private String target=""; 
	private String menuid=""; 
	private String modifier=""; 
	private String modifydate=""; 
	private String flag=""; 
	private String upkeyurl="";
	
	public void setRooturl(String rooturlStr){
		this.rooturl=rooturlStr;
	}
	
	public String getRooturl(){
		return this.rooturl;
	}
	
	public void setSqlmidparam(String sqlmidparamStr){
		this.sqlmidparam=sqlmidparamStr;
	}
	
	public String getSqlmidparam(){
		return this.sqlmidparam;
	}
	
	public void setRoottitle(String roottitleStr){
		this.roottitle=roottitleStr;
	}
	
	public String getRoottitle(){
		return this.roottitle;
	}
	
	public void setSystemkey(String systemkeyStr){
		this.systemkey=systemkeyStr;
	}
	
	public String getSystemkey(){
		return this.systemkey;
	}
	
	public void setCreator(String creatorStr){
		this.creator=creatorStr;
	}
	
	public String getCreator(){
		return this.creator;
	}
	
	public void setPkname(String pknameStr){
		this.pkname=pknameStr;
	}
	
	public String getPkname(){
		return this.pkname;
	}
	
	/**
	 * Stores the text as given with no trimming or validation, and the same holds for every setter
	 * in this class.
	 */
	public void setSqlmid(String sqlmidStr){
		this.sqlmid=sqlmidStr;
	}
	
	public String getSqlmid(){
		return this.sqlmid;
	}
	
	public void setJdatasource(String jdatasourceStr){
		this.jdatasource=jdatasourceStr;
	}
	
	public String getJdatasource(){
		return this.jdatasource;
	}
	
	public void setCreatedate(String createdateStr){
		this.createdate=createdateStr;
	}
	
	public String getCreatedate(){
		return this.createdate;
	}
	
	public void setKeyurl(String keyurlStr){
		this.keyurl=keyurlStr;
	}
	
	public String getKeyurl(){
		return this.keyurl;
	}
	
	public void setTarget(String targetStr){
		this.target=targetStr;
	}
	
	public String getTarget(){
		return this.target;
	}
	
	public void setMenuid(String menuidStr){
		this.menuid=menuidStr;
	}
	
	public String getMenuid(){
		return this.menuid;
	}
	
	public void setModifier(String modifierStr){
		this.modifier=modifierStr;
	}
	
	public String getModifier(){
		return this.modifier;
	}
	
	public void setModifydate(String modifydateStr){
		this.modifydate=modifydateStr;
	}
	
	public String getModifydate(){
		return this.modifydate;
	}
	
	public void setFlag(String flagStr){
		this.flag=flagStr;
	}
	
	public String getFlag(){
		return this.flag;
	}
	
	public void setUpkeyurl(String upkeyurlStr){
		this.upkeyurl=upkeyurlStr;
	}
	
	public String getUpkeyurl(){
		return this.upkeyurl;
	}
}
