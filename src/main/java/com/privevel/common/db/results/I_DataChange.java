/*
 * Declares conversions of result rows, held as lists or maps, into display lists driven by a field
 * list and optional convert and align maps, plus the title, display and align lists built from a
 * GroupCondBean.
 */
package com.privevel.common.db.results;

import com.privevel.common.db.common.GroupCondBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public interface I_DataChange {
	public ArrayList getDispListOfList(ArrayList dataList,ArrayList fieldList);
	public ArrayList getDispListOfMap(ArrayList dataList,ArrayList fieldList);
	public ArrayList getDispListOfList(ArrayList dataList,ArrayList fieldList,HashMap convertMap,HashMap alignMap);
	public ArrayList getDispListOfMap(ArrayList dataList,ArrayList fieldList,HashMap convertMap,HashMap alignMap);
	public ArrayList getStatTitleList(GroupCondBean groupCond);
	public ArrayList getStatDispList(GroupCondBean groupCond);
	public ArrayList getStatAlignList(GroupCondBean groupCond);
	/**
	 * Variant that takes its conversions as a List rather than a HashMap.
	 */
	public ArrayList getDispListOfFieldList(ArrayList dataList,ArrayList fieldList,List convertList);
}
