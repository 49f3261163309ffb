/*
 * Hands out string sequence values by reserving blocks of numbers in table t05_seq_val and serving
 * them from memory. The settings for each sequence (isdb, cachelen, seqpre, seqlen, isfill) come
 * from t05_seq, read by getDbSeq and keyed by seqkey. getNextSeq keeps one SeqVo per tplakey and
 * seqkey in an LRU map. When that SeqVo is missing or used up, getNextSeq raises the row's currval
 * by cachelen in one transaction and builds a new SeqVo over the fresh block.
 */
package com.privevel.common.sequence;

import com.ibatis.sqlmap.client.SqlMapClient;
import com.privevel.common.LogUtils;
import com.privevel.common.db.common.BaseDbUtils;
import com.privevel.common.db.common.DbException;
import com.privevel.common.db.common.DbUtils;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.collections.map.LRUMap;
import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

public class SeqMgr {
	private Logger logger = LogUtils.getLogger(SeqMgr.class);

	public final String SEQ_TAB_ALIAS = "t_alias"; // 配置表的别名
	public final String SEQ_COL_ALIAS = "c_alias"; // 配置表的列别名
	public final String SEQ_COL_ROWREC = "c_rowrec";// 记录行号列名称
	public final String SEQ_MD_DISP = "md_disp";// 查询初始显示方式
	public final String SEQ_COL_DISP = "col_disp";// N，normal普通、H，hidden隐藏、Z，highlight高亮、C，region数值区间
	public final String SEQ_COL_ORDER = "col_order";

	public final String SEQ_ND_EXEC = "nd_exec";// 执行检查配置序列
	public final String SEQ_ND_QUERY = "nd_query";// 查询配置序列
	public final String SEQ_ND_OBJ = "nd_obj";// 对象配置序列
	public final String SEQ_MD_PARM = "md_parm";// 参数配置序列
	public final String SEQ_USER_TAB = "user_tab";
	public final String SEQ_TMP_TAB = "tmp_tab";
	public final String SEQ_MID_TAB = "mid_tab";
	public final String SEQ_RULE_KEY = "rule_key";
	public final String SEQ_INDIC_KEY = "indic_key";

	private static final int MAX_MODE_SIZE = 256;

	/**
	 * Holds at most 256 blocks; an evicted block is rebuilt from a fresh reservation, and the
	 * unused values of the old block are not handed out.
	 */
	private Map seqMap = Collections.synchronizedMap(new LRUMap(MAX_MODE_SIZE));

	/**
	 * Loaded on the first getDbSeq call under the method's lock, after which the same map is
	 * returned.
	 */
	private HashMap<String, HashMap<String, String>> dbSeq = null;

	@Autowired
	private SqlMapClient sqlMap;

	@Autowired
	private BaseDbUtils bdu;

	/**
	 * 取得序列的下一个值
	 */
	public String getNextSeq(String tplakey, String seqkey) throws SQLException, DbException {
		String tmpTplakey = tplakey;
		// seqkey must be configured in t05_seq; an unknown key leaves tmpSeqMap null, and the next
		// line throws NullPointerException.
		HashMap<String, String> tmpSeqMap = getDbSeq().get(seqkey);
		Connection conn = null;
		if (StringUtils.equals(tmpSeqMap.get("isdb"), "1"))
			tmpTplakey = "db";
		// With isdb set to 1 the table row is shared under tplakey db, while the cache key still
		// joins the caller's tplakey and seqkey, e.g. T1 and rule_key give T1rule_key.
		String cacheKey = new StringBuilder(String.valueOf(tplakey)).append(seqkey).toString();
		String cachelen = tmpSeqMap.get("cachelen");
		// escapeSql doubles single quotes so that the keys can sit inside the quoted literals
		// below.
		String sqlTplakey = StringEscapeUtils.escapeSql(tmpTplakey);
		String sqlSeqkey = StringEscapeUtils.escapeSql(seqkey);
		String updateSql = new StringBuilder("update t05_seq_val set currval = currval + ").append(cachelen).append(" where tplakey = '").append(sqlTplakey)
				.append("' and seqkey ='").append(sqlSeqkey).append("'").toString();
		String insertSql = new StringBuilder("insert into t05_seq_val(tplakey,seqkey,currval) values ('").append(sqlTplakey).append("','").append(sqlSeqkey).append("',")
				.append(cachelen).append(")").toString();
		String querySql = new StringBuilder("select currval from t05_seq_val where tplakey = '").append(sqlTplakey).append("' and seqkey ='").append(sqlSeqkey).append("'")
				.toString();
		SeqVo seqVo = (SeqVo) seqMap.get(cacheKey);
		try {
			if (seqVo == null || seqVo.isMaxSeq()) {
				seqVo = new SeqVo();
				conn = sqlMap.getDataSource().getConnection();
				conn.setAutoCommit(false);
				// An update result of 0 leads to inserting the row with currval equal to cachelen,
				// so the first block starts at 1.
				if (bdu.execSingleUpdateSql(conn, updateSql, null) == 0) {
					bdu.execSingleUpdateSql(conn, insertSql, null);
					logger.debug(new StringBuilder("插入了一个新的序列值：tplakey=").append(tplakey).append(",seqkey=").append(seqkey).toString());
				}
				// NumberUtils.toInt gives 0 for a null or non-numeric result.
				int maxSeq = NumberUtils.toInt(bdu.getSingleValue(conn, querySql, null));
				conn.commit();
				seqVo.setSeqMax(maxSeq);
				// The block covers the cachelen values that end at the stored maximum: with
				// cachelen 20 and currval raised from 100 to 120, seqCurr becomes 101 and seqMax
				// 120.
				seqVo.setSeqCurr(maxSeq - NumberUtils.toInt(cachelen) + 1);
				seqVo.setSeqPre(tmpSeqMap.get("seqpre"));
				seqVo.setSeqLen(NumberUtils.toInt(tmpSeqMap.get("seqlen")));
				if (StringUtils.equals("1", tmpSeqMap.get("isfill")))
					seqVo.setFillZero(true);
				seqMap.put(cacheKey, seqVo);
			}
		} finally {
			try {
				// Auto-commit is still off here whether or not commit ran, so after a failure the
				// rollback undoes the uncommitted update or insert, and the flag is restored
				// before the connection is closed.
				if (conn != null && !conn.getAutoCommit()) {
					conn.rollback();
					conn.setAutoCommit(true);
				}
			} finally {
				DbUtils.close(conn);
			}
		}
		return seqVo.getNextSeq();
	}

	/**
	 * 取得所有seq配置信息
	 */
	private synchronized HashMap<String, HashMap<String, String>> getDbSeq() throws SQLException, DbException {
		if (dbSeq == null) {
			Connection conn = null;
			try {
				conn = sqlMap.getDataSource().getConnection();
				String sql = "select * from t05_seq ";
				dbSeq = bdu.getMapOfMap(conn, sql, "seqkey", null, true);
			} finally {
				DbUtils.close(conn);
			}
		}
		return dbSeq;
	}

	public SqlMapClient getSqlMap() {
		return sqlMap;
	}

	public void setSqlMap(SqlMapClient sqlMap) {
		this.sqlMap = sqlMap;
	}

	public BaseDbUtils getBdu() {
		return bdu;
	}

	public void setBdu(BaseDbUtils bdu) {
		this.bdu = bdu;
	}

}
