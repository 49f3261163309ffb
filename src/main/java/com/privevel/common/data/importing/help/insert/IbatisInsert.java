/*
 * Reuses SqlInsert's statement building but passes each statement's text as the parameter of the
 * mapped statement named by sqlMapId. It calls executeBatch after every commitCount statements and
 * once more for any remainder.
 */
package com.privevel.common.data.importing.help.insert;

import com.privevel.common.util.StringUtils;

public class IbatisInsert extends SqlInsert {

	protected void batch() throws Exception {

		try {
			if (StringUtils.isEmpty(dto.getSqlMapId())) {
				throw new Exception("ibatis对应的SqlMapId不能为空！");
			}
			int count = 0;
			for (int i = 0; i < sqlList.size(); i++) {
				String sql = (String) sqlList.get(i);
				if (!StringUtils.isEmpty(sql)) {
					executeSql(sql);
					count++;
					if (count >= dto.getCommitCount()) {
						dto.getSqlMap().executeBatch();
						count = 0;
					}
				}
			}

			if (count > 0) {
				dto.getSqlMap().executeBatch();
			}
		} catch (Exception e) {
			throw e;
		}
	}

	private void executeSql(String sql) throws Exception {
		System.out.println("执行的SQL语句：" + sql);
		dto.getSqlMap().update(dto.getSqlMapId(), sql);
	}
}
