package com.privevel.common.workflow.server.jdbc;

/**
 * 基于 JdbcTemplate 的 PropertySet 数据访问接口，由 JDBCTemplateConfigurationProvider 提供。
 */
public interface JDBCTemplatePropertySetDAO {
}
