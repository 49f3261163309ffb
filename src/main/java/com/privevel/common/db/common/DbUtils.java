/*
 * Helpers for JDBC cleanup and parameter binding. The close overloads accept null and swallow
 * SQLException, so they can run in finally blocks without replacing an earlier exception. The
 * fillStatement overloads bind values to placeholders 1..n in list order, either directly or by
 * looking up each name in a map. Both go through setParm, so null values are bound the same way in
 * each.
 */
package com.privevel.common.db.common;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 数据库资源关闭及预编译语句参数填充的工具类
 */
public class DbUtils {

    /**
     * 关闭连接，忽略关闭时的异常
     *
     * @param conn 连接，可为null
     */
    public static void close(Connection conn) {
        if (conn != null) {
            try {
                conn.close();
            } catch (SQLException e) {
                // 关闭失败不影响调用方
            }
        }
    }

    /**
     * 关闭结果集，忽略关闭时的异常
     *
     * @param rs 结果集，可为null
     */
    public static void close(ResultSet rs) {
        if (rs != null) {
            try {
                rs.close();
            } catch (SQLException e) {
                // 关闭失败不影响调用方
            }
        }
    }

    /**
     * 关闭语句(含PreparedStatement)，忽略关闭时的异常
     *
     * @param stmt 语句，可为null
     */
    public static void close(Statement stmt) {
        if (stmt != null) {
            try {
                stmt.close();
            } catch (SQLException e) {
                // 关闭失败不影响调用方
            }
        }
    }

    /**
     * 按顺序将参数值填入预编译语句的?中，null值按空值填入
     *
     * @param pStmt  预编译语句
     * @param params 参数值列表，可为null
     * @throws SQLException
     */
    public static void fillStatement(PreparedStatement pStmt, ArrayList params)
            throws SQLException {
        if (params == null) {
            return;
        }
        // Element i is bound to placeholder i+1 because JDBC indexes start at 1. A list shorter
        // than the placeholder count leaves the remaining placeholders unbound.
        for (int i = 0; i < params.size(); i++) {
            setParm(pStmt, i + 1, params.get(i));
        }
    }

    /**
     * 按参数名顺序从values中取值，填入预编译语句的?中(批量更新时每行调用一次)
     *
     * @param pStmt  预编译语句
     * @param params 参数名列表，可为null
     * @param values 参数名对应的值
     * @throws SQLException
     */
    public static void fillStatement(PreparedStatement pStmt, ArrayList params,
            HashMap values) throws SQLException {
        if (params == null) {
            return;
        }
        for (int i = 0; i < params.size(); i++) {
            // A name missing from values, or a null map, binds SQL NULL. For example, params [A,
            // B] with values {A=1} binds 1, then NULL.
            Object value = (values == null) ? null : values.get(params.get(i));
            setParm(pStmt, i + 1, value);
        }
    }

    private static void setParm(PreparedStatement pStmt, int index, Object value)
            throws SQLException {
        if (value == null) {
            // With no column type known here, nulls are bound as VARCHAR.
            pStmt.setNull(index, Types.VARCHAR);
        } else {
            // setObject leaves it to the driver to map the Java type to an SQL type.
            pStmt.setObject(index, value);
        }
    }
}
