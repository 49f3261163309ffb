/*
 * Holds one column of a table's primary key in a mutable bean whose accessors store and return
 * values unchanged. A multi-column key is a set of these objects that share primaryKeyName and are
 * ordered by sequence.
 */
package com.privevel.common.db.dto;

/**
 * 表的一个主键字段(对应DatabaseMetaData.getPrimaryKeys的一行)
 */
public class PrimaryKey {

    /** 目录 */
    private String catalog;

    /** 模式 */
    private String schema;

    /** 表名 */
    private String tableName;

    /** 主键名 */
    private String primaryKeyName;

    /** 字段名 */
    private String columnName;

    /** 字段在主键中的序号 */
    private short sequence;

    /**
     * Fields stay null and sequence stays 0 until set, and 0 is never a real key position.
     */
    public PrimaryKey() {
    }

    public String getCatalog() {
        return catalog;
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }

    public String getSchema() {
        return schema;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getPrimaryKeyName() {
        return primaryKeyName;
    }

    public void setPrimaryKeyName(String primaryKeyName) {
        this.primaryKeyName = primaryKeyName;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public short getSequence() {
        return sequence;
    }

    /**
     * The sequence follows JDBC KEY_SEQ, where 1 is the first key column.
     */
    public void setSequence(short sequence) {
        this.sequence = sequence;
    }
}
