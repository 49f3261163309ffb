/*
 * Carries a logged-in user's session state: the user record, access details, mode flags and the
 * authority data of each permission group. haveAuthGroupHash maps a group key to a HashMap whose
 * "roleList", "organList", "moduleList" and "systemList" entries hold lists of T00_role,
 * T00_organ, T00_module and T00_system, and currGroupkey selects which entry the role, organ,
 * module and system accessors read. The map and string builders read the selected group on every
 * call, while the list getters fill their cached field from it only when that field is empty.
 * haveAuthGroupHash and currGroupkey must be set before these accessors run, since a missing group
 * entry makes them throw NullPointerException. clear() empties the current group's lists, the
 * cached lists and then the group map itself.
 */
package com.privevel.common;

import com.privevel.common.util.DateUtils;
import com.privevel.impfile.bmp.platform.dto.T00_module;
import com.privevel.impfile.bmp.platform.dto.T00_organ;
import com.privevel.impfile.bmp.platform.dto.T00_role;
import com.privevel.impfile.bmp.platform.dto.T00_system;
import com.privevel.impfile.bmp.platform.dto.T00_user;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * ログインのBEAN
 */
public class Authorization implements Serializable  { 

  /**
   * Starts as a fresh T00_user, so getT00_user returns an object until setT00_user replaces it.
   */
  private T00_user t00_user=new T00_user(); //ログインユーザ

  private LinkedHashMap groupList=new LinkedHashMap();//权限组list

  private String currGroupkey="";  //カレント権限グループ

  private boolean isFirstLogin=true; //はじめてログインか
  
  private String ipAddress="";//アクセスIP

  /**
   * Taken once, when the object is constructed.
   */
  private String loginTime=DateUtils.getCurrTime();//ログイン時間

  private String sessionID="";

  private String sysMmodle="normal"; //モード normal(本番必須) maker admin

  private String limitedSystem="";//使用権限のあるシステム keys

  private String alertMessage=""; //警告情報

  private boolean isCheckOrgAuth=true;//組織権限をチェックするか

  private List alertType=null;//流れ情報

  /**
   * Holds the last string built by getAuthorgansql(String) while isCheckOrgAuth is true; when it
   * is false that method returns whatever is here, initially empty or the value given to
   * setAuthorgansql.
   */
  private String authorgansql="";
  
  private String currProjectKey="";//Current Project Key

  private String currProjectName="";//Current Project Name

  private String organstr = "";//業務組織

  private String postStr = "";//當前用戶所對應部門,崗位等

  private String loginPwd = "";
  
  /**
   * Starts empty so that getRoleList loads it from the current group on first use; clear() empties
   * it again so the next call reloads.
   */
  private ArrayList roleList=new ArrayList();  //ロールリスト(権限グループ別)

  /**
   * Loaded lazily by getOrganList in the same way as roleList.
   */
  private ArrayList organList=new ArrayList(); //組織リスト(権限グループ別)

  /**
   * Loaded lazily by getModuleList in the same way as roleList.
   */
  private ArrayList moduleList=new ArrayList(); //モジュールリスト(権限グループ別)

  /**
   * Set only through setSystemMap and left untouched by clear(), unlike the per-group lists.
   */
  private LinkedHashMap systemMap=new LinkedHashMap();//子システム情報

  /**
   * The group lists are cleared in place, so any caller still holding one of them, including a
   * list returned earlier by getRoleList, getOrganList or getModuleList, sees it emptied.
   */
  public void clear() {

	  if ( groupList != null ){
		  groupList.clear();
      }

	  // The current group entry is read before haveAuthGroupHash is cleared at the end, otherwise
	  // its lists could no longer be reached; a missing entry becomes an empty placeholder so this
	  // method does not fail on an unknown key.
	  HashMap currGroupHash=(HashMap)this.getHaveAuthGroupHash().get(currGroupkey);
	  if ( currGroupHash == null ){ currGroupHash=new HashMap(); }

	  ArrayList organTempList=(ArrayList)currGroupHash.get("organList");	  

	  if ( organTempList != null ){

		  organTempList.clear();

	  }

	  organList.clear();

	  ArrayList roleTempList=(ArrayList)currGroupHash.get("roleList");

	  if ( roleTempList != null ){

		  roleTempList.clear();

	  }

	  roleList.clear();

	  ArrayList moduleTempList=(ArrayList)currGroupHash.get("moduleList");
  
	  if ( moduleTempList != null ){
  
		  moduleTempList.clear();
  	  }
	  
  	moduleList.clear();

  	ArrayList systemTempList=(ArrayList)currGroupHash.get("systemList");
	  
	  if ( systemTempList != null ){
		  
		  systemTempList.clear();
    	}

    if ( haveAuthGroupHash != null ){

      haveAuthGroupHash.clear();

    }

  }
  
