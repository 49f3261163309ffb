/*
 * Mutable bean extending BaseDTO that holds one dblinkkey record: type, URL, user and password
 * strings, two tablespace names, audit fields, a sort number, a default-link flag and display
 * texts. Every accessor is a plain get or set with no validation or conversion, and every string
 * starts as empty rather than null. The _disp and _old fields are stored apart from the values
 * they go with, so callers must fill them; setting dbtype, flag or dblinkkey never updates them.
 */
package com.privevel.common.metadata.dto;

import com.privevel.common.base.BaseDTO;

public class T01_db_link  extends BaseDTO
{
  public T01_db_link()
  {
  }
  private String dblinkkey = "";
  public void setDblinkkey(String dblinkkeyStr)
  {
    this.dblinkkey = dblinkkeyStr;
  }

  public String getDblinkkey()
  {
    return this.dblinkkey;
  }

  private String dbtype = "";
  
  public void setDbtype(String dbtypeStr)
  {
    this.dbtype = dbtypeStr;
  }
  
// 表空间
private String itablespace="";
  
  
public String getItablespace() {
	return itablespace;
}

public void setItablespace(String itablespace) {
	this.itablespace = itablespace;
}
//索引表空间
 private String indexname="";





public String getIndexname() {
	return indexname;
}

public void setIndexname(String indexname) {
	this.indexname = indexname;
}

public String getDbtype()
{
	return dbtype;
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
   * Dates are kept as strings with no parsing, so any format the caller passes is stored
   * unchanged.
   */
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
   * Boxed Integer that starts at 0, but the setter accepts null, so getDispseq may return null and
   * unboxing it would then throw NullPointerException.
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
  
  private String dblinkname = "";
  
  public void setDblinkname(String dblinknameStr)
  {
    this.dblinkname = dblinknameStr;
  }
  
   public String getDblinkname()
  {
    return this.dblinkname;
  }
  
  private String dbuser = "";
  
   public void setDbuser(String dbuserStr)
  {
    this.dbuser = dbuserStr;
  }
  
  public String getDbuser()
  {
    return this.dbuser;
  }
  
  private String dburl = "";
  
   public void setDburl(String dburlStr)
  {
    this.dburl = dburlStr;
  }
  
    public String getDburl()
  {
    return this.dburl;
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
  
  private String dbpass = "";
  
  public void setDbpass(String dbpassStr)
  {
    this.dbpass = dbpassStr;
  }
  
  public String getDbpass()
  {
    return this.dbpass;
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
  
  private String des = "";
  
  public void setDes(String desStr)
  {
    this.des = desStr;
  }
  
   public String getDes()
  {
    return this.des;
  }
  
    /**
     * Not derived from dbtype; it stays empty until setDbtype_disp is called.
     */
    private String dbtype_disp = "";

public String getDbtype_disp()
{
	return dbtype_disp;
}

public void setDbtype_disp(String dbtype_disp)
{
	this.dbtype_disp = dbtype_disp;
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

/**
 * Separate from dblinkkey: setDblinkkey leaves it unchanged and it starts empty, so it only holds
 * a value a caller set explicitly.
 */
private String dblinkkey_old = "";

public String getDblinkkey_old()
{
	return dblinkkey_old;
}

public void setDblinkkey_old(String dblinkkey_old)
{
	this.dblinkkey_old = dblinkkey_old;
}

/**
 * Primitive flag, false until set; unlike the string fields it cannot be null.
 */
private boolean defaultLink = false;
public boolean isDefaultLink()
{
  return defaultLink;
}

public void setDefaultLink(boolean defaultLink)
{
  this.defaultLink = defaultLink;
}

}
