package com.privevel.common.data.importing;

/**
 * A_ImportingData calls getDataList, then validateData, and calls insertData only when validation
 * returns true.
 */
public interface I_ImportingData {
	
	
    /**
     * 因为到的数据类型不同 excel ，txt ，或者db ，所以导出数据的方法也不同
     * 与此同时 需要定义得到数据来源的列的表示和列
     */
    abstract public void getDataList() throws Exception ;
    
    /**
     * 验证excel中每一行的数据 
     * 其中获取excel表头部列的表示 ，或者不导入的列，或者塞数据的列
     * @throws Exception 
     */
    public boolean validateData() throws Exception ;
    
    /**
     * 根据表名字与数据List得到对应的数据库中的表名字与数据
     * 得到数据表的字段信息
     * @throws Exception 
     */
    abstract public void insertData() throws Exception ;
    
   
}
