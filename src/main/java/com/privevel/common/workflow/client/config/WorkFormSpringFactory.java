/*
 * Spring FactoryBean that parses each configured XML resource with Commons Digester into a
 * FormTable holding FormColumn children, and exposes the resulting list as its product. init must
 * run before getObject, which returns the same list instance and is empty until then.
 */
package com.privevel.common.workflow.client.config;

import com.privevel.common.workflow.client.dto.FormColumn;
import com.privevel.common.workflow.client.dto.FormTable;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.digester.Digester;
import org.springframework.beans.factory.FactoryBean;
import org.springframework.core.io.Resource;
import org.xml.sax.SAXException;

public class WorkFormSpringFactory implements FactoryBean {
	private Resource[] configLocation = null;
	private List formTableList = new ArrayList();
	
	/**
	 * Does nothing when no locations are set. Otherwise it parses in array order, so list index
	 * matches resource index. It stops at the first unreadable or malformed resource, rethrowing
	 * as IllegalStateException and leaving the earlier tables in the list.
	 */
	public void init(){
		if (configLocation == null || configLocation.length == 0) {
			return;
		}
		for(int i=0; i < configLocation.length; i++) {
	        // A fresh Digester per resource keeps one file's rules and parse stack out of the
	        // next.
	        Digester dg = new Digester();   
	        try{
                formTableList.add(addRuleInstances(dg, configLocation[i].getInputStream()));
	        }catch (IOException e){
                throw new IllegalStateException("Cannot read form configuration " + configLocation[i], e);
            }catch (SAXException e){
                throw new IllegalStateException("Cannot parse form configuration " + configLocation[i], e);
            }
		}
	}
	
	/**
	 * Each column element becomes a FormColumn with its attributes copied in. Each subcolumn
	 * element's body text is passed to addSubcolumn on the enclosing column. The column is
	 * attached to its table through addColumnList. The returned object is the root FormTable.
	 */
	public Object addRuleInstances( Digester dg, InputStream inputStream ) throws IOException,  SAXException {
		dg.addObjectCreate  ( "table", FormTable.class);   
        dg.addSetProperties ( "table" );
        dg.addObjectCreate  ( "table/column", FormColumn.class);   
        dg.addSetProperties ( "table/column" );     
        dg.addCallMethod    ( "table/column/subcolumn", "addSubcolumn", 1);     
        dg.addCallParam     ( "table/column/subcolumn", 0 ); 
        dg.addSetNext       ( "table/column", "addColumnList" ); 
		return dg.parse(inputStream);
	}

	public Resource[] getConfigLocation() {
		return configLocation;
	}

	public void setConfigLocation(Resource[] configLocation) {
		this.configLocation = configLocation;
	}

	public Object getObject() {
		return formTableList;
	}

	public Class getObjectType() {
		return formTableList != null ? formTableList.getClass() : List.class;
	}

	public boolean isSingleton() {
		return true;
	}
}
