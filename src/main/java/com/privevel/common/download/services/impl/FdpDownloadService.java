/*
 * Turns each parameter map into one row per entry and saves those rows through
 * BaseDownloadService.save, passing factMap and t18_download through as given.
 */
package com.privevel.common.download.services.impl;

import com.ibatis.sqlmap.client.SqlMapClient;
import com.privevel.common.download.dto.T18_download;
import com.privevel.common.download.services.BaseDownloadService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * FDP数据下载服务
 */
public class FdpDownloadService extends BaseDownloadService {
	/**
	 * Example: paraList [{"P1":"5","P2":"7"}] yields two rows, {para_code=P1, subnum="",
	 * para_val=5} and the matching P2 row; row order within one map follows HashMap iteration.
	 */
	public void save(SqlMapClient sqlMap,HashMap<String, String> factMap,
			ArrayList<HashMap<String, String>>  paraList,
			T18_download t18_download) {
		Iterator<HashMap<String, String>> it=paraList.iterator();
		ArrayList<HashMap<String,String>> paraList1=new ArrayList<HashMap<String,String>>();
		HashMap<String,String> map=new HashMap<String,String>();
		while(it.hasNext()){
			HashMap<String, String> paraMap = it.next();
			//遍历出hashmap对象(key,value对象)
			Iterator<Map.Entry<String, String>> ItMap = paraMap.entrySet().iterator(); 
			//遍历hash对象中的key值，value值	     
			while(ItMap.hasNext()) 
			{
				//创建hashMap对象
				map=new HashMap<String,String>();
				Map.Entry<String, String> entry = ItMap.next(); 
				map.put("para_code", entry.getKey());
				map.put("subnum", "");
				map.put("para_val", entry.getValue());
				// A fresh map for each entry keeps every added row a separate object.
				paraList1.add(map);
			}
		}
		super.save(sqlMap, factMap, paraList1, t18_download);
	}

}
