/*
 * Queries the document library: attachment rows and body segments for one article, whether a
 * column needs audit, the cms index-sharing parameter, and the processing status table that marks
 * an article as handled.
 */
package com.privevel.common.lucene.dao;

import com.privevel.common.base.BaseDAO;
import com.privevel.common.util.DateUtils;

import java.util.List;
import java.util.Map;

import org.springframework.dao.EmptyResultDataAccessException;

/**
 * 文档库索引操作数据类
 * 
 */
public class SectionIndexDao extends BaseDAO {
	/**
	 * 获数文档附件
	 * 
	 * @param article
	 * @return List的数据为Map结构 map属性列表：title,content,uid,programakey,seclevel
	 */
	@SuppressWarnings("unchecked")
	public List getAttach(String article) {

		// Inner joins drop attachments whose creator has no user row; content holds the stored
		// file path, and the quoted alias keeps uid in lower case on databases that fold unquoted
		// names.
		return getJdbcTemplate()
				.queryForList("select  t1.attachkey "
						+ " \"uid\", "
						+ "t1.sfilename title,"
						+ "t1.tpath content, "
						+ "t3.programakey programakey, t2.seclevel, t2.articlekey,t3.programaname, "
						+ " t1.filesize, t4.realname as creator,"
						+ "t1.createdate "
						+ " from t01_attach_map t0, t01_attachment t1, t12_article t2,"
						+ "t12_programa "
						+ "t3,t00_user "
						+ "t4 where t0.attachkey = t1.attachkey "
						+ " and t2.articlekey = t0.businesskey "
						+ " and t2.programakey = t3.programakey "
						+ " and t1.creator = t4.username  "
						+ " and t0.businesskey = ? ",
						new Object[] { article });
	}

	/**
	 * 获得文档子文章内容
	 * 
	 * @param article
	 * @return List List的数据为Map结构 map属性列表：title,content,uid,programakey,seclevel
	 */
	@SuppressWarnings("unchecked")
	public List getContent(String article) {

		// An article with several content segments returns one row per segment, each repeating the
		// article key as uid, ordered by seq so their texts can be joined in order.
		return getJdbcTemplate()
				.queryForList(
						"select "
								+ "t1.articlename title, "
								+ "t1.articlekey "
								+ "\"uid\","
								+ "t1.programakey, "
								+ "t1.seclevel,"
								+ "t2.articlecon content,"
								+ "t2.seq as seq, "
								+ "t3.programaname, "
								+ "t4.realname as creator, "
								+ "t1.createdate "
								+ " from t12_article t1, t12_article_content t2, t12_programa t3, t00_user t4 where t1.articlekey = t2.articlekey "
								+ " and t1.programakey = t3.programakey "
								+ " and t1.creator = t4.username "
								+ " and t1.articlekey = ? "
								+ "order by t2.articlekey,t2.seq",
						new Object[] { article });

	}

	/**
	 * 检查专栏是否需要审核
	 * 
	 * @param programakey
	 * @return 返回0不需，返回1需要
	 */
	@SuppressWarnings("unchecked")
	public String getIsAudit(String programakey) {
		// queryForMap throws when the column has no power row or more than one.
		Map map = getJdbcTemplate()
				.queryForMap(
						"select isaudit  from t12_programa_power  where programakey = ? ",
						new Object[] { programakey });
		return (String) map.get("isaudit");
	}

	/**
	 * 检查文档库是否进行索引文件共享
	 * 
	 * @return String 参数值
	 */
	@SuppressWarnings("unchecked")
	public String getCmsParam() {
		// Same single-row rule: a missing or repeated cms_index parameter throws instead of
		// returning null.
		Map map = getJdbcTemplate()
				.queryForMap(
						"select paramvalue from t00_system_param where paramtype = 'cms' and paramkey = 'cms_index'");
		return (String) map.get("paramvalue");
	}

	/**
	 * 查询系统执行结果表
	 * 
	 * @param docId
	 * @return String系统执行结果表对应ID
	 */
	@SuppressWarnings("unchecked")
	public String getDbStatus(String docId) {
		Map map = null;
		try {
			map = getJdbcTemplate()
					.queryForMap(
							"select id from t12_se_db_status where id = ?",
							new Object[] { docId });
		} catch (EmptyResultDataAccessException e) {
			// Null here means the article has no status row yet; a found row returns its id.
			return null;
		}
		return (String) map.get("id");
	}

	/**
	 * 插入系统执行结果
	 * 
	 * @param docId
	 */
	public void insertDbStatus(String docId) {
		String sql = "insert into t12_se_db_status(id,pointid,processdate) values (?,?,?)";
		// The status row stores the id, a fixed point id of 0 and the current time.
		getJdbcTemplate().update(sql,
				new Object[] { docId, "0", DateUtils.getCurrTime() });
	}
}
