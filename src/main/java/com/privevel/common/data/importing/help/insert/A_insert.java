/*
 * Skeleton for loading rows into one table: insertDb checks the database settings, builds the
 * shared INSERT prefix from the column definitions, hands each non-empty row to the subclass's
 * handleOneRow, then calls batch to send the collected statements. Subclasses share insertColumn
 * (the prefix), sqlList (statement text) and vdto (reused for default values). Any failure is
 * added to the error DTO's exception list and rethrown, and close runs in every case.
 */
package com.privevel.common.data.importing.help.insert;

import com.privevel.common.data.importing.ConstantImporting;
import com.privevel.common.data.importing.help.value.ValueDto;
import com.privevel.common.data.importing.help.value.ValueManager;
import com.privevel.common.data.importing.table.columnvalue.ColumnValueManager;
import com.privevel.common.data.importing.table.dto.Column_value;
import com.privevel.common.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class A_insert {
	protected InsertDto dto = null;

	/**
	 * Filled by getInsertColumn and ending in "values( ", so a row handler only appends the value
	 * list and the closing parenthesis.
	 */
	protected StringBuffer insertColumn = null;
	protected List sqlList = new ArrayList();
	protected ValueDto vdto = new ValueDto();

	/**
	 * 导入数据到数据库的入口方法
	 * 
	 * @param idto
	 *            数据导入封装参数
	 * @throws Exception
	 */
	public void insertDb(InsertDto idto) throws Exception {
		try {
			// 初始化数据
			initParameter(idto);

			// 获取表字段。生成insert语句Sql的表字段部分
			getInsertColumn();

			// 循环数据列表并进行处理
			cycleDataList();

			// 批量将数据导入数据库
			batch();
		} catch (Exception e) {
			idto.getEhdto().getExceptionList().add(e);
			throw e;
		} finally {
			// 关闭数据库连接对象
			close();
		}
	}

	private void cycleDataList() throws Exception {
		for (int i = 0; i < dto.getDataList().size(); i++) {
			List oneRowList = (List) dto.getDataList().get(i);

			if (oneRowList == null || oneRowList.size() < 1) {
				continue;
			}

			handleOneRow(oneRowList);
		}

	}

	/**
	 * 处理一行数据
	 * 
	 * @param oneRowList
	 *            一行数据
	 * @throws Exception
	 */
	protected abstract void handleOneRow(List oneRowList) throws Exception;

	/**
	 * 批量将数据导入数据库
	 * 
	 * @throws Exception
	 */
	protected abstract void batch() throws Exception;

	private void getInsertColumn() {
		if (insertColumn == null) {
			insertColumn = new StringBuffer();
		}

		insertColumn.append("insert into " + dto.getTableName() + "(");

		String otherInsertColumn = "";

		for (int i = 0; i < dto.getColumnListOfMap().size(); i++) {
			Map columnMap = (Map) dto.getColumnListOfMap().get(i);
			if (columnMap == null) {
				continue;
			}

			// The name is read under the upper-cased name key, while the default flag below is
			// read under its key unchanged.
			String columnName = (String) columnMap.get(ConstantImporting.COLUMN_NAME
					.toUpperCase());
			if (StringUtils.isEmpty(columnName)) {
				continue;
			}
			// Default columns go straight into the prefix in definition order; the others are
			// gathered in otherInsertColumn and appended after them.
			if (ConstantImporting.COLUMN_IS_DEFAULT_YES.equals((String) columnMap.get(ConstantImporting.COLUMN_IS_DEFAULT))) {
				insertColumn.append(columnName);

				if (i < dto.getColumnListOfMap().size() - 1) {
					insertColumn.append(",");
				}
			} else {
				otherInsertColumn += columnName + ",";
			}
		}
		// 去除otherInsertColumn结尾的“，”
		if (otherInsertColumn.length() > 0) {
			otherInsertColumn = otherInsertColumn.substring(0, otherInsertColumn
					.length() - 1);
		}

		// Joining rule, traced: A(default), B, C gives "(A," then "B,C", so "(A,B,C"; B,
		// A(default) gives "(A" with no trailing comma, so a comma is put before B, giving "(A,B".
		if (StringUtils.isEmpty(otherInsertColumn)) {
			// insertColumn中有“,”定义在上方循环末尾，
			if (insertColumn.substring(insertColumn.length() - 1).contains(",")) {
				// 去除结尾的“，”
				insertColumn = new StringBuffer(insertColumn.substring(0,
						insertColumn.length() - 1));
			}
		} else {
			// insertColumn结尾定义有“，”
			if (!insertColumn.substring(insertColumn.length() - 1).contains(",")
					// insertColumn结尾定义有“（”
					&& !insertColumn.substring(insertColumn.length() - 1)
							.contains("(")) {
				otherInsertColumn = "," + otherInsertColumn;
			}
		}
		insertColumn.append(otherInsertColumn);

		insertColumn.append(") ");
		insertColumn.append("\n");
		insertColumn.append("values( ");

	}

	/*
	 * 初始化参数
	 */
	private void initParameter(InsertDto idto) throws Exception {
		// The iBATIS type requires a SqlMapClient; without a connection a SqlMapClient is
		// required, and for other types a connection is taken from its DataSource.
		if (ConstantImporting.INSERT_TYPE_IBATIS.equalsIgnoreCase(idto.getInsert_type())) {
			if (idto.getSqlMap() == null) {
				throw new Exception("ibatis的SqlMapClient参数对象为空！");
			}
		}
		this.dto = idto;
		if (idto.getConn() == null) {
			if (idto.getSqlMap() == null) {
				throw new Exception("数据库连接参数没有设置！");
			}
			if (!ConstantImporting.INSERT_TYPE_IBATIS.equalsIgnoreCase(idto.getInsert_type())) {
				this.dto.setConn(idto.getSqlMap().getDataSource().getConnection());// 连接对象由SqlMapClient持有,出现异常时需要关闭连接，
			}
		}

	}

	/**
	 * 获取特殊字段值
	 * 
	 * @return
	 */
	protected String getSpeValue() throws Exception {
		// Overwrites the database settings on the shared vdto; callers must already have set its
		// column map and value type.
		vdto.setDb_type(dto.getDb_type());
		vdto.setConn(dto.getConn());
		vdto.setSqlMap(dto.getSqlMap());
		return ValueManager.getValue(vdto);
	}

	/**
	 * markValue指的是：insert语句中需要在value值上标记的一些特殊字符，如单引号，或者insert语句中所有字段值都需要以？表示的。
	 * 
	 * @param value
	 * @param index
	 * @return
	 * @throws Exception
	 */
	protected String getMartValue(String value, int index) throws Exception {
		// index selects a column definition only to get the type that ColumnValueManager formats
		// the value for.
		String martValue = null;
		Column_value cv = new Column_value();
		cv.setDb_type(dto.getDb_type());
		cv.setColumn_type(getColumnType(index));
		cv.setColumn_value(value);

		martValue = ColumnValueManager.getMarkColumnValue(cv);
		return martValue;
	}

	/**
	 * 根据指定的列序数，获取列类型
	 * 
	 * @param index
	 *            列序数（在表中的排列顺序）
	 * @return 列类型
	 */
	protected String getColumnType(int index) {
		String columnType = null;
		// An absent map or an empty type falls back to DEFAULT_COLUMN_TYPE.
		Map columnMap = (Map) dto.getColumnListOfMap().get(index);
		if (columnMap == null) {
			return ConstantImporting.DEFAULT_COLUMN_TYPE;
		} else {
			columnType = (String) columnMap.get(ConstantImporting.COLUMN_TYPE);
			if (StringUtils.isEmpty(columnType)) {
				columnType = ConstantImporting.DEFAULT_COLUMN_TYPE;
			}
		}
		return columnType;
	}

	private void close() {
		try {
			if (dto == null || dto.getConn() == null) {
				return;
			}
			// Auto-commit is restored on every connection, but the connection is closed only when
			// a SqlMapClient is also set; failures here are recorded, not thrown.
			dto.getConn().setAutoCommit(true);

			if (dto.getSqlMap() != null && dto.getConn() != null) {
				dto.getConn().close();
				System.out.println("数据库连接已关闭......");
			}
		} catch (Exception e) {
			dto.getEhdto().getExceptionList().add(
					new Exception("关闭数据库连接发生异常", e));
		}
	}
}