  /**
   * With isCheckOrgAuth true, builds a JOIN limiting rows to organs linked to the current group,
   * stores it and returns it; organkey is inserted verbatim as the right side of the ON condition,
   * so group "G1" and organkey "t.organkey" give " JOIN (SELECT * FROM T00_GROUP_ORGAN WHERE
   * GROUPKEY ='G1') org on org.organkey = t.organkey".
   */
  public String getAuthorgansql(String organkey) {
	    if(isCheckOrgAuth) {
	      authorgansql=" JOIN (SELECT * FROM T00_GROUP_ORGAN WHERE GROUPKEY ='" + getCurrGroupkey() + "') org on org.organkey = "+organkey;
	    }
	    return authorgansql;
	  }

	  public void setAuthorgansql(String authorgansql) {
	    this.authorgansql = authorgansql;
	  }

  private String currGrouplevel =""; 
  
  // 所有权限分组
  private HashMap haveAuthGroupHash=new HashMap();

  //当前用户数据权限(组织)权限hashmap
  public HashMap getDataPowerHash() {

    HashMap hDataPower=new HashMap();

    // Throws NullPointerException when currGroupkey has no entry or the entry has no organList; a
    // repeated organ key keeps the name of the later list item.
    ArrayList organTempList=(ArrayList)((HashMap)this.getHaveAuthGroupHash().get(currGroupkey)).get("organList");

    Iterator iter=organTempList.iterator();

    while ( iter.hasNext()) {

      T00_organ tpls=(T00_organ)iter.next();

      hDataPower.put(tpls.getOrgankey(),tpls.getOrganname());

    }

    return hDataPower;

  }

  //当前用户角色KEY
  public String getUserRoleKeys() {

    // Each key is prefixed with "、" and the leading separator is cut off afterwards, e.g. roles R1
    // and R2 give "、R1、R2" and then "R1、R2"; with no roles the result stays empty.
    String roleKeys="";

    ArrayList roleTempList=(ArrayList)((HashMap)this.getHaveAuthGroupHash().get(currGroupkey)).get("roleList");

    Iterator iter=roleTempList.iterator();

    while ( iter.hasNext()) {

      T00_role tpl=(T00_role)iter.next();

      roleKeys +="、"+tpl.getRolekey();

    }

    // A lone separator from a single empty key has length 1 and is left as it is.
    if (roleKeys.length()>1){

      roleKeys=roleKeys.substring(1);

    }

    return roleKeys;

  }

  //当前用户角色KEYHASH
  public HashMap getUserRoleKeyHash() {

    // Values are empty strings, so only the role keys carry information here.
    HashMap roleKeyshash=new HashMap();

    ArrayList roleTempList=(ArrayList)((HashMap)this.getHaveAuthGroupHash().get(currGroupkey)).get("roleList");

    Iterator iter=roleTempList.iterator();

    while ( iter.hasNext()) {

      T00_role tpl=(T00_role)iter.next();

      roleKeyshash.put(tpl.getRolekey(), "");

    }

    return roleKeyshash;

  }

  //当前用户角色名
  public String getUserRoleNames() {

    // Joins role names exactly as getUserRoleKeys joins role keys.
    String roleNames="";

    ArrayList roleTempList=(ArrayList)((HashMap)this.getHaveAuthGroupHash().get(currGroupkey)).get("roleList");

    Iterator iter=roleTempList.iterator();

    while ( iter.hasNext()) {

      T00_role tpl=(T00_role)iter.next();

      roleNames +="、"+tpl.getRolename();

    }

    if (roleNames.length()>1){

      roleNames=roleNames.substring(1);

    }

    return roleNames;

  }

  //当前用户功能权限HASH
  public HashMap getFuncPowerHash() {

    // Keyed by module key with the module name as value; a repeated key keeps the later name.
    HashMap FuncPowerHash=new HashMap();

    ArrayList moduleTempList=(ArrayList)((HashMap)this.getHaveAuthGroupHash().get(currGroupkey)).get("moduleList");

    Iterator iter=moduleTempList.iterator();

    while ( iter.hasNext()) {

      T00_module tpl=(T00_module)iter.next();

      FuncPowerHash.put(tpl.getModulekey(), tpl.getModulename());

    }

    return FuncPowerHash;

  }

  //当前用户系统HASH
  public HashMap getCurrSystemHash() {

    HashMap CurrSystemHash=new HashMap();

    // Reads the group's "systemList" entry, whose items are T00_system, keyed by system key with
    // the system name as value.
    ArrayList moduleTempList=(ArrayList)((HashMap)this.getHaveAuthGroupHash().get(currGroupkey)).get("systemList");

    Iterator iter=moduleTempList.iterator();

    while ( iter.hasNext()) {

      T00_system tpl=(T00_system)iter.next();

      CurrSystemHash.put(tpl.getSystemkey(), tpl.getSystemname());

    }

    return CurrSystemHash;

  }

  public LinkedHashMap getGroupList() {

    return groupList;

  }

  public void setGroupList(LinkedHashMap groupHash) {

    this.groupList = groupHash;

  }

  /**
   * isIsFirstLogin/setIsFirstLogin and isFirstLogin/setFirstLogin read and write the same flag.
   */
  public boolean isIsFirstLogin() {

    return isFirstLogin;

  }

