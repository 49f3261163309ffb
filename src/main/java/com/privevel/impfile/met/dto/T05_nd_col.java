/*
 * Describes one display column of a node and implements IMetaColumn, so shared database code can
 * read the column code and desensitization settings. Many getters hide nulls. String getters go
 * through StringUtils.defaultString, which returns "" or a field default ("1" for recstat and
 * isdisp, "0" for isvir). Integer getters return 0 for null. The _disp fields, isorgan, colename,
 * isindexs and the three desensitization fields are returned raw and may be null. The IMetaColumn
 * methods read raw fields instead of the defaulting getters, so their null handling is separate.
 */
package com.privevel.impfile.met.dto;

import com.privevel.common.base.BaseDTO;
import com.privevel.common.db.common.IMetaColumn;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;

/**
 * 筒子页列表
 */
public class T05_nd_col extends BaseDTO implements IMetaColumn {

	private static final long serialVersionUID = 498577465200994489L;
	/**
	 * Defaults to a single space, not an empty string.
	 */
	private String targetcd = " ";/* 目标系统编码 */
    private Integer colprecision = new Integer(0);/* 字段精度 */
    private String iscd = "0";/* 是否代码 */
    /**
     * The field default and the getter fallback are both "1", so the record reads as "1" until
     * another value is set.
     */
    private String recstat = "1";/* 记录状态 */
    private String tplakey = "";/* 模板主键 */
    private String disexpre = "";/* 显示表达式 */
    private String colcname = "";/* 中文名 */
    private String colename = "";/* 英文名 */
    private String coltype = "";/* 字段类型 */
    private Integer colscale = new Integer(0);/* 字段长度 */
    private String align = "";/* 对齐方式 */
    private String align_disp = "";/* 对齐方式显示 */
    private String dispstyle = "";/* 显示列样式 */
    private String dispstyle_disp;/* 显示列样式显示 */
    private String outcolcd = "";/* 输出列标识 */
    private String disptype = "";/* 显示类型 */
    private String disptype_disp = "";/* 显示类型显示 */
    /**
     * Defaults to "0", and getIsvir also falls back to "0" when null.
     */
    private String isvir = "0";/* 是否虚拟 */
    private String colalias = "";/* 英文别名 */
    /**
     * Defaults to "1", and getIsdisp also falls back to "1" when null.
     */
    private String isdisp = "1";/* 是否显示 */
    private String isdisp_disp = "";/* 是否显示一个值 */
    private String ndkey = "";/* 筒子页主键 */
    private Integer dispseq = new Integer(0);/* 显示序号 */
    private String isorgan = "";
    /**
     * 脱敏开关
     * 1=开启脱敏,其他值=关闭脱敏
     */
    private String isdesensitization = "";
    /**
     * 脱敏程度
     */
    private String desenlevel = "";
    /**
     * 脱敏类型
     */
    private String desentype = "";
    
    private String isindexs = "";

    public T05_nd_col() {
    }

    public void setTargetcd(String targetcdStr) {
        targetcd = targetcdStr;
    }

    public String getTargetcd() {
        // Only null is mapped to "", so a fresh object still returns the initial single space.
        return targetcd == null ? "" : targetcd;
    }

    public void setColprecision(Integer icolprecision) {
        colprecision = icolprecision;
    }

    public Integer getColprecision() {
        // The ternary yields an int, 0 for null or the unboxed value, which is then boxed back
        // into an Integer, so callers never see null.
        return colprecision == null ? 0 : colprecision.intValue();
    }

    public void setIscd(String iscdStr) {
        iscd = iscdStr;
    }

    public String getIscd() {
        return StringUtils.defaultString(iscd);
    }

    public void setRecstat(String recstatStr) {
        recstat = recstatStr;
    }

    public String getRecstat() {
        // defaultString replaces only null, so an empty string set here is returned as empty and
        // not as "1".
        return StringUtils.defaultString(recstat, "1");
    }

    public void setTplakey(String tplakeyStr) {
        tplakey = tplakeyStr;
    }

    public String getTplakey() {
        return StringUtils.defaultString(tplakey);
    }

    public void setDisexpre(String disexpreStr) {
        disexpre = disexpreStr;
    }

    public String getDisexpre() {
        return StringUtils.defaultString(disexpre);
    }

    public void setColcname(String colcnameStr) {
        colcname = colcnameStr;
    }

    public String getColcname() {
        return StringUtils.defaultString(colcname);
    }

    public void setColtype(String coltypeStr) {
        coltype = coltypeStr;
    }

    public String getColtype() {
        return StringUtils.defaultString(coltype);
    }

