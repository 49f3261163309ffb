package com.privevel.common.workflow.server.jdbc;

import com.opensymphony.module.propertyset.PropertySet;
import com.opensymphony.module.propertyset.PropertySetManager;
import com.opensymphony.workflow.StoreException;
import com.opensymphony.workflow.spi.jdbc.JDBCWorkflowStore;

import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

/**
 * OSWorkflow JDBC 存储: 使用 Spring 注入的数据源 (JDBCWorkflowStore 自身只从 JNDI 取数据源)，
 * 表名、字段名及序列语句由 properties 给出 (键同 JDBCWorkflowStore.init)。
 * 流程实例的 PropertySet 为内存型 (propertyset 1.3 的 "jdbc" 型需要 JNDI 与 EJB; 本系统不读写它)。
 */
public class DataSourceWorkflowStore extends JDBCWorkflowStore {

	public void setDataSource(DataSource dataSource) {
		this.ds = dataSource;
	}

	public void setProperties(Map properties) throws StoreException {
		init(properties);
	}

	public PropertySet getPropertySet(long entryId) {
		HashMap args = new HashMap(1);
		args.put("globalKey", "osff_" + entryId);
		return PropertySetManager.getInstance("memory", args);
	}
}
