/*
 * Holds the values of a Struts form as JavaBean properties. Struts fills them through the setters
 * named after request parameters, and actions and pages read them through the getters. String
 * fields start as empty strings, the display sequence as 0, and the three array fields as null. No
 * method reads another field or derives one value from another. Validate accepts every submission
 * and reset keeps all prior values.
 */
package com.privevel.common.metadata.controller;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class T01_db_linkActionForm extends ActionForm
{
    /**
     * String properties default to "" rather than null, so reading one that was never submitted
     * gives an empty string. A setter given null still stores null.
     */
    private String dblinkkey ="";
    private String dbtype ="";
    private String dbtype_disp ="";
    private String creator ="";
    private String modifydate ="";
    /**
     * Boxed, so it holds null if setDispseq is passed null, even though it starts at 0.
     */
    private Integer dispseq =new Integer(0);
    private String dblinkname ="";
    private String dbuser ="";
    private String dburl ="";
    private String flag ="";
    private String flag_disp ="";
    private String dbpass ="";
    private String createdate ="";
    private String modifier ="";
    private String des ="";
    /**
     * The multi-value properties stay null until a request or caller sets them, so anyone reading
     * them must check for null first.
     */
    private String[] selecteddblink =null;
    private String query_tableview="";
    private String query_tablename="";
    private String query_flag = "";
    private String[] lefttablist=null;
    private String[] righttablist=null;
    private String itablespace="";
    private String indexname="";

    public T01_db_linkActionForm()
    {
    }

    public void setDblinkkey(String dblinkkeyStr)
    {
        this.dblinkkey = dblinkkeyStr;
    }

    public String getDblinkkey()
    {
        return this.dblinkkey;
    }

    public void setDbtype(String dbtypeStr)
    {
        this.dbtype = dbtypeStr;
    }

    public String getDbtype()
    {
        return this.dbtype;
    }

 

    public void setCreator(String creatorStr)
    {
        this.creator = creatorStr;
    }
    public String getItablespace() {
		return itablespace;
	}

	public void setItablespace(String itablespace) {
		this.itablespace = itablespace;
	}

	public String getIndexname() {
		return indexname;
	}

	public void setIndexname(String indexname) {
		this.indexname = indexname;
	}

	public String getCreator()
    {
        return this.creator;
    }

    public void setModifydate(String modifydateStr)
    {
        this.modifydate = modifydateStr;
    }

    public String getModifydate()
    {
        return this.modifydate;
    }

    public void setDispseq(Integer idispseq)
    {
        this.dispseq = idispseq;
    }

    public Integer getDispseq()
    {
        return this.dispseq;
    }

    public void setDblinkname(String dblinknameStr)
    {
        this.dblinkname = dblinknameStr;
    }

    public String getDblinkname()
    {
        return this.dblinkname;
    }

    public void setDbuser(String dbuserStr)
    {
        this.dbuser = dbuserStr;
    }

    public String getDbuser()
    {
        return this.dbuser;
    }

    public void setDburl(String dburlStr)
    {
        this.dburl = dburlStr;
    }

    public String getDburl()
    {
        return this.dburl;
    }

    public void setFlag(String flagStr)
    {
        this.flag = flagStr;
    }

    public String getFlag()
    {
        return this.flag;
    }

    
    public void setDbpass(String dbpassStr)
    {
        this.dbpass = dbpassStr;
    }

    public String getDbpass()
    {
        return this.dbpass;
    }

    public void setCreatedate(String createdateStr)
    {
        this.createdate = createdateStr;
    }

    public String getCreatedate()
    {
        return this.createdate;
    }

    public void setModifier(String modifierStr)
    {
        this.modifier = modifierStr;
    }

    public String getModifier()
    {
        return this.modifier;
    }

    public void setDes(String desStr)
    {
        this.des = desStr;
    }

    public String getDes()
    {
        return this.des;
    }

    /**
     * Returning null tells Struts there are no errors, so every populated form goes on to the
     * action without any field checks.
     */
    public ActionErrors validate(ActionMapping actionMapping ,HttpServletRequest httpServletRequest)
    {
        return null;
    }

    /**
     * Struts calls reset before filling the form, and this body is empty. Any property missing
     * from the next request keeps the value it already held on a reused instance. This matters
     * most for the arrays, because a list with nothing selected sends no parameter.
     */
    public void reset(ActionMapping actionMapping ,HttpServletRequest httpServletRequest)
    {
    	
    }

	/**
	 * Kept separate from dbtype, so setting either one leaves the other unchanged; the same holds
	 * for flag and flag_disp.
	 */
	public String getDbtype_disp() {
		return dbtype_disp;
	}

	public void setDbtype_disp(String dbtype_disp) {
		this.dbtype_disp = dbtype_disp;
	}

	public String getFlag_disp() {
		return flag_disp;
	}

	public void setFlag_disp(String flag_disp) {
		this.flag_disp = flag_disp;
	}

	/**
	 * Returns the stored array itself, not a copy, so a caller that changes an element changes the
	 * form's value too.
	 */
	public String[] getLefttablist() {
		return lefttablist;
	}

	public void setLefttablist(String[] lefttablist) {
		this.lefttablist = lefttablist;
	}

	/**
	 * Struts matches a request parameter named query_flag to this property. The bean property name
	 * is the text after get or set with its first letter lowercased, so Query_flag becomes
	 * query_flag.
	 */
	public String getQuery_flag() {
		return query_flag;
	}

	public void setQuery_flag(String query_flag) {
		this.query_flag = query_flag;
	}

	public String getQuery_tablename() {
		return query_tablename;
	}

	public void setQuery_tablename(String query_tablename) {
		this.query_tablename = query_tablename;
	}

	public String getQuery_tableview() {
		return query_tableview;
	}

	public void setQuery_tableview(String query_tableview) {
		this.query_tableview = query_tableview;
	}

	public String[] getRighttablist() {
		return righttablist;
	}

	public void setRighttablist(String[] righttablist) {
		this.righttablist = righttablist;
	}

	public String[] getSelecteddblink() {
		return selecteddblink;
	}

	/**
	 * Stores the caller's array as given, and a null argument returns the property to its initial
	 * unset state.
	 */
	public void setSelecteddblink(String[] selecteddblink) {
		this.selecteddblink = selecteddblink;
	}
}
