/*
 * Mutable bean extending BaseDTO that holds one row tying a useobj to a tablekey, with an
 * authtype, vailddt and invailddt strings, audit fields, sort settings, an owneruser and several
 * companion strings. Each getter returns what its setter stored, with no checks. All strings start
 * as empty and tablekeys starts as a zero-length array, so no getter returns null unless a caller
 * stored null. The _disp, _new, _query and _dele fields are independent of tablekey and useobj and
 * must be filled separately.
 */
package com.privevel.common.metadata.dto;

import com.privevel.common.base.BaseDTO;

public class T01_mt_auth  extends BaseDTO
{
  public T01_mt_auth()
  {
  }
  private String useobj = "";
  public void setUseobj(String useobjStr)
  {
    this.useobj = useobjStr;
  }

  public String getUseobj()
  {
    return this.useobj;
  }

  private String createdate = "";
  public void setCreatedate(String createdateStr)
  {
    this.createdate = createdateStr;
  }

  public String getCreatedate()
  { 
    return this.createdate;
  }

  private String creator = "";
  public void setCreator(String creatorStr)
  {
    this.creator = creatorStr;
  }

  public String getCreator()
  {
    return this.creator;
  }

  /**
   * Stored as an unparsed string like vailddt; the class does not compare the two values.
   */
  private String invailddt = "";
  public void setInvailddt(String invailddtStr)
  {
    this.invailddt = invailddtStr;
  }

  public String getInvailddt()
  {
    return this.invailddt;
  }

  private String vailddt = "";
  public void setVailddt(String vailddtStr)
  {
    this.vailddt = vailddtStr;
  }

  public String getVailddt()
  {
    return this.vailddt;
  }

  private String modifydate = "";
  public void setModifydate(String modifydateStr)
  {
    this.modifydate = modifydateStr;
  }

  public String getModifydate()
  {
    return this.modifydate;
  }

  private String modifier = "";
  public void setModifier(String modifierStr)
  {
    this.modifier = modifierStr;
  }

  public String getModifier()
  {
    return this.modifier;
  }

  private String authtype = "";
  public void setAuthtype(String authtypeStr)
  {
    this.authtype = authtypeStr;
  }

  public String getAuthtype()
  {
    return this.authtype;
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
  
  /**
   * Starts as an empty array so callers can loop over it without a null check; the setter stores
   * the passed array itself and the getter hands back that same array, so a change made through
   * either reference is seen through the other.
   */
  private String[] tablekeys = new String[0];

public void setTablekeys(String[] tablekeys)
{
    this.tablekeys = tablekeys;
}

public String[] getTablekeys()
{
    return tablekeys;
}

  private String useobj_disp = "";

  public void setUseobj_disp(String useobj_disp)
  {
    this.useobj_disp = useobj_disp;
  }

  public String getUseobj_disp()
  {
    return this.useobj_disp;
  }
  
  /**
   * Free-form strings: nothing here limits sort or sort_type to particular values.
   */
  private String sort_type= "";

  public void setSort_type(String sort_type)
  {
    this.sort_type = sort_type;
  }

  public String getSort_type()
  {
    return this.sort_type;
  }
  
  private String sort= "";

  public void setSort(String sort)
  {
    this.sort = sort;
  }

  public String getSort()
  {
    return this.sort;
  }
    
  private String tablekey_disp = "";

  public void setTablekey_disp(String tablekey_disp)
  {
    this.tablekey_disp = tablekey_disp;
  }

  public String getTablekey_disp()
  {
    return this.tablekey_disp;
  }

  private String useobj_new = "";
  public void setUseobj_new(String useobj_new)
  {
    this.useobj_new = useobj_new;
  }

  public String getUseobj_new()
  {
    return this.useobj_new;
  }
  
  private String owneruser="";
  
  public void setOwneruser(String owneruser)
  {
     this.owneruser=owneruser;
  }
  
  public String getOwneruser()
  {
     return this.owneruser;
  }
  
  
  private String owneruser_disp="";
  
  public void setOwneruser_disp(String owneruser_disp)
  {
     this.owneruser_disp=owneruser_disp;
  }
  
  public String getOwneruser_disp()
  {
     return this.owneruser_disp;
  }
  
  /**
   * tablekey_query and tablekey_dele are separate from tablekey and tablekeys; setting one never
   * changes the others.
   */
  private String tablekey_query="";
  
  public void setTablekey_query(String tablekey_query)
  {
     this.tablekey_query=tablekey_query;
  }
  
  public String getTablekey_query()
  {
	  return this.tablekey_query;
  }
  
  private String tablekey_dele="";
  
  public void setTablekey_dele(String tablekey_dele)
  {
     this.tablekey_dele=tablekey_dele;
  }
  
  public String getTablekey_dele()
  {
	  return this.tablekey_dele;
  }
}
