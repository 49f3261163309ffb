/*
 * Reads database index definitions, runs their SQL, merges result rows that share a UID, and
 * records when a definition was last processed in a status table keyed by definition id.
 */
package com.privevel.common.lucene.dao;

import com.privevel.common.base.BaseDAO;
import com.privevel.common.util.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.dao.DataAccessException;
import org.springframework.dao.EmptyResultDataAccessException;

/**
 * 数据库索引数据操作类
 * 
 */
public class DbIndexDao extends BaseDAO {

	private static final long serialVersionUID = 1L;

	/**
	 * 根据索引定义ID，获取数据库索引定义
	 * 
	 * @param id 索引定义id
	 * @return Map数据库索引定义
	 * @throws DataAccessException
	 */
	@SuppressWarnings("unchecked")
	public Map getDefineById(String id) throws DataAccessException {
		// A missing definition yields an empty map rather than an exception, so callers test its
		// size before use.
		Map map = null;
		try {
			map = getJdbcTemplate().queryForMap(
					"select setype, sql, block, url from t12_se_file_db where id = ?",
					new Object[] { id });
		} catch (EmptyResultDataAccessException e) {
			map = new HashMap();
		}
		return map;
	}

	/**
	 * 根据sql语句获取查询结果
	 * 
	 * @param sql sql语句
	 * @return List查询结果
	 * @throws DataAccessException
	 */
	@SuppressWarnings("unchecked")
	public List getSqlResule(String sql) throws DataAccessException {
		// The statement comes from the definition row and runs with no parameters.
		return getJdbcTemplate().queryForList(sql);
	}

	/**
	 * 插入系统执行结果
	 * 
	 * @param docId
	 */
	public void insertDbStatus(String docId) {
		String sql = "insert into t12_se_db_status(id,pointid,processdate) values (?,?,?)";
		getJdbcTemplate().update(sql,
				new Object[] { docId, "0", DateUtils.getCurrTime() });
	}

	/**
	 * 删除系统执行结果
	 * 
	 * @param docId
	 */
	public void deleteDbStatus(String docId) {
		String sql = "delete from t12_se_db_status where  id = ?";
		getJdbcTemplate().update(sql, new Object[] { docId });
	}

	/**
	 * 将list中相同UID的记录归并到一个Map中
	 * 
	 * @param paramList
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List getArtList(List paramList) {
		List list = new ArrayList();
		Map bMap = null;
		Map aMap = null;
		int len = 0;
		boolean isAdd = true;
		for (int i = 0; i < paramList.size(); i++) {
			aMap = (Map) paramList.get(i);
			len = list.size();
			if (len != 0) {
				for (int j = 0; j < len; j++) {
					bMap = (Map) list.get(j);
					if (bMap.containsKey("UID") && aMap.containsKey("UID")) {
						// On a match the row's CONTENT is appended to the earlier entry's CONTENT
						// and the row itself is dropped; for example rows {UID=a,CONTENT=x},
						// {UID=a,CONTENT=y}, {UID=b} become {UID=a,CONTENT=xy}, {UID=b}, with the
						// first row's map changed in place.
						if (bMap.get("UID").equals(aMap.get("UID"))) {
							if (aMap.get("CONTENT") != null) {
								bMap.put("CONTENT",
										(bMap.get("CONTENT") == null ? "" : (String) bMap.get("CONTENT")) + aMap.get("CONTENT"));
							}
							isAdd = false;
							break;
						}
					}
					// Reached only after a non-matching entry, so a row is added when the scan
					// ends without a match.
					isAdd = true;
				}
				if (isAdd) {
					list.add(aMap);
				}
			} else {
				list.add(aMap);
			}
		}
		return list;
	}
}
