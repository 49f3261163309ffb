/*
 * Holds one user's properties as strings so other layers can read and write them through paired
 * getters and setters. No method here checks, converts or links values; each one only stores or
 * returns its own field. Every string field starts as an empty string and the selection array
 * starts empty, so a fresh instance yields no nulls until a setter is passed null. Fields ending
 * in _disp sit beside a plain field of the same stem, such as sex and sex_disp, and are set
 * separately, and nothing here keeps such a pair in step.
 */
package com.privevel.impfile.bmp.platform.dto;

import com.privevel.common.base.BaseDTO;

/**
 * Extends BaseDTO, so an instance can be passed wherever that base type is expected, and the
 * fields below add to whatever the base declares.
 */
public class T00_user extends BaseDTO {


  private String isbuildin = "";
  private String realname = "";
  private String defgroupkey = "";
  private String flag = "";
  private String createdate = "";
  private String createdate_disp = "";
  private String username = "";
  private String modifier = "";
  private String creator = "";
  private String modifydate = "";
  private String isnewuser = "";
  private String isadmin = "";
  /**
   * The three password strings are stored independently of one another, and none is compared,
   * hashed or cleared by this class.
   */
  private String passwordold = "";
  private String password = "";
  private String password1 = "";
  private String stafcode = "";
  private String sex = "";
  private String sex_disp = "";
  private String flag_disp = "";

  /**
   * sort, sort_type, rolekey and groupkey are plain strings with no allowed values enforced here,
   * so an unexpected value passes through unchanged.
   */
  private String sort = "";
  private String sort_type = "";
  private String rolekey = "";
  private String groupkey = "";
  
  /**
   * Starts as a zero-length array rather than null, so a loop over getSelectedUsername() on a
   * fresh instance runs zero times, though the setter may still store null.
   */
  private String[] selectedUsername = {};
  
  private String input_name = "";
  private String input_name_disp = "";
  
  private String lastmodifydate = "";
  
  /**
   * secretlevel is kept as a string, so no numeric range is checked and ordering it is left to
   * whoever reads it.
   */
  private String secretlevel = "";
  
  /**
   * The style fields from showstyle to color are set one by one, and nothing here checks that
   * stylekey, stylename and stylepic belong together.
   */
  private String showstyle = "";
  private String stylekey = "";
  private String stylename = "";
  private String stylepic = "";
  private String organkey = "";
  private String color = "";
  
  private String organlevel = "";
  private String organname = "";
  private String telephone = "";
  
  // Getters and Setters
  
  public String getOrgankey()
  {
	return organkey;
  }

  public void setOrgankey(String organkey)
  {
	this.organkey = organkey;
  }
  
  /**
   * Assigns without a null check, so passing null replaces the empty-string default and later
   * getIsbuildin calls return null.
   */
  public void setIsbuildin(String isbuildinStr)
  {
    isbuildin = isbuildinStr;
  }

  public String getIsbuildin()
  {
    return isbuildin;
  }

  public void setRealname(String realnameStr)
  {
    realname = realnameStr;
  }

  public String getRealname()
  {
    return realname;
  }

  public void setDefgroupkey(String defgroupkeyStr)
  {
    defgroupkey = defgroupkeyStr;
  }

  public String getDefgroupkey()
  {
    return defgroupkey;
  }

  public void setFlag(String flagStr)
  {
    flag = flagStr;
  }

  public String getFlag()
  {
    return flag;
  }

  public void setCreatedate(String createdateStr)
  {
    createdate = createdateStr;
  }

  public String getCreatedate()
  {
    return createdate;
  }

  /**
   * Stores the string exactly as given, with no trimming, hashing or length check.
   */
  public void setPassword(String passwordStr)
  {
    password = passwordStr;
  }

  public String getPassword()
  {
    return password;
  }

  public void setUsername(String usernameStr)
  {
    username = usernameStr;
  }

  public String getUsername()
  {
    return username;
  }

  public void setModifier(String modifierStr)
  {
    modifier = modifierStr;
  }

  public String getModifier()
  {
    return modifier;
  }

