/*
 * Reads file-path index definitions and stamps their index date when files are reindexed.
 */
package com.privevel.common.lucene.dao;

import com.privevel.common.base.BaseDAO;
import com.privevel.common.util.DateUtils;

import java.util.Map;

import org.springframework.dao.DataAccessException;

/**
 * 文件索引持久类
 * 
 */
public class FileIndexDao extends BaseDAO {

	/**
	 * 根据ID获取子系统文件索引定义
	 * 
	 * @param id
	 * @return
	 * @throws DataAccessException
	 */
	@SuppressWarnings("unchecked")
	public Map getDefineById(String id) throws DataAccessException {

		// Spring's queryForMap throws EmptyResultDataAccessException when no row has this id, and
		// here it is not caught, unlike the database definition lookup.
		Map map = getJdbcTemplate()
				.queryForMap(
						"select id, block, path, filter, url, pathlevel from t12_se_file_path where id = ?",
						new Object[] { id });
		return map;
	}

	/**
	 * 重新索引文件时更新索引生成时间
	 * 
	 * @param id
	 */
	public void updatefileIndexTime(String id) {
		// indexdate is set to the current time.
		String sql = "update t12_se_file_path set indexdate = ? where id = ?";
		getJdbcTemplate().update(sql, new Object[] { DateUtils.getCurrTime(), id });
	}
}
