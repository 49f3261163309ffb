package com.privevel.common.data.importing.table.modify;

/**
 * <p>类名称：ModifyTable</p>
 * <p>类描述：修改表工具类接口</p>
 */
public interface ModifyTable {

	/**
	 * 获取修改表脚本
	 * @return
	 * @throws Exception
	 */
	public String getModifyTableScript() throws Exception;
	
}
