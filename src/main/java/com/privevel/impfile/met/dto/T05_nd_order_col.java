/*
 * Describes one sort column of a node: its sequence, alias, display name, sort type with its
 * display text, and the template and node keys it belongs to. Accessors store and return values
 * without defaulting, so a setter given null makes the getter return null.
 */
package com.privevel.impfile.met.dto;

import com.privevel.common.base.BaseDTO;

/**
 * 筒子页排序字段列表
 */
public class T05_nd_order_col extends BaseDTO {

	private static final long serialVersionUID = -592815914521476151L;
	/**
	 * Starts boxed at zero, so every fresh instance shares sequence 0 until set.
	 */
	private Integer orderseq = new Integer(0);/* 排序序号 */
	private String colcname = "";/* 中文名 */
    private String tplakey = "";/* 模板主键 */
    /**
     * The sort type is held as free text and is not checked or interpreted here; ordertype_disp
     * carries its separate display text.
     */
    private String ordertype = "";/* 排序类型 */
    private String colalias = "";/* 英文别名 */
    private String ndkey = "";/* 筒子页主键 */
    private String ordertype_disp = "";/* 排序类型显示 */

    public T05_nd_order_col() {
    }

    public void setOrderseq(Integer iorderseq) {
        orderseq = iorderseq;
    }

    public Integer getOrderseq() {
        return orderseq;
    }

    public void setTplakey(String tplakeyStr) {
        tplakey = tplakeyStr;
    }

    public String getTplakey() {
        return tplakey;
    }

    public void setOrdertype(String ordertypeStr) {
        ordertype = ordertypeStr;
    }

    public String getOrdertype() {
        return ordertype;
    }

    public void setColalias(String colaliasStr) {
        colalias = colaliasStr;
    }

    public String getColalias() {
        return colalias;
    }

    public void setNdkey(String ndkeyStr) {
        ndkey = ndkeyStr;
    }

    public String getNdkey() {
        return ndkey;
    }

    public String getColcname() {
        return colcname;
    }

    public void setColcname(String colcname) {
        this.colcname = colcname;
    }

	public String getOrdertype_disp() {
		return ordertype_disp;
	}

	public void setOrdertype_disp(String ordertype_disp) {
		this.ordertype_disp = ordertype_disp;
	}
}
