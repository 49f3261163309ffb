/*
 * Loads source rows through the common iBATIS SqlMapClient and flattens each row map into a list
 * of strings, for subclasses that fill the inherited dataMap.
 */
package com.privevel.common.data.importing.table;

import com.privevel.common.data.importing.A_ImportingData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class A_TableImportingData extends A_ImportingData {
	/**
	 * 从表源数据源取得数据集合
	 * @return
	 * @throws Exception
	 */
	protected List getDataListFromTable() throws Exception{
		// The mapped statement id and the SQL text both come from the inherited dto; each element
		// of the result is later cast to Map, one map per row.
		return dto.getCommon_sql_map().queryForList(dto.getTable_sql_map_id(), dto.getTable_sql());
	}
	
	/**
	 * 转换类型 
	 * @param listOfMap
	 * @return
	 */
	protected List setListOfMap2ListOfList(List listOfMap){
		//转换为List<List<String>> 二维集合
		List listOfList = new ArrayList();
		if(listOfMap == null || listOfMap.size() < 1){
			return listOfList;
		}
		for(int i = 0; i < listOfMap.size(); i++){
			Map dataMap = (Map)listOfMap.get(i);
			// Null rows are dropped rather than kept as empty lists, so the output can have fewer
			// rows than the input.
			if(dataMap == null){
				continue;
			}
			//取出里面的各项
			List dataList = new ArrayList();
			// Cells follow the map's key iteration order, so the column order depends on the Map
			// type the query returns.
			Iterator it = dataMap.keySet().iterator();
			while(it.hasNext()){
				String key = (String)it.next();
				Object obj = dataMap.get(key);
				// Nulls become empty strings, so every cell ends up as non-null text.
				if(obj == null){
					obj = "";
				}
				// A date or timestamp becomes yyyy-MM-dd, the form the date check and to_date take.
				if(obj instanceof java.util.Date){
					obj = new java.sql.Date(((java.util.Date)obj).getTime());
				}
				String value = obj.toString();
				dataList.add(value);
			}
			listOfList.add(dataList);
		}
		return listOfList;
	}
}
