/*
 * Spring FactoryBean that indexes an injected list of FormTable objects into a map keyed by each
 * table's getTablename value, and exposes that map. init must run after setFormTableList; before
 * that the map is empty.
 */
package com.privevel.common.workflow.client.config;

import com.privevel.common.workflow.client.dto.FormTable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.FactoryBean;

public class WorkTableSpringFactory implements FactoryBean {
	private Map map = new HashMap();
	private List formTableList = null;
	public void init() {
		if (formTableList == null || formTableList.size() == 0) {
			return ;
		}
		Iterator iterator = formTableList.iterator();
		FormTable formTable = null;
		while (iterator.hasNext()) {
			formTable = (FormTable)iterator.next();
			// Tables sharing a name overwrite earlier ones, so the last one in list order wins.
			map.put( formTable.getTablename() , formTable);
		}
	}
	public Object getObject() {
		return map ;
	}

	public Class getObjectType() {
		return map != null ? map.getClass() : HashMap.class;
	}

	public boolean isSingleton() {
		
		return true;
	}

	public List getFormTableList() {
		return formTableList;
	}

	public void setFormTableList(List formTableList) {
		this.formTableList = formTableList;
	}
	public Map getMap() {
		return map;
	}
	/**
	 * Replaces the map outright; a later init fills the replacement.
	 */
	public void setMap(Map map) {
		this.map = map;
	}
	
}
