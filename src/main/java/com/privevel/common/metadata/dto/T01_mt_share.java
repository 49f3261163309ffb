/*
 * Mutable bean extending BaseDTO that holds one sharing record: a tablekey and tableename, an
 * owneruser, a shareuser with its date, and display and companion fields. Each getter returns what
 * its setter last stored, and every string starts empty except isoperation, which starts at "0".
 * shareuser_disp and shareuser_new are separate from shareuser and must be set explicitly.
 */
package com.privevel.common.metadata.dto;

import com.privevel.common.base.BaseDTO;

public class T01_mt_share  extends BaseDTO
{
  public T01_mt_share()
  {
  }
  private String tablekey = "";
  public void setTablekey(String tablekeyStr)
  {
    this.tablekey = tablekeyStr;
  }

  public String getTablekey()
  {
    return this.tablekey;
  }

  private String owneruser = "";
  public void setOwneruser(String owneruserStr)
  {
    this.owneruser = owneruserStr;
  }

  public String getOwneruser()
  {  
    return this.owneruser;
  }

  private String shareuser = "";
  public void setShareuser(String shareuserStr)
  {
    this.shareuser = shareuserStr;
  }

  public String getShareuser()
  {
    return this.shareuser;
  }

  /**
   * The date is kept as a plain string with no parsing or format check.
   */
  private String sharedate = "";
  public void setSharedate(String sharedateStr)
  {
    this.sharedate = sharedateStr;
  }

  public String getSharedate()
  {
    return this.sharedate;
  }

  private String shareuser_disp = "";
  public void setShareuser_disp(String shareuser_disp)
  {
    this.shareuser_disp = shareuser_disp;
  }

  public String getShareuser_disp()
  {
    return this.shareuser_disp;
  }

  private String shareuser_new = "";
  public void setShareuser_new(String shareuser_new)
  {
    this.shareuser_new = shareuser_new;
  }

  public String getShareuser_new()
  {
    return this.shareuser_new;
  }

 
  private String isoperation ="0";  //0不是档口  1是档口 的权限
  public String getIsoperation()
{
	return isoperation;
}

public void setIsoperation(String isoperation)
{
	this.isoperation = isoperation;
}

private String tableename = ""; // 表名
  public String getTableename()
{
	return tableename;
}

public void setTableename(String tableename)
{
	this.tableename = tableename;
}

/**
 * Separate from isoperation: it starts empty rather than "0", and setting either one leaves the
 * other unchanged.
 */
private String isoperations="";

public String getIsoperations()
{
	return isoperations;
}

public void setIsoperations(String isoperations)
{
	this.isoperations = isoperations;
}

  
  

}
