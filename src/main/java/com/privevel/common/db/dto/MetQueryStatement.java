/*
 * Records one running query in a mutable bean: its statement, connection, user and start time.
 * queryCount is a plain public static int that all instances and threads share, and nothing in
 * this class changes it.
 */
package com.privevel.common.db.dto;

import java.sql.Connection;
import java.sql.PreparedStatement;

/**
 * MET正在执行的查询语句登记项，用于限制同时执行的查询数
 */
public class MetQueryStatement {

    /** 当前正在执行的MET查询数 */
    public static int queryCount = 0;

    /** 执行中的语句 */
    private PreparedStatement pstmt;

    /** 语句所用连接 */
    private Connection conn;

    /** 用户名 */
    private String username;

    /** 开始时间 yyyy-MM-dd HH:mm:ss */
    private String startdate;

    /** 登记键(用户名) */
    private String key;

    public MetQueryStatement() {
    }

    public PreparedStatement getPstmt() {
        return pstmt;
    }

    /**
     * Only the reference is stored; this bean never closes the statement.
     */
    public void setPstmt(PreparedStatement pstmt) {
        this.pstmt = pstmt;
    }

    public Connection getConn() {
        return conn;
    }

    /**
     * Only the reference is stored; the connection's lifetime stays with whoever opened it.
     */
    public void setConn(Connection conn) {
        this.conn = conn;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getStartdate() {
        return startdate;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
