/*
 * Plain data holder extending BaseDTO. Every field is reached only through a getter and setter
 * pair that reads or assigns it directly. Nothing validates, converts or links one field to
 * another. Besides the record's own flag, date, audit and key fields, it carries display copies of
 * four of them, a selected row id, a start and end pair of range strings, a difference value and a
 * count. Callers fill whichever fields they need and read back exactly what was stored.
 */
package com.privevel.common.workdate.dto;

import com.privevel.common.base.BaseDTO;

public class T01_workdate extends BaseDTO{
	/**
	 * Every String field below starts as the empty string rather than null, so a getter on a field
	 * that was never set returns "".
	 */
	private String tablename = "";
	private String modifior	= "";
	private String createdate	= "";
	/**
	 * The is* flag fields are plain Strings with no restriction on their values; whatever a caller
	 * sets is returned unchanged.
	 */
	private String isfirstday	= "";
	private String isholiday	= "";
	private String modifydate	= "";
	private String creator	= "";
	private String workday	= "";
	private String remark	= "";
	private String daykey	= "";
	private String islastday = "";//最后一天的否
    /**
     * Each _disp field is independent of its base field: setting createdate, modifydate, workday
     * or daykey does not update the matching _disp value, so callers must fill both.
     */
    private String createdate_disp = "";
    private String modifydate_disp = "";
    private String workday_disp = "";
    private String daykey_disp = "";
    private String sysmaxday = ""; //系统表格里最大日期
    /**
     * This is the only boxed field and it starts null, so code that unboxes getDiff into a long
     * must check for null first.
     */
    private Long diff = null; //和系统最大日的差值
    private String row_id = "";//选中界面要删除的条目
    /**
     * The start and end values are stored separately, with no check that start precedes end or
     * that either holds a valid date.
     */
    private String curr_date_start = "";
    private String curr_date_end = "";
    /**
     * Primitive, so it defaults to 0 and cannot be left unset.
     */
    private int count = 0;


	/**
	 * @return the islastday
	 */
	public String getIslastday() {
		return islastday;
	}
	/**
	 * @param islastday the islastday to set
	 */
	public void setIslastday(String islastday) {
		// Like every setter here, this assigns the argument as given, so passing null replaces the
		// empty-string default and the getter then returns null.
		this.islastday = islastday;
	}
	/**
	 * @return the curr_date_end
	 */
	public String getCurr_date_end() {
		return curr_date_end;
	}
	/**
	 * @param curr_date_end the curr_date_end to set
	 */
	public void setCurr_date_end(String curr_date_end) {
		this.curr_date_end = curr_date_end;
	}
	/**
	 * @return the curr_date_start
	 */
	public String getCurr_date_start() {
		return curr_date_start;
	}
	/**
	 * @param curr_date_start the curr_date_start to set
	 */
	public void setCurr_date_start(String curr_date_start) {
		this.curr_date_start = curr_date_start;
	}
	/**
     * @param modifiorStr
     */
    public void setModifior(String modifiorStr)
    {
        this.modifior = modifiorStr;
    }

    /**
     * 返回modifior
     * @return modifior
     */
    public String getModifior()
    {
        return this.modifior;
    }

    /**
     * @param createdateStr
     */
    public void setCreatedate(String createdateStr)
    {
        this.createdate = createdateStr;
    }

    /**
     * 返回createdate
     * @return createdate
     */
    public String getCreatedate()
    {
        return this.createdate;
    }

    /**
     * @param isfirstdayStr
     */
    public void setIsfirstday(String isfirstdayStr)
    {
        this.isfirstday = isfirstdayStr;
    }

    /**
     * 返回isfirstday
     * @return isfirstday
     */
    public String getIsfirstday()
    {
        return this.isfirstday;
    }

    /**
     * @param isholidayStr
     */
    public void setIsholiday(String isholidayStr)
    {
        this.isholiday = isholidayStr;
    }

    /**
     * 返回isholiday
     * @return isholiday
     */
    public String getIsholiday()
    {
        return this.isholiday;
    }

    /**
     * @param modifydateStr
     */
    public void setModifydate(String modifydateStr)
    {
        this.modifydate = modifydateStr;
    }

    /**
     * 返回modifydate
     * @return modifydate
     */
    public String getModifydate()
    {
        return this.modifydate;
    }

    /**
     * @param creatorStr
     */
    public void setCreator(String creatorStr)
    {
        this.creator = creatorStr;
    }

    /**
     * 返回creator
     * @return creator
     */
    public String getCreator()
    {
        return this.creator;
    }

    /**
     * @param workdayStr
     */
    public void setWorkday(String workdayStr)
    {
        this.workday = workdayStr;
    }

    /**
     * 返回workday
     * @return workday
     */
    public String getWorkday()
    {
        return this.workday;
    }

    /**
     * @param remarkStr
     */
    public void setRemark(String remarkStr)
    {
        this.remark = remarkStr;
    }

    /**
     * 返回remark
     * @return remark
     */
    public String getRemark()
    {
        return this.remark;
    }

    /**
     * @param daykeyStr
     */
    public void setDaykey(String daykeyStr)
    {
        this.daykey = daykeyStr;
    }

    /**
     * 返回daykey
     * @return daykey
     */
    public String getDaykey()
    {
        return this.daykey;
    }

    /**
     * @param createdate_dispStr
     */
    public void setCreatedate_disp(String createdate_dispStr)
    {
        // Only changes the display copy; createdate keeps its own value.
        this.createdate_disp = createdate_dispStr;
    }

    /**
     * 返回createdate_disp
     * @return createdate_disp
     */
    public String getCreatedate_disp()
    {
        return this.createdate_disp;
    }

    /**
     * @param modifydate_dispStr
     */
    public void setModifydate_disp(String modifydate_dispStr)
    {
        this.modifydate_disp = modifydate_dispStr;
    }

    /**
     * 返回modifydate_disp
     * @return modifydate_disp
     */
    public String getModifydate_disp()
    {
        return this.modifydate_disp;
    }

    /**
     * @param workday_dispStr
     */
    public void setWorkday_disp(String workday_dispStr)
    {
        this.workday_disp = workday_dispStr;
    }

    /**
     * 返回workday_disp
     * @return workday_disp
     */
    public String getWorkday_disp()
    {
        return this.workday_disp;
    }

    /**
     * @param daykey_dispStr
     */
    public void setDaykey_disp(String daykey_dispStr)
    {
        this.daykey_disp = daykey_dispStr;
    }

    /**
     * 返回daykey_disp
     * @return daykey_disp
     */
    public String getDaykey_disp()
    {
        return this.daykey_disp;
    }

	public String getSysmaxday() {
		return sysmaxday;
	}

	public void setSysmaxday(String sysmaxday) {
		this.sysmaxday = sysmaxday;
	}

	public void setDiff(Long diff) {
		// Passing null puts the field back into its initial unset state.
		this.diff = diff;
	}

	public Long getDiff() {
		return diff;
	}

	public String getRow_id() {
		return row_id;
	}

	public void setRow_id(String row_id) {
		this.row_id = row_id;
	}

	public String getTablename() {
		return tablename;
	}

	public void setTablename(String tablename) {
		this.tablename = tablename;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		// No range check, so negative values are stored as given.
		this.count = count;
	}
}