  public void setIsFirstLogin(boolean isFirstLogin) {

    this.isFirstLogin = isFirstLogin;

  }

  public String getIpAddress() {

	return ipAddress;

  }
  
  public void setIpAddress(String ipAddress) {

    this.ipAddress = ipAddress;

  }

  public T00_user getT00_user() {

    return t00_user;

  }

  public void setT00_user(T00_user tpl) {

    this.t00_user = tpl;

  }

  public String getCurrGroupkey() {
    return currGroupkey;

  }

  /**
   * Changing the key does not refresh roleList, organList or moduleList; their getters keep
   * returning the previous group's lists while those are non-empty, whereas the map and string
   * builders read the new group at once.
   */
  public void setCurrGroupkey(String currGroupkey) {

    this.currGroupkey = currGroupkey;

  }

  /**
   * Returns the live map; every group-based accessor reads through this method.
   */
  public HashMap getHaveAuthGroupHash() {

    return haveAuthGroupHash;

  }

  /**
   * Replacing the map leaves already cached role, organ and module lists in place until clear() or
   * their setters.
   */
  public void setHaveAuthGroupHash(HashMap haveAuthGroupHash) {

    this.haveAuthGroupHash = haveAuthGroupHash;

  }

  public boolean isFirstLogin() {

    return isFirstLogin;

  }

  public void setFirstLogin(boolean isFirstLogin) {

    this.isFirstLogin = isFirstLogin;

  }

  public String getLoginTime() {

    return loginTime;

  }

  public void setLoginTime(String loginTime) {

    this.loginTime = loginTime;

  }

  public String getSessionID() {

    return sessionID;

  }

  public void setSessionID(String sessionID) {

    this.sessionID = sessionID;

  }

  public String getLimitedSystem() {

    return limitedSystem;

  }

  public void setLimitedSystem(String limitedSystem) {

    this.limitedSystem = limitedSystem;

  }

  public String getSysMmodle() {

    return sysMmodle;

  }

  public void setSysMmodle(String sysMmodle) {

    this.sysMmodle = sysMmodle;

  }

  public String getAlertMessage() {

    return alertMessage;

  }

  public void setAlertMessage(String alertMessage) {

    this.alertMessage = alertMessage;

  }

  public boolean isCheckOrgAuth() {

    return isCheckOrgAuth;

  }

  public void setCheckOrgAuth(boolean isCheckOrgAuth) {

    this.isCheckOrgAuth = isCheckOrgAuth;

  }

  public List getAlertType() {

    return alertType;

  }

  public void setAlertType(List alertType) {

    this.alertType = alertType;

  }

  public String getCurrProjectKey() {

    return currProjectKey;

  }

  public void setCurrProjectKey(String currProjectKey) {

    this.currProjectKey = currProjectKey;

  }

  public String getCurrProjectName() {

    return currProjectName;

  }

  public void setCurrProjectName(String currProjectName) {

     this.currProjectName = currProjectName;

  }

  public String getOrganstr() {

  	return organstr;

  }

  public void setOrganstr(String organstr) {

  this.organstr = organstr;

  }

  public String getPostStr() {
        return postStr;
    }

   public void setPostStr(String postStr) {
        this.postStr = postStr;
  }
   public String getLoginPwd() {
        return loginPwd;
   }

  public void setLoginPwd(String loginPwd) {
        this.loginPwd = loginPwd;
  }
  
  public ArrayList getRoleList() {
	// The field is replaced by the group's own list object, so the returned list is shared with
	// haveAuthGroupHash and changes to it change the group data.
	if ( roleList.size() == 0 ){  
		roleList=(ArrayList)((HashMap)this.getHaveAuthGroupHash().get(currGroupkey)).get("roleList");
    }
    return roleList;

  }

  public void setRoleList(ArrayList roleList) {

    this.roleList = roleList;

  }

  public ArrayList getOrganList() {
	  // Same lazy load as getRoleList, from the group's "organList".
	  if ( organList.size() == 0 ){
		  organList=(ArrayList)((HashMap)this.getHaveAuthGroupHash().get(currGroupkey)).get("organList");
      }
    return organList;

  }

  public void setOrganList(ArrayList organList) {

    this.organList = organList;

  }

  public ArrayList getModuleList() {
	// Same lazy load as getRoleList, from the group's "moduleList".
	if ( moduleList.size() == 0 ){
		moduleList=(ArrayList)((HashMap)this.getHaveAuthGroupHash().get(currGroupkey)).get("moduleList");
    }
    return moduleList;

  }

  public void setModuleList(ArrayList moduleList) {

    this.moduleList = moduleList;

  }

  public LinkedHashMap getSystemMap() {

    return systemMap;

  }

  public void setSystemMap(LinkedHashMap systemMap) {

    this.systemMap = systemMap;

  }

/**
 * Returns the stored string without rebuilding it, so it reflects the last built or set value.
 */
public String getAuthorgansql() {
	return authorgansql;
}

public String getCurrGrouplevel() {
    return currGrouplevel;
}

public void setCurrGrouplevel(String currGrouplevel) {
    this.currGrouplevel = currGrouplevel;
}
}
