/*
 * Copies the current row of a table, picked by its primary key values, into the same-named history
 * table through one INSERT ... SELECT that puts an operation number, operator, time and type
 * before all source columns. record runs three steps in a fixed order: init checks the inputs,
 * quotes the audit values and fetches the cache manager; getTablePK uses that cache manager to
 * find the query bean and the key column names; insertHisTable reads each key value off obj and
 * builds the WHERE clause. The steps pass data through instance fields rather than parameters.
 */
package com.privevel.common;

import com.privevel.common.base.BaseDAO;
import com.privevel.common.db.results.DefaultDbQuery;
import com.privevel.common.jcs.CatchManager;
import com.privevel.common.util.DateUtils;

import java.lang.reflect.Constructor;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * 生成历史表操作
 */
public class RecordHisChange extends BaseDAO implements ApplicationContextAware{
	private static final long serialVersionUID = 1L;
	public ApplicationContext context = null;
	public CatchManager cm = null;
	private String seqname = "SEQ_TABLE_HIS";//序列名称
	private ArrayList<String> tablePK = null;// 表的主键集合
	private String table_suffix = "_HIS";//历史表的后缀

	private String tableename = null;//要操作哪张表的数据
	private String operationId = "";//操作序号
	private String operator = null;//操作人员
	private String operationTime = null;//操作时间
	private String operationType = null;//操作类型
	private Object obj = null;//要查询的数据信息

	/**
	 * 记录对表的操作
	 * @param operationType
	 * @param tableename
	 * @throws Exception
	 */
	public void record(String operator,String operationType,String tableename,Object obj) throws Exception{
		this.init(operator,operationType,tableename,obj);//初始化
		this.getTablePK();//得到要操作表的主键
		this.insertHisTable();//记录历史表中的信息
	}
	/**
	 * 记录历史表中的信息
	 * @throws Exception
	 */
	private void insertHisTable() throws Exception{
		StringBuffer insertsql = new StringBuffer();
		//insert sql
		insertsql.append("INSERT INTO "+tableename+table_suffix);
		// The history table must hold the four audit columns first, in this order, and then the
		// source table's columns, since the SELECT fills them by position.
		insertsql.append(" SELECT "+operationId+","+operator+","+operationTime+","+operationType+", t.* from "+tableename+" t");
		insertsql.append(" WHERE ");
		Iterator<String> iter = tablePK.iterator();
		while(iter.hasNext()){//迭代主键名称
			String pkname = iter.next();
			// Key values are read from obj through the lowercased column name, so a key column
			// USERKEY must be exposed as the bean property userkey.
			Object value = PropertyUtils.getProperty(obj, pkname.toLowerCase());//获得主键值
			//获得主键的类型
			Class pkType = PropertyUtils.getPropertyType(obj, pkname.toLowerCase());
			Object realValue = null;
			if(pkType == null || value == null) throw new Exception("没有得到表"+tableename+"的主键"+pkname+"的值，请检查！");
			if(pkType==java.lang.String.class){
				// Doubling each quote keeps the value one SQL string literal, e.g. a'b becomes
				// 'a''b'.
				realValue = "'"+StringUtils.replace(String.valueOf(value), "'", "''")+"'";
			}else if(pkType.isPrimitive()){//如果是基本类型
				realValue = value;
			}else{ //得到自己的类的TYPE,这里注意：可能存在多种Number的类型的主键
				if(Date.class.isAssignableFrom(pkType)){ //如果是日期型
					// Only java.sql.Date and its subclasses take this branch; the value is written
					// as a quoted text timestamp.
					realValue = "'"+new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(value)+"'";
				}else if(Number.class.isAssignableFrom(pkType)){ //如果是数字型
					// The value is rebuilt through the type's String constructor, e.g. Integer 42
					// becomes new Integer("42") and is appended as 42; a Number type without such
					// a constructor makes getConstructor throw.
					Constructor constructor =  pkType.getConstructor(String.class);
					realValue =(Number)constructor.newInstance(String.valueOf(value));
				}else{
					throw new Exception("表"+tableename+"的主键"+pkname+"的类型不支持，请检查！");
				}
			}
			insertsql.append(pkname+" = "+realValue);
			if(iter.hasNext()) insertsql.append(" AND ");
		}
		//执行insert语句
		int i = this.getJdbcTemplate().update(insertsql.toString());
		// A count of zero means no source row matched the key values, so no history row was
		// written and the caller gets an exception.
		if(i<=0) throw new Exception("插入历史表"+tableename+table_suffix+"的数据没有成功！请检查！");
	}

	/**
	 * 进行所需信息初始化
	 * @throws Exception
	 */
	private void init(String operator,String operationType,String tableename,Object obj) throws Exception{
		if(StringUtils.isBlank(operator)||StringUtils.isBlank(operationType)||StringUtils.isBlank(tableename)||obj == null){
			throw new Exception("入参错误，请检查！");
		}
		this.operationId = "'"+this.getSequenceNextVal(seqname)+"'";
		this.operator = "'"+StringUtils.replace(operator, "'", "''")+"'";
		this.operationType = "'"+StringUtils.replace(operationType, "'", "''")+"'";
		this.tableename=tableename;
		this.obj = obj;
		this.operationTime = "'"+DateUtils.getCurrTime()+"'";
		// getCurrentDbLinkKey reads this cache manager, so init must run before getTablePK.
		this.cm = (CatchManager) context.getBean("catchManager");
	}
	// 获取某张表的主键
	private void getTablePK() throws Exception {
		tablePK = new ArrayList<String>();
		DefaultDbQuery db = getDbQueryObject(context, getCurrentDbLinkKey());
		// Only the keys of the returned map, the key column names, are kept; the inner per-column
		// maps are ignored.
		HashMap<String, HashMap<String, String>> tablePKMap = db.getPrimaryKeys(this.tableename, "");
		Iterator<String> iter = tablePKMap.keySet().iterator();

		while ( iter.hasNext() ){
			String pkname = iter.next();
			tablePK.add(pkname);
		}
	}
	private DefaultDbQuery getDbQueryObject(ApplicationContext context,String dblinkkey) {
		return (DefaultDbQuery) context.getBean(dblinkkey);
    }
	public String getCurrentDbLinkKey() throws Exception{
		// The cached system parameter entry hpom-dm names the Spring bean used as DefaultDbQuery;
		// an empty entry stops the recording with an exception.
		LinkedHashMap<?,?> t00_system_param=cm.getMapFromCache("t00_system_param");
		String dblinkkey=(String)t00_system_param.get("hpom-dm");
		if(StringUtils.isEmpty(dblinkkey)){
			throw new Exception("未对DM数据区的数据库连接方式进行设置！");
		}
		return dblinkkey;
	}
	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		this.context = applicationContext;
	}
}
