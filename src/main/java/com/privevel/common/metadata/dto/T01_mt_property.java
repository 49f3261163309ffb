/*
 * Mutable bean extending BaseDTO that holds one table entry: dblinkkey, tableename, tablecname,
 * tablename, tablekey, categorykey and tplakey, schema and type fields, several string flags,
 * audit fields, sort settings, a createdate_min and createdate_max pair and display texts. Every
 * accessor is a plain get or set with no validation. Every string starts empty and dispseq starts
 * as Integer 0. The _disp, _min, _max and _condition fields are independent of the base fields and
 * hold only what callers store. It is the only DTO here that declares a serialVersionUID.
 */
package com.privevel.common.metadata.dto;

import com.privevel.common.base.BaseDTO;

public class T01_mt_property  extends BaseDTO
{
  public T01_mt_property()
  {
  }
  /**
   * If instances are serialized, this fixed identifier lets data written earlier be read back
   * after compatible field changes, while changing it makes such data unreadable.
   */
  private static final long serialVersionUID = 3328745392145575726L;

private String dblinkkey = "";
  public void setDblinkkey(String dblinkkeyStr)
  {
    this.dblinkkey = dblinkkeyStr;
  }

  public String getDblinkkey()
  {
    return this.dblinkkey;
  }

  private String tableename = "";
  public void setTableename(String tableenameStr)
  {
    this.tableename = tableenameStr;
  }

