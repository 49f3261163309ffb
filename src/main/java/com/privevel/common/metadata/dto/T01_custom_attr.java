/*
 * Mutable bean extending BaseDTO that holds four string settings, an int previewsize and a
 * separate iscontitle_disp text, and each getter returns exactly what its setter last stored.
 * Unlike the sibling DTOs, its string fields start as null rather than empty, so callers must
 * check for null before calling string methods on them.
 */
package com.privevel.common.metadata.dto;

import com.privevel.common.base.BaseDTO;

public class T01_custom_attr  extends BaseDTO
{

  public T01_custom_attr()
  {
  }
  private String iscontitle = null;
  public String getIscontitle()
  {
    return this.iscontitle;
  }

  public void setIscontitle(String iscontitle)
  {
    this.iscontitle = iscontitle;
  }
  /**
   * Primitive int, so it starts at 0 and can never be null, unlike the string fields.
   */
  private int previewsize = 0;
  public int getPreviewsize()
  {
    return this.previewsize;
  }

  public void setPreviewsize(int previewsize)
  {
    this.previewsize = previewsize;
  }
  private String separator = null;
  public String getSeparator()
  {
    return this.separator;
  }

  public void setSeparator(String separator)
  {
    this.separator = separator;
  }
  private String tablekey = null;
  public String getTablekey()
  {
    return this.tablekey;
  }

  public void setTablekey(String tablekey)
  {
    this.tablekey = tablekey;
  }
  private String titleposition = null;
  public String getTitleposition()
  {
    return this.titleposition;
  }

  public void setTitleposition(String titleposition)
  {
    this.titleposition = titleposition;
  }

/**
 * Set independently of iscontitle: changing iscontitle does not refresh this text.
 */
private String iscontitle_disp = null;
public String getIscontitle_disp()
{
	return iscontitle_disp;
}

public void setIscontitle_disp(String iscontitle_disp)
{
	this.iscontitle_disp = iscontitle_disp;
}
}