    public void setColscale(Integer icolscale) {
        colscale = icolscale;
    }

    public Integer getColscale() {
        // Same null handling as getColprecision: a null scale reads as 0.
        return colscale == null ? 0 : colscale.intValue();
    }

    public void setAlign(String alignStr) {
        align = alignStr;
    }

    public String getAlign() {
        return StringUtils.defaultString(align);
    }

    public void setDispstyle(String dispstyleStr) {
        dispstyle = dispstyleStr;
    }

    public String getDispstyle() {
        return StringUtils.defaultString(dispstyle);
    }

    public void setOutcolcd(String outcolcdStr) {
        outcolcd = outcolcdStr;
    }

    public String getOutcolcd() {
        return StringUtils.defaultString(outcolcd);
    }

    public void setDisptype(String disptypeStr) {
        disptype = disptypeStr;
    }

    public String getDisptype() {
        return StringUtils.defaultString(disptype);
    }

    public void setIsvir(String isvirStr) {
        isvir = isvirStr;
    }

    public String getIsvir() {
        // A null set through the setter reads back as "0", matching the field default.
        return StringUtils.defaultString(isvir, "0");
    }

    public void setColalias(String colaliasStr) {
        colalias = colaliasStr;
    }

    public String getColalias() {
        return StringUtils.defaultString(colalias);
    }

    public void setIsdisp(String isdispStr) {
        isdisp = isdispStr;
    }

    public String getIsdisp() {
        // A null reads back as "1", so a column counts as displayed unless another value is set.
        return StringUtils.defaultString(isdisp, "1");
    }

    public void setNdkey(String ndkeyStr) {
        ndkey = ndkeyStr;
    }

    public String getNdkey() {
        return StringUtils.defaultString(ndkey);
    }

    public void setDispseq(Integer idispseq) {
        dispseq = idispseq;
    }

    public Integer getDispseq() {
        // A null sequence reads as 0, so such columns share position 0 with any column explicitly
        // numbered 0.
        return dispseq == null ? 0 : dispseq.intValue();
    }

    public String getDisptype_disp() {
        return disptype_disp;
    }

    public void setDisptype_disp(String disptype_disp) {
        this.disptype_disp = disptype_disp;
    }

    public String getIsdisp_disp() {
        return isdisp_disp;
    }

    public void setIsdisp_disp(String isdispDisp) {
        isdisp_disp = isdispDisp;
    }

    public String getAlign_disp() {
        return align_disp;
    }

    public void setAlign_disp(String alignDisp) {
        align_disp = alignDisp;
    }

    public String getDispstyle_disp() {
        return dispstyle_disp;
    }

    public void setDispstyle_disp(String dispstyleDisp) {
        dispstyle_disp = dispstyleDisp;
    }

    public String getIsorgan() {
        return isorgan;
    }

    public void setIsorgan(String isorgan) {
        this.isorgan = isorgan;
    }

	public String getIsdesensitization() {
		return isdesensitization;
	}

	public void setIsdesensitization(String isdesensitization) {
		this.isdesensitization = isdesensitization;
	}

	public String getDesenlevel() {
		return desenlevel;
	}

	public void setDesenlevel(String desenlevel) {
		this.desenlevel = desenlevel;
	}

	public String getDesentype() {
		return desentype;
	}

	public void setDesentype(String desentype) {
		this.desentype = desentype;
	}

	@Override
	public String getColumnCode() {
		// Returns colalias directly rather than through getColalias, so a null alias reaches
		// callers as null instead of "".
		return colalias;
	}

	/**
	 * @see com.privevel.common.db.common.IMetaColumn#getDesensitizeLevel()
	 */
	@Override
	public int getDesensitizeLevel() {
		// NumberUtils.toInt yields 0 for null or unparsable text: "3" gives 3, while null, "" and
		// "high" all give 0.
		return NumberUtils.toInt(desenlevel, 0);
	}

	@Override
	public String getDesensitizeType() {
		// Returned raw, so it may be null when the column has no desensitization type.
		return desentype;
	}

	@Override
	public boolean isDesensitization() {
		// Only the exact string "1" enables desensitization; null, "", "Y" and " 1" all give
		// false. Putting the constant first avoids a NullPointerException when the field is null.
		return "1".equals(isdesensitization);
	}

	public String getColename() {
		return colename;
	}

	public void setColename(String colename) {
		this.colename = colename;
	}

	public String getIsindexs() {
		return isindexs;
	}

	public void setIsindexs(String isindexs) {
		this.isindexs = isindexs;
	}

}
