/*
 * Carries one column's entry of a table index as a mutable bean. Every field is read and written
 * through its own accessor pair, with no checks or conversion. A composite index therefore spans
 * several of these objects that share indexName and differ in ordinalPosition.
 */
package com.privevel.common.db.dto;

/**
 * 表的一个索引字段(对应DatabaseMetaData.getIndexInfo的一行)
 */
public class Index {

    /** 目录 */
    private String catalog;

    /** 模式 */
    private String schema;

    /** 表名 */
    private String tableName;

    /** 索引名 */
    private String indexName;

    /** 字段名 */
    private String columnName;

    /** 是否允许重复值 */
    private boolean nonUnique;

    /** 索引目录 */
    private String indexQualifier;

    /** 索引类型 */
    private short type;

    /** 字段在索引中的序号 */
    private short ordinalPosition;

    /** 排序方式：A升序，D降序 */
    private String ascOrDesc;

    /** 唯一值个数 */
    private int cardinality;

    /** 所占页数 */
    private int pages;

    /** 过滤条件 */
    private String filterConditon;

    /**
     * Strings start null, nonUnique false and the numbers 0, so an unset field cannot be told
     * apart from a real false or zero.
     */
    public Index() {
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

    public String getIndexName() {
        return indexName;
    }

    public void setIndexName(String indexName) {
        this.indexName = indexName;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public boolean isNonUnique() {
        return nonUnique;
    }

    public void setNonUnique(boolean nonUnique) {
        this.nonUnique = nonUnique;
    }

    public String getIndexQualifier() {
        return indexQualifier;
    }

    public void setIndexQualifier(String indexQualifier) {
        this.indexQualifier = indexQualifier;
    }

    public short getType() {
        return type;
    }

    /**
     * The type code is stored as given, with no range check.
     */
    public void setType(short type) {
        this.type = type;
    }

    public short getOrdinalPosition() {
        return ordinalPosition;
    }

    /**
     * Nothing here orders or checks positions across the columns of one index.
     */
    public void setOrdinalPosition(short ordinalPosition) {
        this.ordinalPosition = ordinalPosition;
    }

    public String getAscOrDesc() {
        return ascOrDesc;
    }

    /**
     * Any string is accepted, including null, which JDBC reports when a sort order is not
     * supported.
     */
    public void setAscOrDesc(String ascOrDesc) {
        this.ascOrDesc = ascOrDesc;
    }

    public int getCardinality() {
        return cardinality;
    }

    /**
     * The count is kept as an int, so the caller must narrow any wider value before setting it.
     */
    public void setCardinality(int cardinality) {
        this.cardinality = cardinality;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public String getFilterConditon() {
        return filterConditon;
    }

    /**
     * The property name keeps this spelling, so any reflection or mapping must use filterConditon.
     */
    public void setFilterConditon(String filterConditon) {
        this.filterConditon = filterConditon;
    }
}
