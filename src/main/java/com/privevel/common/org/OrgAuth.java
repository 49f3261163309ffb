/*
 * Carries a username and a groupkey, both starting as empty strings, together with a list of
 * T00_organ records that stays null until setOrgAuthList is called. It extends BaseDTO, and its
 * accessors store and return these references as given, without checking or copying them.
 */
package com.privevel.common.org;

import com.privevel.common.base.BaseDTO;
import com.privevel.impfile.bmp.platform.dto.T00_organ;

import java.util.List;

public class OrgAuth extends BaseDTO {
	private static final long serialVersionUID = 1L;
	
	private String  username = "";   
	private String  groupkey = "";
	
	private List<T00_organ> orgAuthList = null;
	
	/**
	 * 获取   
	 * @return username
	 */
	public String getUsername() {
		return username;
	}
	/**
	 * 设置
	 * @param username
	 */
	public void setUsername(String username) {
		this.username = username;
	}
	/**
	 * 获取   
	 * @return groupkey
	 */
	public String getGroupkey() {
		return groupkey;
	}
	/**
	 * 设置
	 * @param groupkey
	 */
	public void setGroupkey(String groupkey) {
		this.groupkey = groupkey;
	}
	public List<T00_organ> getOrgAuthList() {
		return orgAuthList;
	}
	public void setOrgAuthList(List<T00_organ> orgAuthList) {
		this.orgAuthList = orgAuthList;
	}   
	
	

}
