/*
 * Declares one accessor through which implementors supply a JDBCTemplatePropertySetDAO.
 */
package com.privevel.common.workflow.server.jdbc;

public interface JDBCTemplateConfigurationProvider {
	JDBCTemplatePropertySetDAO getPropertySetDAO();
}