  public void setCreator(String creatorStr)
  {
    creator = creatorStr;
  }

  public String getCreator()
  {
    return creator;
  }

  public void setModifydate(String modifydateStr)
  {
    modifydate = modifydateStr;
  }

  public String getModifydate()
  {
    return modifydate;
  }

  public void setIsnewuser(String isnewuserStr)
  {
    isnewuser = isnewuserStr;
  }

  public String getIsnewuser()
  {
    return isnewuser;
  }

  public void setIsadmin(String isadminStr)
  {
    isadmin = isadminStr;
  }

  public String getIsadmin()
  {
    return isadmin;
  }
  
  public String getPassword1() {
    return password1;
  }
  public void setPassword1(String password1) {
    this.password1 = password1;
  }
public String getPasswordold() {
    return passwordold;
  }
  public void setPasswordold(String passwordold) {
    this.passwordold = passwordold;
  }
public String getStafcode() {
    return stafcode;
  }
  public void setStafcode(String stafcode) {
    this.stafcode = stafcode;
  }
  public String getSex() {
    return sex;
  }
  public void setSex(String sex) {
    this.sex = sex;
  }








public String getFlag_disp() {
	return flag_disp;
}
public void setFlag_disp(String flag_disp) {
	this.flag_disp = flag_disp;
}
/**
 * Returns the stored array itself, so element changes the caller makes are seen by this object.
 */
public String[] getSelectedUsername() {
	return selectedUsername;
}
/**
 * Keeps the caller's array reference, so later edits to that array show through
 * getSelectedUsername().
 */
public void setSelectedUsername(String[] selectedUsername) {
	this.selectedUsername = selectedUsername;
}
public String getCreatedate_disp() {
	return createdate_disp;
}
public void setCreatedate_disp(String createdate_disp) {
	this.createdate_disp = createdate_disp;
}
public String getSex_disp() {
	return sex_disp;
}
public void setSex_disp(String sex_disp) {
	this.sex_disp = sex_disp;
}
public String getGroupkey() {
	return groupkey;
}
public void setGroupkey(String groupkey) {
	this.groupkey = groupkey;
}
public String getRolekey() {
	return rolekey;
}
public void setRolekey(String rolekey) {
	this.rolekey = rolekey;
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
public void setSort_type(String sort_type) {
	this.sort_type = sort_type;
}
public String getInput_name() {
	return input_name;
}
public void setInput_name(String input_name) {
	this.input_name = input_name;
}
public String getInput_name_disp() {
	return input_name_disp;
}
public void setInput_name_disp(String input_name_disp) {
	this.input_name_disp = input_name_disp;
}
public String getLastmodifydate() {
	return lastmodifydate;
}
public void setLastmodifydate(String lastmodifydate) {
	this.lastmodifydate = lastmodifydate;
}
public String getSecretlevel() {
	return secretlevel;
}
public void setSecretlevel(String secretlevel) {
	this.secretlevel = secretlevel;
}
public String getShowstyle() {
	return showstyle;
}
public void setShowstyle(String showstyle) {
	this.showstyle = showstyle;
}
public String getStylekey() {
	return stylekey;
}
public void setStylekey(String stylekey) {
	this.stylekey = stylekey;
}
public String getStylename() {
	return stylename;
}
public void setStylename(String stylename) {
	this.stylename = stylename;
}
public String getStylepic() {
	return stylepic;
}
public void setStylepic(String stylepic) {
	this.stylepic = stylepic;
}
public String getColor() {
	return color;
}
public void setColor(String color) {
	this.color = color;
}
public String getOrganlevel() {
	return organlevel;
}
public void setOrganlevel(String organlevel) {
	this.organlevel = organlevel;
}
public String getOrganname() {
	return organname;
}
public void setOrganname(String organname) {
	this.organname = organname;
}
public String getTelephone() {
	return telephone;
}
/**
 * Like every setter here it stores the argument unchanged, with no format check on the telephone
 * string.
 */
public void setTelephone(String telephone) {
	this.telephone = telephone;
}
  
  
  
}
