/*
 * Imports flat or Excel files into database tables: either an existing table described by stored
 * metadata, or a new table that it creates and registers. createImportFileBean builds the import
 * descriptor, and every later step picks a file processor bean by the descriptor's file type.
 * Importing into an existing table loads the table and column metadata, pulls rows from the
 * processor in batches, checks each row's columns by type and then length, and batch-inserts the
 * rows that pass over one JDBC connection that is committed at the end. Importing into a new table
 * generates a key and a table code, issues CREATE TABLE, records the metadata inside a
 * sqlMapClient transaction and then runs the existing-table import with the new key. Data sources,
 * DAOs, processors and the sequence manager are all looked up by bean name, so the application
 * context and sqlMapClient must be injected before any call.
 */
package com.privevel.common.data.imp;

import com.ibatis.sqlmap.client.SqlMapClient;
import com.privevel.common.data.Constants;
import com.privevel.common.data.Message;
import com.privevel.common.data.file.AnalyzeResultDto;
import com.privevel.common.data.file.FileProcessException;
import com.privevel.common.data.file.Processer;
import com.privevel.common.data.meta.ColumnMeta;
import com.privevel.common.data.meta.ColumnMetaComparator;
import com.privevel.common.data.meta.TableMeta;
import com.privevel.common.data.result.RowData;
import com.privevel.common.data.validate.ValidationResult;
import com.privevel.common.data.validate.Validator;
import com.privevel.common.db.common.DbUtils;
import com.privevel.common.db.results.I_DatabaseQuery;
import com.privevel.common.metadata.dao.T01_db_linkDAO;
import com.privevel.common.metadata.dao.T01_mt_col_proDAO;
import com.privevel.common.metadata.dao.T01_mt_propertyDAO;
import com.privevel.common.metadata.dto.T01_db_link;
import com.privevel.common.metadata.dto.T01_mt_col_pro;
import com.privevel.common.metadata.dto.T01_mt_property;
import com.privevel.common.sequence.SeqMgr;
import com.privevel.common.util.DateUtils;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * 数据导入服务实现类
 */
