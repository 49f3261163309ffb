package com.privevel.common.parse;

import com.privevel.common.LogUtils;

import org.apache.log4j.Logger;

public class Func2Value {
	private static Logger logger =  LogUtils.getLogger(Func2Value.class.getName());
	private String _test_lidu="";
	private String _test_datadate="";
	
	/**
	 * Stores both test values as given, so a null argument replaces the empty-string default with
	 * null.
	 */
	public Func2Value(String test_lidu, String test_datadate) {
		super();
		this._test_lidu = test_lidu;
		this._test_datadate = test_datadate;
	}
	/**
	 * 获得函数值
	 * @param funcStr 函数字符串
	 * @param parseType 解析类型
	 * @return String
	 * @throws Exception
	 */
	public String getFuncValue(String funcStr, String parseType) throws Exception {
		// 函数返回值
		String funcValue = "";

		return funcValue;

	}

	/**
	 * 获得系统函数值
	 * @param funcStrs
	 * @return String
	 * @throws Exception
	 */
	private String getSysFuncValue(String[] funcStrs) throws Exception { 
		// 函数返回值
		String funcValue = "";
		// 系统函数名
		String functype = funcStrs[0];
		// 函数名
		String funcname = funcStrs[1];

		// funcStrs holds the function type at index 0 and the function name at index 1, so it
		// needs at least two elements.
		return funcValue;
	}

	/**
	 * 获得数据库函数值
	 * @param funcStrs
	 * @return
	 * @throws Exception
	 */
	private String getDbFuncValue(String[] funcStrs) throws Exception {
		// 数据库调用格式检查
		if (funcStrs.length < 2)
			throw new Exception("参数数量不够！");

		// 函数返回值
		String funcValue = "";

		// 系统函数名
		String functype = funcStrs[0];

		// 函数名
		String funcname = funcStrs[1];

	
		// Arrays shorter than two elements are rejected above with a plain Exception before any
		// index is read.
		return funcValue;
	}

	/**
	 * 获得非系统函数值
	 * @param funcStrs
	 * @param parseType 解析类型
	 * @return
	 * @throws Exception
	 */
	private String getParamValue(String[] funcStrs, String parseType) throws Exception {
		// 数据库调用格式检查
		if (funcStrs.length < 3)
			throw new Exception("参数数量不够！");
		// 函数返回值
		String funcValue = "";

		// 系统函数名
		String functype = funcStrs[0];

		// 函数名
		String funcname = funcStrs[1];

		// 参数编码
		String parambm = funcStrs[2];
		// Needs three elements: type, name, then the parameter code at index 2. Fewer elements
		// throw before indexing.
		return funcValue;
	}

   
  
}
