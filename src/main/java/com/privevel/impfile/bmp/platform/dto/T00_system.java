/*
 * Keeps one record's ten text values on a BaseDTO subclass, each with a getter and setter that
 * pass the value through unchanged. All fields start as the empty string, so only a caller passing
 * null to a setter can make a getter return null.
 */
package com.privevel.impfile.bmp.platform.dto;

import com.privevel.common.base.BaseDTO;

public class T00_system extends BaseDTO 
{
	private String systemname=""; 
	private String flag=""; 
	private String createdate=""; 
	private String modifier=""; 
	/**
	 * systemkey also appears as a plain text field in T00_role and T00_tree, and nothing in these
	 * classes ties the values together.
	 */
	private String systemkey=""; 
	private String modifydate=""; 
	private String creator=""; 
	private String homepage=""; 
	private String des=""; 
	private String pfkey="";
	
	
	public String getPfkey() {
		return pfkey;
	}

	/**
	 * Stores the argument as given, with no check that it is non-empty or matches any other field.
	 * The same holds for every setter here.
	 */
	public void setPfkey(String pfkey) {
		this.pfkey = pfkey;
	}

	public void setSystemname(String systemnameStr){
		this.systemname=systemnameStr;
	}
	
	public String getSystemname(){
		return this.systemname;
	}
	
	public void setFlag(String flagStr){
		this.flag=flagStr;
	}
	
	public String getFlag(){
		return this.flag;
	}
	
	public void setCreatedate(String createdateStr){
		this.createdate=createdateStr;
	}
	
	public String getCreatedate(){
		return this.createdate;
	}
	
	public void setModifier(String modifierStr){
		this.modifier=modifierStr;
	}
	
	public String getModifier(){
		return this.modifier;
	}
	
	public void setSystemkey(String systemkeyStr){
		this.systemkey=systemkeyStr;
	}
	
	public String getSystemkey(){
		return this.systemkey;
	}
	
	public void setModifydate(String modifydateStr){
		this.modifydate=modifydateStr;
	}
	
	public String getModifydate(){
		return this.modifydate;
	}
	
	public void setCreator(String creatorStr){
		this.creator=creatorStr;
	}
	
	public String getCreator(){
		return this.creator;
	}
	
	public void setHomepage(String homepageStr){
		this.homepage=homepageStr;
	}
	
	public String getHomepage(){
		return this.homepage;
	}
	
	public void setDes(String desStr){
		this.des=desStr;
	}
	
	public String getDes(){
		return this.des;
	}
}