public class ImportDataServiceImpl implements ImportDataService,
		ApplicationContextAware {

	private final Log log = LogFactory.getLog(getClass());

	/**
	 * Bean registry for every lookup by name: data sources by the caller's dataSourceName, the
	 * metadata DAOs, the two processors and the sequence manager.
	 */
	private ApplicationContext applicationContext;
	private SqlMapClient sqlMapClient;

	/**
	 * Applied before dataLengthValidator on each column in validate; the first failure rejects the
	 * row.
	 */
	private Validator dataTypeValidator;
	private Validator dataLengthValidator;

	public ImportFileDto createImportFileBean(String tableName,
			String filePath, boolean containTitle, int titleIndex,
			String dataDescn, String dataSplitChar, int sheetIndex,
			int previewRecordNumber) throws Exception {

		ImportFileDto importFileDto = null;

		if (StringUtils.isBlank(filePath)) {
			throw new Exception("文件路径不能为空！");
		}

		// Turns a 1-based title row into a 0-based index, e.g. 3 becomes 2. A value of 0 is left
		// unchanged.
		if (containTitle && titleIndex > 0) {
			titleIndex--;
		}

		if (StringUtils.isBlank(dataSplitChar)) {
			dataSplitChar = Constants.DEFAULT_SPLIT_CHAR;
		}

		// The sheet index is always shifted from 1-based to 0-based, so a value of 1 selects the
		// first sheet.
		sheetIndex--;

		String extension = FilenameUtils.getExtension(filePath);

		// The extension is looked up inside the constant string, so the constant can list several
		// extensions. The Excel check runs second, so if an extension matched both, the Excel
		// descriptor would replace the flat one.
		if (StringUtils.containsIgnoreCase(Constants.FILE_EXTENSION_FLAT, extension)) {
			importFileDto = new ImportFlatFileDto(filePath);
			importFileDto.setFileType(Constants.FILE_TYPE_FLAT);
			((ImportFlatFileDto) importFileDto).setDataSplitChar(dataSplitChar);
		}

		if (StringUtils.containsIgnoreCase(Constants.FILE_EXTENSION_EXCEL, extension)) {
			importFileDto = new ImportExcelFileDto(filePath);
			importFileDto.setFileType(Constants.FILE_TYPE_EXCEL);
			((ImportExcelFileDto) importFileDto).setSheetIndex(sheetIndex);

		}

		if (importFileDto == null) {
			throw new Exception("未知的文件类型，不能导入！");
		}

		importFileDto.setTableName(tableName);
		importFileDto.setContainTitle(containTitle);
		importFileDto.setTitleIndex(titleIndex);
		importFileDto.setDataDescn(dataDescn);
		// A preview size of 0 means the default of 20 rows; any other value, including a negative
		// one, is kept as given.
		importFileDto
				.setPreviewRecordNumber(previewRecordNumber == 0 ? 20
						: previewRecordNumber);

		return importFileDto;
	}

	@Override
	public List<Message> importDataToExistTable(String dataSourceName,
			ImportFileDto importFileDto, String tableKey, boolean beforeDelete)
			throws Exception {

		if (importFileDto == null) {
			throw new Exception("导入对象为空，不能导入！");
		}

		Processer processer = getProcesser(importFileDto.getFileType());
		if (processer == null) {
			throw new Exception("根据文件类型不能获取到文件处理器实例，请修改文件类型再导入！");
		}

		// Both metadata lookups throw if the key is blank or nothing is stored. The columns are
		// attached to tableMeta because createInsertSql and saveData read them from there.
		TableMeta tableMeta = getExistTableMeta(tableKey);
		List<ColumnMeta> columnMetas = getExistColumnMetas(tableKey);
		tableMeta.setColumns(columnMetas);

		List<Message> messages = new ArrayList<Message>();
		I_DatabaseQuery dq = (I_DatabaseQuery) applicationContext
				.getBean(dataSourceName);

		// Reading starts at 0, or at the row just after the title when there is one. For example,
		// a title at index 0 makes the first read start at row 1.
		int first = 0;
		int maxRecord = Constants.MAX_PROCESS_NUMBER;
		if (importFileDto.isContainTitle()) {
			first = importFileDto.getTitleIndex() + 1;
		}

		List<RowData> data;
		List<Map<String, String>> willSaveData; // row data
		boolean isRollback = false;
		Connection connection = dq.getConnection();
		// Auto-commit is turned off so that the optional delete and all batches form one
		// transaction. A failure anywhere rolls back the delete as well.
		connection.setAutoCommit(false);
		try {

			if (beforeDelete) { // 导入前先删除数据
				deleteTableData(connection, tableMeta.getCode());
			}

			do {

				// Reset before each read: a FileProcessException is only printed and leaves data
				// null, which ends the loop as if the file were exhausted.
				data = null;
				willSaveData = new ArrayList<Map<String, String>>();

				try {
					data = processer.readData(importFileDto, columnMetas,
							first, maxRecord);
				} catch (FileProcessException e) {
					e.printStackTrace();
				}

				if (data == null || data.isEmpty()) {
					break;
				}

				// 校验数据
				for (RowData rowData : data) {
					if (validate(rowData, columnMetas, messages)) {
						willSaveData.add(rowData.getData());
					}
					// The next read begins just after the last row number seen, whether that row
					// was valid or not. If a batch ends at row 500, the next one starts at 501.
					first = rowData.getRowNumber() + 1;
				}

				// Set from the most recent batch only: true when none of its rows passed
				// validation, and the finally block then calls rollback.
				if (willSaveData.size() == 0) {
					isRollback = true;
				} else {
					isRollback = false;
				}

				// 保存数据
				saveData(connection, willSaveData, tableMeta);

			} while (data.size() >= Constants.MAX_PROCESS_NUMBER);

			connection.commit();

			return messages;

		} catch (Exception e) {
			connection.rollback();
			e.printStackTrace();
			throw e;
		} finally {
			if (isRollback) {
				connection.rollback();
			}
			DbUtils.close(connection);
		}

	}

	@Override
	public List<Message> importDataToNewTable(String dataSourceName,
			ImportFileDto importFileDto, TableMeta tableMeta, String username)
			throws Exception {

		if (importFileDto == null) {
			throw new Exception("导入对象为空，不能导入！");
		}

		I_DatabaseQuery dq = (I_DatabaseQuery) applicationContext
				.getBean(dataSourceName);
		String databaseType = dq.getDatabaseType();

		T01_mt_propertyDAO t01_mt_propertyDAO = (T01_mt_propertyDAO) applicationContext
				.getBean("t01_mt_propertyDAO");

		// A new metadata key for the table; it is also passed to importDataToExistTable so that
		// the import reads back the metadata saved below.
		String tableKey = t01_mt_propertyDAO
				.getSequenceNextVal(Constants.SEQ_NAME_TABLE_META);

		SeqMgr seqMgr = (SeqMgr) applicationContext.getBean(Constants.BEAN_NAME_SEQ_MGR);
		// The physical table name is "t68_" plus the next value of the db/user_tab sequence,
		// upper-cased below; a sequence value of 15 gives T68_15.
		String tableCode = new StringBuilder("t68_").append(
				seqMgr.getNextSeq("db", "user_tab")).toString();

		tableMeta.setCode(tableCode.toUpperCase());

		// The data source bean name doubles as the db link key; the matching link's tablespace, if
		// any, is used by createTable.
		T01_db_link dbLink = getT01_db_link(dataSourceName);
		String tableSpace = "";
		if (dbLink != null) {
			tableSpace = StringUtils.defaultString(dbLink.getItablespace());
		}
		tableMeta.setSpace(tableSpace);

		List<Message> messages = null;

		try {

			// createTable commits and closes the connection it is given, so it gets its own
			// connection from dq, separate from the one importDataToExistTable opens.
			createTable(dq.getConnection(), databaseType, tableMeta);

			sqlMapClient.startTransaction();

			// Metadata is written through sqlMapClient inside the open transaction, and
			// importDataToExistTable reads it back through the same client before anything is
			// committed.
			saveTableMeta(tableMeta, dataSourceName, databaseType, tableKey,
					username);

			messages = importDataToExistTable(dataSourceName, importFileDto,
					tableKey, false);

			// Any validation message raises an exception, so commitTransaction is skipped and
			// endTransaction in finally ends the metadata transaction without committing. The
			// exception is only printed, and the messages are still returned.
			if (messages.size() > 0) {
				throw new Exception("");
			}

			sqlMapClient.commitTransaction();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			sqlMapClient.endTransaction();
		}

		return messages;
	}

	@Override
	public AnalyzeResultDto previewFileData(ImportFileDto importFileDto)
			throws Exception {

		if (importFileDto == null) {
			throw new Exception("导入对象为空，不能导入！");
		}

		Processer processer = getProcesser(importFileDto.getFileType());
		if (processer == null) {
			throw new Exception("根据文件类型不能获取到文件处理器实例，请修改文件类型再导入！");
		}

		return processer.analyzeData(importFileDto);
	}

	@Override
	public void setApplicationContext(ApplicationContext applicationContext)
			throws BeansException {
		this.applicationContext = applicationContext;
	}

	public void setSqlMapClient(SqlMapClient sqlMapClient) {
		this.sqlMapClient = sqlMapClient;
	}

	public void setDataTypeValidator(Validator dataTypeValidator) {
		this.dataTypeValidator = dataTypeValidator;
	}

	public void setDataLengthValidator(Validator dataLengthValidator) {
		this.dataLengthValidator = dataLengthValidator;
	}

	/**
	 * Returns null for any file type other than flat or Excel; every caller turns that into an
	 * exception.
	 */
	private Processer getProcesser(int fileType) {
		Processer processer = null;

		switch (fileType) {
		case Constants.FILE_TYPE_FLAT: {
			processer = (Processer) applicationContext
					.getBean(Constants.PROCESSER_NAME_FLATFILE);
			break;
		}
		case Constants.FILE_TYPE_EXCEL: {
			processer = (Processer) applicationContext
					.getBean(Constants.PROCESSER_NAME_EXCELFILE);
			break;
		}

		}

		return processer;
	}

	private TableMeta getExistTableMeta(String tableKey) throws Exception {

		if (StringUtils.isBlank(tableKey)) {
			throw new Exception("获取表元数据错误，错误原因：表标识为空！");
		}

		T01_mt_propertyDAO t01_mt_propertyDAO = (T01_mt_propertyDAO) applicationContext
				.getBean("t01_mt_propertyDAO");
		T01_mt_property t01_mt_property = t01_mt_propertyDAO
				.getT01_mt_propertyDisp(sqlMapClient, tableKey);

		if (t01_mt_property == null
				|| StringUtils.isBlank(t01_mt_property.getTableename())) {
			throw new Exception("获取不到表的元数据！");
		}

		TableMeta tm = new TableMeta(t01_mt_property.getTableename(),
				t01_mt_property.getTablecname());
		tm.setDescn(t01_mt_property.getDes());
		return tm;
	}

	private List<ColumnMeta> getExistColumnMetas(String tableKey)
			throws Exception {

		if (StringUtils.isBlank(tableKey)) {
			throw new Exception("获取列元数据错误，错误原因：表标识为空！");
		}
		T01_mt_col_proDAO t01_mt_col_proDAO = (T01_mt_col_proDAO) applicationContext
				.getBean("t01_mt_col_proDAO");

		T01_mt_col_pro t01_mt_col_pro = new T01_mt_col_pro();
		t01_mt_col_pro.setTablekey(tableKey);
		List<T01_mt_col_pro> columnList = t01_mt_col_proDAO
				.getT01_mt_col_proList(sqlMapClient, t01_mt_col_pro);

		if (columnList == null || columnList.isEmpty()) {
			throw new Exception("获取不到列的元数据！");
		}

		List<ColumnMeta> columnMetas = new ArrayList<ColumnMeta>();
		for (T01_mt_col_pro column : columnList) {
			// Display type, precision and scale are stored as strings. Missing or non-numeric
			// values fall back to TYPE_STRING, 1 and 0, so a column without a stored type is
			// treated as text with length 1.
			ColumnMeta columnMeta = new ColumnMeta(
					column.getColename(),
					column.getColcname(),
					NumberUtils.toInt(column.getDisptype(), Constants.TYPE_STRING),
					NumberUtils.toInt(column.getColprecision(), 1),
					NumberUtils.toInt(column.getColscale(), 0));
			columnMeta.setIndex(column.getDispseq());

			columnMetas.add(columnMeta);

			// Only the exact string "1" marks a primary-key column; these flags drive the
			// duplicate-key check in saveData.
			if (column.getIspk().equals("1")) {
				columnMeta.setPrimaryKey(true);
			}
		}

		return columnMetas;
	}

	private String saveTableMeta(TableMeta tableMeta, String dataSourceName,
			String databaseType, String tableKey, String username)
			throws Exception {

		// 保存表元数据
		T01_mt_propertyDAO t01_mt_propertyDAO = (T01_mt_propertyDAO) applicationContext
				.getBean("t01_mt_propertyDAO");
		T01_mt_property t01_mt_property = new T01_mt_property();
		t01_mt_property.setTablekey(tableKey);
		t01_mt_property.setDblinkkey(dataSourceName);
		t01_mt_property.setTableename(tableMeta.getCode());
		t01_mt_property.setTablecname(tableMeta.getName());
		t01_mt_property.setIscodetable("0"); // 是否码表
		t01_mt_property.setCategorykey(""); // 所在主题key
		t01_mt_property.setObjtype("1"); // 对象类型
		t01_mt_property.setTabtype("3");
		t01_mt_property.setDes(tableMeta.getDescn());
		t01_mt_property.setDispseq(100); // 显示顺序
		t01_mt_property.setFlag("1"); // 状态
		t01_mt_property.setCreatedate(DateUtils.getCurrTime());
		t01_mt_property.setCreator(username);
		t01_mt_propertyDAO.insertT01_mt_property(sqlMapClient,
				t01_mt_property);

		T01_mt_col_proDAO t01_mt_col_proDAO = (T01_mt_col_proDAO) applicationContext
				.getBean("t01_mt_col_proDAO");
		for (ColumnMeta column : tableMeta.getColumns()) {

			// 保存列元数据
			T01_mt_col_pro t01_mt_col_pro = new T01_mt_col_pro();
			// Each column row gets its own key from the T01_MT_COL_PRO__COLKEY sequence.
			String colkey = t01_mt_propertyDAO
					.getSequenceNextVal("T01_MT_COL_PRO__COLKEY");
			t01_mt_col_pro.setColkey(colkey);
			t01_mt_col_pro.setTablekey(tableKey);
			t01_mt_col_pro.setColcname(column.getName());
			t01_mt_col_pro.setColename(column.getCode());
			t01_mt_col_pro.setColexpress(column.getCode());
			t01_mt_col_pro.setColtype(convertColumnType(databaseType,
					column.getType()));
			t01_mt_col_pro.setDispseq(column.getIndex());
			t01_mt_col_pro.setFlag("1"); // 状态
			t01_mt_col_pro.setCreator(username);
			t01_mt_col_pro.setCreatedate(DateUtils.getCurrTime());
			t01_mt_col_pro.setIscd("0");
			t01_mt_col_pro.setDisptype(String.valueOf(column.getType()));
			// The stored scale holds ColumnMeta's precision and the stored precision holds its
			// length. getExistColumnMetas passes colprecision and then colscale back to the
			// ColumnMeta constructor in that order.
			t01_mt_col_pro.setColscale(String.valueOf(column.getPrecision()));
			t01_mt_col_pro.setColprecision(String.valueOf(column.getLength()));
			t01_mt_col_pro.setIspk(column.isPrimaryKey() ? "1" : "0");
			t01_mt_col_pro.setIspi("0");
			t01_mt_col_proDAO.insertT01_mt_col_pro(sqlMapClient,
					t01_mt_col_pro);
		}

		return tableKey;
	}

	private void deleteTableData(Connection connection, String tableCode)
			throws SQLException {

		// Removes every row of the table; it runs on the caller's connection, so it takes effect
		// only when that connection commits.
		String sql = new StringBuilder("DELETE FROM ").append(tableCode)
				.toString();

		if (log.isDebugEnabled()) {
			log.debug(new StringBuilder("delete data sql: [").append(sql)
					.append("]").toString());
		}

		Statement ps = connection.createStatement();
		ps.execute(sql);

		ps.close();

		if (log.isDebugEnabled()) {
			log.debug("delete data complete!");
		}

	}

	private void createTable(Connection connection, String databaseType,
			TableMeta tableMeta) throws Exception {

		// Builds the DDL as text. A string primary key NAME of length 50 plus a number AMT of
		// length 10 and precision 2 gives "CREATE TABLE T68_1(NAME VARCHAR2(50) NOT NULL,AMT
		// DECIMAL(10,2),CONSTRAINT PK_T68_1 PRIMARY KEY (NAME))" on Oracle.
		StringBuffer sb = new StringBuffer("CREATE TABLE ")
				.append(tableMeta.getCode()).append("(");
		StringBuffer pk = new StringBuffer("CONSTRAINT PK_")
				.append(tableMeta.getCode()).append(" PRIMARY KEY (");

		boolean hasPrimaryKey = false;
		for (ColumnMeta column : tableMeta.getColumns()) {
			// Column names are checked because they are spliced into the SQL text, not bound as
			// parameters.
			String columnCode = checkColumnCode(column.getCode());
			sb.append(columnCode).append(" ");

			switch (column.getType()) {

			case Constants.TYPE_STRING: { // VARCHAR

				if (databaseType.equals(Constants.DATABASE_TYPE_ORACLE)) {
					sb.append("VARCHAR2(");
				} else {
					sb.append("VARCHAR(");
				}

				if (column.isPrimaryKey()) {
					sb.append(column.getLength()).append(") NOT NULL,");
				} else {
					sb.append(column.getLength()).append("),");
				}

				break;
			}
			case Constants.TYPE_NUMBER: { // DECIMAL
				sb.append("DECIMAL(").append(column.getLength());
				// A precision of 0 or less leaves out the scale part, so length 10 and precision 0
				// gives DECIMAL(10).
				if (column.getPrecision() > 0) {
					sb.append(",").append(column.getPrecision());
				}

				if (column.isPrimaryKey()) {
					sb.append(") NOT NULL,");
				} else {
					sb.append("),");
				}

				break;
			}
			case Constants.TYPE_DATE: { // DATE
				if (column.isPrimaryKey()) {
					sb.append("DATE NOT NULL,");
				} else {
					sb.append("DATE,");
				}

				break;
			}

			default:
				break;

			}

			if (column.isPrimaryKey()) {
				pk.append(columnCode).append(",");
				hasPrimaryKey = true;
			}
		}

		if (hasPrimaryKey) {
			// With a primary key, the trailing comma after the last column is kept, because the
			// constraint clause follows it. Only the key list loses its last comma before both
			// parentheses are closed.
			pk.deleteCharAt(pk.lastIndexOf(",")).append(")");
			sb.append(pk).append(")");
		} else {
			// Without a primary key, the comma after the last column definition is removed
			// instead.
			sb.deleteCharAt(sb.lastIndexOf(",")).append(")");
		}

		if (StringUtils.isNotBlank(tableMeta.getSpace())) {
			// Oracle takes TABLESPACE; any other database type gets the IN clause.
			if (databaseType.equals(Constants.DATABASE_TYPE_ORACLE)) {
				sb.append(" TABLESPACE ").append(tableMeta.getSpace());
			} else {
				sb.append(" IN ").append(tableMeta.getSpace());
			}

		}

		String sql = sb.toString();
		log.debug(new StringBuilder("create tabe sql: [").append(sql)
				.append("]").toString());

		Statement stmt = connection.createStatement();
		stmt.execute(sql);
		connection.commit();
		stmt.close();
		connection.close();
		log.debug("create tabe complete!");
	}

	private String checkColumnCode(String code) throws Exception {
		// A name must start with a letter (any Unicode letter passes Character.isLetter). The
		// remaining characters may be letters, digits, '_', '$' or '#'. "A_1#" passes; "2AB" and
		// an empty name throw.
		if (StringUtils.isEmpty(code) || !Character.isLetter(code.charAt(0))) {
			throw new Exception("列名不合法：" + code);
		}
		for (int i = 1; i < code.length(); i++) {
			char c = code.charAt(i);
			if (!Character.isLetterOrDigit(c) && c != '_' && c != '$'
					&& c != '#') {
				throw new Exception("列名不合法：" + code);
			}
		}
		return code;
	}

	private String convertColumnType(String databaseType, int columnType) {
		// Any column type other than string, number or date is recorded as VARCHAR.
		String result = "VARCHAR";

		switch (columnType) {
		case Constants.TYPE_STRING: { // VARCHAR
			if (databaseType.equals(Constants.DATABASE_TYPE_ORACLE)) {
				result = "VARCHAR2";
			} else {
				result = "VARCHAR";
			}
			break;
		}
		case Constants.TYPE_NUMBER: { // DECIMAL
			result = "DECIMAL";
			break;
		}
		case Constants.TYPE_DATE: { // DATE
			result = "DATE";
		}
			break;

		}
		return result;
	}

	private String createInsertSql(TableMeta tableMeta) {
		StringBuffer sb = new StringBuffer("INSERT INTO ");
		sb.append(StringUtils.upperCase(tableMeta.getCode()));

		StringBuffer part1 = new StringBuffer(100);
		StringBuffer part2 = new StringBuffer(100);
		// Sorts the shared column list in place, so later loops over tableMeta.getColumns() in
		// saveData see this order.
		Collections.sort(tableMeta.getColumns(), new ColumnMetaComparator());
		for (ColumnMeta column : tableMeta.getColumns()) {
			// Builds "INSERT INTO T(A,B)VALUES(?,?)". saveData binds each value at position
			// getIndex()+1 rather than by list position, so the placeholders line up only if the
			// sorted columns carry indexes 0, 1, 2, and so on.
			part1.append(column.getCode()).append(",");
			part2.append("?,");
		}
		part1.deleteCharAt(part1.lastIndexOf(","));
		part2.deleteCharAt(part2.lastIndexOf(","));

		sb.append("(").append(part1).append(")").append("VALUES(")
				.append(part2).append(")");

		return sb.toString();
	}

	private void saveData(Connection connection,
			List<Map<String, String>> data, TableMeta tableMeta)
			throws Exception {
		PreparedStatement ps = null;
		if (connection == null || data == null || data.isEmpty()) {
			return;
		}

		String sql = createInsertSql(tableMeta);
		if (log.isDebugEnabled()) {
			log.debug(new StringBuilder("save data sql: [").append(sql)
					.append("]").toString());
		}

		ps = connection.prepareStatement(sql);

		// Primary-key strings already batched in this call; duplicates are detected only within
		// one batch of data.
		List keylist = new ArrayList();
		// Starts at 1 and is incremented before use, so the first map in the list is reported as
		// row 2. This counts positions in the list of valid rows, not file row numbers.
		int row = 1;
		for (Map<String, String> rowData : data) {

			StringBuffer sbkey = new StringBuffer();
			StringBuffer sbnum = new StringBuffer();
			row++;
			for (ColumnMeta column : tableMeta.getColumns()) {

				int index = column.getIndex() + 1;
				String content = rowData.get(column.getCode());

				if (column.isPrimaryKey()) {
					// The key joins every primary-key value with "&", and sbnum joins their
					// parameter positions with "$". Keys "x" and "y" at indexes 0 and 2 give
					// "x&y&" and "1$3$".
					sbkey.append(content).append("&");
					sbnum.append(index).append("$");
				}

				switch (column.getType()) {

				case Constants.TYPE_STRING: { // VARCHAR
					ps.setString(index, content);
					break;
				}
				case Constants.TYPE_NUMBER: { // DECIMAL

					// A blank number becomes SQL NULL, so it is never passed to createBigDecimal.
					if (StringUtils.isBlank(content)) {
						ps.setNull(index, Types.NUMERIC);
						break;
					}

					BigDecimal bd = NumberUtils.createBigDecimal(content);
					if (bd == null) {
						ps.setNull(index, Types.NUMERIC);
					} else {
						ps.setBigDecimal(index, bd);
					}

					break;

				}
				case Constants.TYPE_DATE: { // DATE

					if (StringUtils.isBlank(content)) {
						ps.setNull(index, Types.DATE);
						break;
					}
					Date date = null;
					try {

						// Tries each pattern in Constants.DATE_PATTERNS; text that none of them
						// parses is stored as NULL instead of failing the row.
						date = new java.sql.Date(
								org.apache.commons.lang.time.DateUtils
										.parseDate(
												content,
												Constants.DATE_PATTERNS)
										.getTime());

					} catch (ParseException e) {
						e.printStackTrace();
						date = null;
					}

					if (date == null) {
						ps.setNull(index, Types.DATE);
					} else {
						ps.setDate(index, date);
					}

					break;
				}
				default:
					break;
				}

			}
			// A row whose key has already been seen aborts the whole batch with an error listing
			// the key column positions, for example "[列]1、3". Rows without any key column produce
			// an empty key that is never stored, so they are always batched.
			if (!keylist.contains(sbkey.toString())) {
				if (StringUtils.isNotEmpty(sbkey.toString())) {
					keylist.add(sbkey.toString());
				}
				ps.addBatch();
			} else {
				String col = "";
				if (StringUtils.isNotEmpty(sbnum.toString())) {
					String[] nums = StringUtils.split(sbnum.toString(), "$");
					for (String s : nums) {
						col += s + "、";
					}
				} else {
					continue;
				}
				throw new Exception("[行]" + row + ",[列]"
						+ col.substring(0, col.length() - 1)
						+ ",主键重复，无法插入，请修改对应的数据主键信息");
			}
		}

		// Nothing is committed here; the caller commits or rolls back the whole connection.
		ps.executeBatch();
		ps.close();

		if (log.isDebugEnabled()) {
			log.debug("save data complete!");
		}
	}

	/**
	 * Returns false at the first failing column, so each rejected row adds exactly one message and
	 * its later columns go unchecked.
	 */
	private boolean validate(RowData rowData, List<ColumnMeta> columns,
			List<Message> messages) {

		ValidationResult vr = null;
		for (ColumnMeta column : columns) {

			String content = rowData.getColumnContent(column.getCode());
			vr = dataTypeValidator.validate(column, content);
			if (!vr.isValid()) {
				messages.add(createErrorMessage(rowData.getRowNumber(),
						vr.getMessagge()));
				return false;
			}

			vr = dataLengthValidator.validate(column, content);
			if (!vr.isValid()) {
				messages.add(createErrorMessage(rowData.getRowNumber(),
						vr.getMessagge()));
				return false;
			}
		}

		return true;
	}

	private Message createErrorMessage(int rowNumber, String message) {
		// Produces text such as "行:[7] 数据内容错误！错误原因：<validator message>!" with the row number
		// supplied by the processor.
		StringBuffer sb = new StringBuffer("行:[").append(rowNumber)
				.append("] 数据内容错误！错误原因：").append(message).append("!");

		return new Message(Constants.MESSAGE_TYPE_ERROR, sb.toString());
	}

	/**
	 * 获取T01_db_link真实存在的数据
	 * 
	 * @throws SQLException
	 */
	private T01_db_link getT01_db_link(String dbLinkKey) throws SQLException {
		if (StringUtils.isEmpty(dbLinkKey)) {
			return null;
		}

		T01_db_link t01_db_link = null;
		T01_db_linkDAO dbLinkDao = (T01_db_linkDAO) applicationContext
				.getBean("t01_db_linkDAO");
		// Loads every link, using the widest paging bounds, and matches dblinkkey in memory. The
		// first match wins, and no match returns null.
		List<T01_db_link> dbLinkList = dbLinkDao.getT01_db_linkList(sqlMapClient, new T01_db_link(), Integer.MIN_VALUE,Integer.MAX_VALUE);

		if (CollectionUtils.isEmpty(dbLinkList)) {
			return null;
		}

		for (T01_db_link dbLink : dbLinkList) {
			if (StringUtils.equals(dbLinkKey, dbLink.getDblinkkey())) {
				t01_db_link = dbLink;
				break;
			}
		}

		return t01_db_link;
	}

}
