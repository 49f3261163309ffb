/*
 * Holds one page of node query results: a total count kept as text, the column metadata, the rows
 * and the sort columns. Setters store the given list references and getters hand back those same
 * objects, so a caller that changes a returned list changes this result.
 */
package com.privevel.impfile.met.dto;

import com.privevel.common.base.BaseDTO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class NodeRsltVo extends BaseDTO implements Serializable {

	private static final long serialVersionUID = -531739747475437674L;
	
	/**
	 * The count is a String that defaults to empty rather than null, so callers must parse it
	 * themselves.
	 */
	private String totalNum = "";
	
	/**
	 * All three lists start null and stay null until set, so readers must check for null before
	 * iterating.
	 */
	private ArrayList<T05_nd_col> t05_nd_colList = null;
	
	private ArrayList<HashMap<String, String>> rsltList = null;
	
	private ArrayList<T05_nd_order_col> sortColumns = null;

	public ArrayList<T05_nd_order_col> getSortColumns() {
		return sortColumns;
	}

	public void setSortColumns(ArrayList<T05_nd_order_col> sortColumns) {
		this.sortColumns = sortColumns;
	}

	public String getTotalNum() {
		return totalNum;
	}

	public void setTotalNum(String totoalNum) {
		this.totalNum = totoalNum;
	}

	public ArrayList<T05_nd_col> getT05_nd_colList() {
		return t05_nd_colList;
	}

	public void setT05_nd_colList(ArrayList<T05_nd_col> colList) {
		t05_nd_colList = colList;
	}

	public ArrayList<HashMap<String, String>> getRsltList() {
		return rsltList;
	}

	public void setRsltList(ArrayList<HashMap<String, String>> rsltList) {
		this.rsltList = rsltList;
	}

}
