package com.privevel.common.data.export.excel;

import com.privevel.common.data.export.A_Export;

/**
* Title: A_ExportExcel.java
* Description:
* 文件导出excel类的抽象类
*/
public abstract class A_ExportExcel extends A_Export{

}
