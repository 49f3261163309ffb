/*
 * Holds one task parameter as four strings that start empty, with plain accessors; it is
 * Serializable with a fixed serialVersionUID, which Java serialization compares when reading
 * instances back.
 */
package com.privevel.common.download.dto;

import java.io.Serializable;

public class T18_online_task_para  implements Serializable{
	//属性定义
	private String taskkey="";
	private String para_code="";
	private String subnum="";
	private String para_val="";
	private static final long serialVersionUID = -8687962852785824462L;

	public void setTaskkey(String taskkeyStr){
		this.taskkey = taskkeyStr;
	}

	public String getTaskkey(){
		return taskkey;
	}

	public void setPara_code(String para_codeStr){
		this.para_code = para_codeStr;
	}

	public String getPara_code(){
		return para_code;
	}

	public void setSubnum(String subnumStr){
		this.subnum = subnumStr;
	}

	public String getSubnum(){
		return subnum;
	}

	public void setPara_val(String para_valStr){
		this.para_val = para_valStr;
	}

	public String getPara_val(){
		return para_val;
	}

}
