/*
 * Hooks an exporter implements; A_Export.export calls them in this order.
 */
package com.privevel.common.data.export;

public interface I_Export {
	public void beforeExport()throws Exception;
	public void exportHead()throws Exception;
	public void exportData()throws Exception;
	public void exportTail()throws Exception;
	public void afterExport()throws Exception;
}