  public String getTableename()
  {
    return this.tableename;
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

  private String modifydate = "";
  public void setModifydate(String modifydateStr)
  {
    this.modifydate = modifydateStr;
  }

  public String getModifydate()
  {
    return this.modifydate;
  }

  /**
   * Boxed Integer that starts at 0; null can be stored and is then returned.
   */
  private Integer dispseq = new Integer(0);
  public void setDispseq(Integer idispseq)
  {
    this.dispseq = idispseq;
  }

  public Integer getDispseq()
  {
    return this.dispseq;
  }

  /**
   * A string flag with an empty default, unlike the "0" default the column DTO gives iscd.
   */
  private String iscodetable = "";
  public void setIscodetable(String iscodetableStr)
  {
    this.iscodetable = iscodetableStr;
  }

  public String getIscodetable()
  {
    return this.iscodetable;
  }

  private String categorykey = "";
  public void setCategorykey(String categorykeyStr)
  {
    this.categorykey = categorykeyStr;
  }

  public String getCategorykey()
  {
    return this.categorykey;
  }

  private String flag = "";
  public void setFlag(String flagStr)
  {
    this.flag = flagStr;
  }

  public String getFlag()
  {
    return this.flag;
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

  private String modifier = "";
  public void setModifier(String modifierStr)
  {
    this.modifier = modifierStr;
  }

  public String getModifier()
  {
    return this.modifier;
  }

  private String tablecname = "";
  public void setTablecname(String tablecnameStr)
  {
    this.tablecname = tablecnameStr;
  }

  public String getTablecname()
  {
    return this.tablecname;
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

  private String des = "";
  public void setDes(String desStr)
  {
    this.des = desStr;
  }

  public String getDes()
  {
    return this.des;
  }


  private String categorykey_disp = "";

  public String getCategorykey_disp()
  {
    return categorykey_disp;
  }

  public void setCategorykey_disp(String categorykey_disp)
  {
    this.categorykey_disp = categorykey_disp;
  }
  private String flag_disp = "";

  public String getFlag_disp()
  {
    return flag_disp;
  }

  public void setFlag_disp(String flag_disp)
  {
    this.flag_disp = flag_disp;
  }
  private String iscodetable_disp = "";

  public String getIscodetable_disp()
  {
    return iscodetable_disp;
  }

  public void setIscodetable_disp(String iscodetable_disp)
  {
    this.iscodetable_disp = iscodetable_disp;
  }
  
  private String sort = "";

  public String getSort()
{
	return sort;
}

public void setSort(String sort)
{
	this.sort = sort;
}

private String sort_type = "";

public String getSort_type()
{
	return sort_type;
}

public void setSort_type(String sort_type)
{
	this.sort_type = sort_type;
}
  
  private String tablekey_disp="";

  public String getTablekey_disp()
  {
    return tablekey_disp;
  }

  public void setTablekey_disp(String tablekey_disp)
  {
    this.tablekey_disp = tablekey_disp;
  }
  
  /**
   * Distinct from tableename and tablecname; the three names are stored independently and none is
   * derived from another.
   */
  private String tablename = "";
  
  public String getTablename()
  {
      return tablename;
  }

  public void setTablename(String tablename)
  {
      this.tablename = tablename;
  }

  private String tableview_type = "";

  public String getTableview_type()
  {
      return tableview_type;
  }

  public void setTableview_type(String tableview_type)
  {
      this.tableview_type = tableview_type;
  }

  
  private String dblinkkey_disp = "";
  public String getDblinkkey_disp() {
    return dblinkkey_disp;
  }

  public void setDblinkkey_disp(String dblinkkey_disp) {
    this.dblinkkey_disp = dblinkkey_disp;
  }

  private String tplakey = "";

public String getTplakey() {
	return tplakey;
}

public void setTplakey(String tplakey) {
	this.tplakey = tplakey;
}
/**
 * Not filled from creator; it stays empty until setCreator_disp is called.
 */
private String creator_disp = "";

public void setCreator_disp(String creator_disp)
{
	this.creator_disp = creator_disp;
}

public String getCreator_disp()
{
	return creator_disp;
}

/**
 * tabtype, objtype and tabschema are free strings, and tabtype_disp is not derived from tabtype.
 */
private String tabtype="";

public String getTabtype()
{
	return tabtype;
}

public void setTabtype(String tabtype)
{
	this.tabtype = tabtype;
}

private String objtype="";

public String getObjtype()
{
	return objtype;
}

public void setObjtype(String objtype)
{
	this.objtype = objtype;
}

private String tabschema="";

public String getTabschema()
{
	return tabschema;
}

public void setTabschema(String tabschema)
{
	this.tabschema = tabschema;
}

private String tabtype_disp="";

public void setTabtype_disp(String tabtype_disp)
{
	this.tabtype_disp = tabtype_disp;
}

public String getTabtype_disp()
{
	return tabtype_disp;
}

/**
 * createdate_min and createdate_max are plain strings held apart from createdate and from each
 * other; no ordering or format check is made.
 */
private String createdate_min = "";

public void setCreatedate_min(String createdate_min)
{
	this.createdate_min = createdate_min;
}

public String getCreatedate_min()
{
	return createdate_min;
}

private String createdate_max = "";

public void setCreatedate_max(String createdate_max)
{
	this.createdate_max = createdate_max;
}

public String getCreatedate_max()
{
	return createdate_max;
}

/**
 * tabtype_condition and tablekey_conditon are separate from tabtype and tablekey; property-based
 * access must use the name tablekey_conditon exactly as written.
 */
private String tabtype_condition = "";

public void setTabtype_condition(String tabtype_condition)
{
	this.tabtype_condition = tabtype_condition;
}

public String getTabtype_condition()
{
	return tabtype_condition;
}

private String tablekey_conditon = "";

public void setTablekey_conditon(String tablekey_conditon)
{
	this.tablekey_conditon = tablekey_conditon;
}

public String getTablekey_conditon()
{
	return tablekey_conditon;
}

/*
 * 是否校验表权限0.查询打印权限1.打印权限2.修改权限3.删除权限4. 不校验权限
 */
private String isauth=""; 

/**
 * Returns the empty string until set, which is none of the codes listed above, so callers must
 * decide how to treat an unset value.
 */
public String getIsauth()
{
	return isauth;
}

public void setIsauth(String isauth)
{
	this.isauth = isauth;
}
/*
 * 是否分区表0不是1：是
 */
private String ispart="";

/**
 * Empty by default, which is neither of the two documented values.
 */
public String getIspart()
{
	return ispart;
}

public void setIspart(String ispart)
{
	this.ispart = ispart;
}

/*
 * 是否档口针对oracle  0：不是管理 1：运营 2：是管理
 */
private String isoperation="";

/**
 * Empty by default; T01_mt_share has a field with the same name but starts it at "0" and documents
 * different values.
 */
public String getIsoperation()
{
	return isoperation;
}

public void setIsoperation(String isoperation)
{
	this.isoperation = isoperation;
}



}
