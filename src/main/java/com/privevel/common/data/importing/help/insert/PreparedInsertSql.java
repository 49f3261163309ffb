/*
 * Inserts rows through one parameterized statement. handleOneRow builds a single INSERT from the
 * first non-empty row, with one ? per value. batch binds every non-empty row of the data list to
 * that statement, executing and committing every commitCount rows. Unlike SqlInsert it writes no
 * default-column values. On failure it rolls back the uncommitted part and rethrows.
 */
package com.privevel.common.data.importing.help.insert;

import com.privevel.common.util.StringUtils;

import java.sql.PreparedStatement;
import java.util.List;

/**
 * 使用 PreparedStatement 批量将数据导入数据库
 * 
 */
public class PreparedInsertSql extends A_insert {

	protected void batch() throws Exception {

		PreparedStatement ps = null;

		try {
			if (sqlList.size() < 1) {
				return;
			}
			String sql = (String) sqlList.get(0);
			if (StringUtils.isEmpty(sql)) {
				return;
			}
			// 没有需要设置的参数值
			if (sql.indexOf("?") == -1) {
				throw new Exception("");
			}

			dto.getConn().setAutoCommit(false);

			ps = dto.getConn().prepareStatement(sql);

			int count = 0;
			for (int i = 0; i < dto.getDataList().size(); i++) {
				List oneRowList = (List) dto.getDataList().get(i);

				if (oneRowList == null || oneRowList.size() < 1) {
					continue;
				}
				// Binding restarts at parameter 1 for each row, matching JDBC's 1-based indexes.
				initPreparedStatement(ps, oneRowList, 1);
				ps.addBatch();
				count++;
				if (count >= dto.getCommitCount()) {
					ps.executeBatch();
					dto.getConn().commit();
					count = 0;
				}
			}

			if (count > 0) {
				ps.executeBatch();
				dto.getConn().commit();
			}

		} catch (Exception e) {
			dto.getConn().rollback();
			throw e;
		} finally {
			try {
				if (ps != null) {
					ps.close();
				}
			} catch (Exception e) {
				dto.getEhdto().getExceptionList().add(
						new Exception("关闭PreparedStatement资源发生异常", e));
			}
		}
	}

	/**
	 * 设置PreparedStatement的参数值
	 * 
	 * @param ps
	 *            PreparedStatement
	 * @param paraValueList
	 *            一行数据
	 * @param index
	 *            参数索引
	 * @return 参数值设置完成后的下一个参数索引
	 * @throws Exception
	 */
	private int initPreparedStatement(PreparedStatement ps,
			List paraValueList, int index) throws Exception {
		if (paraValueList == null || paraValueList.size() <= 0) {
			return index;
		}
		for (int i = 0; i < paraValueList.size(); i++) {
			Object objectValue = paraValueList.get(i);

			// Blank or whitespace-only values are bound like nulls, as SQL NULL of type VARCHAR.
			if (objectValue != null && objectValue.toString().trim().equals(""))
				objectValue = null;

			if (objectValue == null) {
				ps.setNull(index, java.sql.Types.VARCHAR);
			} else {
				ps.setObject(index, objectValue);
			}
			index++;
		}

		return index;
	}

	protected void handleOneRow(List oneRowList) throws Exception {

		// Only the first row produces SQL, so every row must have that row's value count; a
		// 3-value row yields the prefix followed by ?,?,?).
		if (sqlList.size() > 0) {
			return;
		}

		StringBuffer oneRowSql = new StringBuffer();
		oneRowSql.append(insertColumn);

		for (int i = 0; i < oneRowList.size(); i++) {
			oneRowSql.append("?");
			if (i < oneRowList.size() - 1) {
				oneRowSql.append(",");
			}
		}
		oneRowSql.append(")");
		sqlList.add(oneRowSql.toString());
	}

}
