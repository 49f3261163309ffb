/*
 * Mutable bean extending BaseDTO that holds the settings of one column entry: names, type, length
 * and scale, a code-table link through iscd and targetcd, execsql, a display type, the ispk and
 * ispi flags and masking options, plus audit fields and display texts. Each getter returns what
 * its setter last stored, with no validation or conversion between fields. Most strings start
 * empty, but flag, iscd, ispk and ispi start as "0" and disptype as "1", so a new instance already
 * carries those values. The _disp fields are never derived from their base fields and must be set
 * by the caller.
 */
package com.privevel.common.metadata.dto;

import com.privevel.common.base.BaseDTO;

public class T01_mt_col_pro  extends BaseDTO
{
  public T01_mt_col_pro()
  {
  }
  private String colename = "";
  public void setColename(String colenameStr)
  {
    this.colename = colenameStr;
  }

  public String getColename()
  {
    return this.colename;
  }

  private String colexpress = "";
  public void setColexpress(String colexpressStr)
  {
    this.colexpress = colexpressStr;
  }

  public String getColexpress()
  {  
    return this.colexpress;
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
   * Boxed Integer that starts at 0; setDispseq(null) is accepted, after which getDispseq returns
   * null.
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

  private String colkey = "";
  public void setColkey(String colkeyStr)
  {
    this.colkey = colkeyStr;
  }

  public String getColkey()
  {
    return this.colkey;
  }

  private String colcname = "";
  public void setColcname(String colcnameStr)
  {
    this.colcname = colcnameStr;
  }

  public String getColcname()
  {
    return this.colcname;
  }

  /**
   * Starts as "0" rather than empty, so a check for an empty flag finds a value on new instances.
   */
  private String flag = "0";
  public void setFlag(String flagStr)
  {
    this.flag = flagStr;
  }

  public String getFlag()
  {
    return this.flag;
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

  private String createdate = "";
  public void setCreatedate(String createdateStr)
  {
    this.createdate = createdateStr;
  }

  public String getCreatedate()
  {
    return this.createdate;
  }

  private String coltype = "";
  public void setColtype(String coltypeStr)
  {
    this.coltype = coltypeStr;
  }

  public String getColtype()
  {
    return this.coltype;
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
  
  /**
   * tablekey_disp and coltype_disp start empty and are not filled from tablekey or coltype.
   */
  private String tablekey_disp="";

  public String getTablekey_disp()
  {
    return tablekey_disp;
  }

  public void setTablekey_disp(String tablekey_disp)
  {
    this.tablekey_disp = tablekey_disp;
  }
  private String coltype_disp = "";

  public String getColtype_disp()
  {
    return coltype_disp;
  }

  public void setColtype_disp(String coltype_disp)
  {
    this.coltype_disp = coltype_disp;
  }
  /**
   * length and scale are strings, not numbers, and no parsing happens here, so non-numeric text is
   * stored as given.
   */
  private String length="";

  public String getLength()
  {
    return length;
  }

  public void setLength(String length)
  {
    this.length = length;
  }
  private String scale="";

  public String getScale()
  {
    return scale;
  }

  public void setScale(String scale)
  {
    this.scale = scale;
  }
  private String funccnname="";

  public String getFunccnname()
  {
    return funccnname;
  }

  public void setFunccnname(String funccnname)
  {
    this.funccnname = funccnname;
  }
  
  /**
   * func_key, funccnname and func_allname are three unrelated strings; setting one does not update
   * the others.
   */
  private String  func_key="";

  public String getFunc_key()
  {
    return func_key;
  }

  public void setFunc_key(String func_key)
  {
    this.func_key = func_key;
  }
  
  private String func_allname="";

  public String getFunc_allname()
  {
    return func_allname;
  }

  public void setFunc_allname(String func_allname)
  {
    this.func_allname = func_allname;
  }

  /*
   * 是否码表
   */
  private String iscd="0";

/**
 * Returns "0" until set; nothing here ties iscd to targetcd, so targetcd can hold a value while
 * iscd stays "0".
 */
public String getIscd() {
	return iscd;
}

public void setIscd(String iscd) {
	this.iscd = iscd;
}



/*
 * 如果是码表那么码表目标字段的值
 */
private String targetcd="";

public String getTargetcd() {
	return targetcd;
}

public void setTargetcd(String targetcd) {
	this.targetcd = targetcd;
}

/**
 * Holds SQL text as a plain string; this class neither runs nor checks it.
 */
private String execsql="";

public String getExecsql() {
	return execsql;
}

public void setExecsql(String execsql) {
	this.execsql = execsql;
}

/*
 * 页面显示类型
 */
private String disptype="1";

/**
 * Returns "1" until a caller sets another value.
 */
public String getDisptype() {
	return disptype;
}

public void setDisptype(String disptype) {
	this.disptype = disptype;
}

/**
 * colscale and colprecision are separate strings from scale and length; setting one pair leaves
 * the other unchanged.
 */
private String colscale="";

public String getColscale() {
	return colscale;
}

public void setColscale(String colscale) {
	this.colscale = colscale;
}

private String colprecision="";

public String getColprecision() {
	return colprecision;
}

public void setColprecision(String colprecision) {
	this.colprecision = colprecision;
}

/*
 * 是否主健，唯一索引
 * 0 否 1是        
 */
private String  ispk="0";

public String getIspk() {
	return ispk;
}

public void setIspk(String ispk) {
	this.ispk = ispk;
}

/**
 * Starts as "0" like ispk, but the two flags are independent and no combination of them is
 * checked.
 */
private String ispi="0";


public String getIspi() {
	return ispi;
}

public void setIspi(String ispi) {
	this.ispi = ispi;
}
/**现实码表翻译对应的名称
 */
private String targetcd_disp="";
public void setTargetcd_disp(String targetcd_disp) {
	this.targetcd_disp = targetcd_disp;
}
public String getTargetcd_disp() {
	return targetcd_disp;
}

private String iscd_disp="";


public String getIscd_disp()
{
	return iscd_disp;
}

public void setIscd_disp(String iscd_disp)
{
	this.iscd_disp = iscd_disp;
}

private String isorgan="";

public String getIsorgan()
{
        return isorgan;
}

public void setIsorgan(String isorgan)
{
        this.isorgan = isorgan;
}


/**
 * The four masking fields from here on all start empty and are stored independently of one
 * another.
 */
private String isdesensitization="";//是否脱敏


public String getIsdesensitization()
{
        return isdesensitization;
}

public void setIsdesensitization(String isdesensitization)
{
        this.isdesensitization = isdesensitization;
}


private String desenlevel="";//脱敏等级


public String getDesenlevel()
{
        return desenlevel;
}

public void setDesenlevel(String desenlevel)
{
        this.desenlevel = desenlevel;
}

private String desentype="";//脱敏算法


public String getDesentype()
{
        return desentype;
}

public void setDesentype(String desentype)
{
        this.desentype = desentype;
}

private String datacond="";//自定义函数


public String getDatacond()
{
        return datacond;
}

public void setDatacond(String datacond)
{
        this.datacond = datacond;
}

}
