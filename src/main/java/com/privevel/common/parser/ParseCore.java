/*
 * Parses one SQL string with SqlLexer and SqlParser, then reads the parser's AST to list table
 * names, table aliases and select-list columns with their aliases. init must run first with
 * non-blank SQL, because it is the only method here that assigns lexer and parser, and getTables,
 * getTablesAndAlias and getColumnAndAlias all read parser.getAST(). The table methods gather raw
 * tokens into _TableList through the recursive getTablesImplement walk and then regroup them with
 * ParseUtils. getColumnAndAlias fills _ColumnList through getColumnImplement and then rewrites
 * B64-marked text.
 */
package com.privevel.common.parser;

import antlr.collections.AST;

import com.privevel.common.LogUtils;
import com.privevel.common.util.Base64;
import com.privevel.common.util.StringUtils;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.log4j.Logger;

abstract class ParseCore implements SqlTokenTypes{

	private static Logger logger =  LogUtils.getLogger(ParseCore.class.getName());
  protected SqlLexer lexer;
  protected SqlParser parser;
  protected int level = 0;
  protected ArrayList _TableList;
  protected ArrayList _ColumnList;
  protected String _Str = "";
  /**
   * Stays true unless init sees blank SQL, the parser reports error text or start_rule throws. is_SqlError therefore
   * returns false for a failed parse.
   */
  protected boolean _SqlError = true;
  protected String _QuerySql = "";

  public ArrayList getColumns;
  public ParseCore() {

  }

  /**
   * 初始化，完成对ParseCore类的赋值工作
   *
   * @param str String
   */
  public void init(String str) {
    if (str != null) {
      // Control characters become spaces before the blank check, so input made only of tabs or
      // line breaks counts as empty SQL and never reaches the parser.
      str = str.replaceAll("\\p{Cntrl}", " ");
    }
    if ((str == null) || (str.trim().equals(""))) {
      System.err.println("SQL解析器警告信息：输入SQL语句为空，请检查！");
      this.set_SqlError(false);
    } else {
      StringReader sr = new StringReader(str);
      lexer = new SqlLexer(sr);
      parser = new SqlParser(lexer);
      try {
    	  String _sql_error= "";
    	  parser.set_SqlError("");
        parser.start_rule();        
        // nullToStr turns null or whitespace-only error text into "", so such text counts as a
        // clean parse and leaves _SqlError unchanged.
        _sql_error = ParseUtils.nullToStr(parser.get_SqlError());
        if (!_sql_error.equals("")) {
          this.set_SqlError(false);
          System.err.println("SQL解析器警告信息：输入SQL语句有错误，请检查！");
          System.err.println("SQL解析器警告信息：输入SQL语句 = \n "+str);
        }
      } catch (Exception ex) {
        // Exceptions are logged and clear _SqlError.
        this.set_SqlError(false);
        logger.info("exception: "+ex.getMessage());
  	  System.err.println("exception: " + ex);
      }
    }
  }

  /**
   * 获得Sql中的数据库表名
   *
   * @return ArrayList
   */
  public ArrayList getTables() {
    // Each call starts a new _TableList, so calling this again on the same parse does not pile up
    // tokens.
    _TableList = new ArrayList();
    ArrayList returnList = new ArrayList();
    String tempStr = "";
    getTablesImplement(parser.getAST());
    for (Iterator iter = _TableList.iterator(); iter.hasNext(); ) {
      // Joins the tokens with "$", so each comma token, and the "," added at the end of every
      // reference list, becomes the "$,$" separator used next; tokens T1, A, ",", T2, "," give
      // "T1$A$,$T2$,$", which splits into "T1$A", "T2" and "".
      tempStr = tempStr + (String) iter.next() + "$";
    }
    String[] tempStrList = ParseUtils.split(tempStr, "$,$");
    // Chunks are read from last to first and only the text before the first "$" is kept, so the
    // example yields "", "T2", "T1"; clearUpArrayList then drops the blank entry and returns null
    // if no table was found.
    for (int i = tempStrList.length - 1; i >= 0; i--) {
      if (tempStrList[i].indexOf("$") >= 0) {
        returnList.add(tempStrList[i].substring(0,
            tempStrList[i].indexOf("$")));
      } else {
        returnList.add(tempStrList[i]);
      }
    }
    return (ParseUtils.clearUpArrayList(returnList));
  }

  /**
   * 获得Sql中带有别名的数据库表名
   *
   * @return HashMap
   */
  public HashMap getTablesAndAlias() {
    _TableList = new ArrayList();
    String tempStr = "";
    HashMap map = new HashMap();
    getTablesImplement(parser.getAST());
    for (Iterator iter = _TableList.iterator(); iter.hasNext(); ) {
      tempStr = tempStr + (String) iter.next() + "$";
    }
    String[] tempStrList = ParseUtils.split(tempStr, "$,$");
    for (int i = tempStrList.length - 1; i >= 0; i--) {
      // The text after the first "$" becomes the alias, so "T1$A" maps T1 to A; because chunks are
      // visited last to first, a table listed twice keeps the alias from its first appearance.
      if (tempStrList[i].indexOf("$") >= 0) {
        map.put(tempStrList[i].substring(0,
                                         tempStrList[i].indexOf("$")),
                tempStrList[i].substring(tempStrList[i].indexOf("$") + 1));
      } else {
    	// Blank chunks, such as the one after the final separator, are skipped instead of being
    	// stored under an empty key.
    	if(!tempStrList[i].equals("")){
    		map.put(tempStrList[i], "");
    	}
        
      }
    }
    return (map);
  }

  /**
   * 获得Sql中的数据库列名
   */
  public void getColumnAndAlias() {
    // The tree walk refills _ColumnList with one sub-list per SELECT_LIST, holding alias strings
    // and expression-token lists in turn.
    _ColumnList = new ArrayList();
    getColumnImplement(parser.getAST());
    ArrayList returnList = new ArrayList(); 
    Base64 base64 = new Base64();
    ArrayList colList = _ColumnList;
    for (Iterator colIter = colList.iterator(); colIter.hasNext(); ) {
    	ArrayList colsubList_new = new ArrayList();
    	ArrayList colsubList = (ArrayList) colIter.next();
    	 for (Iterator it = colsubList.iterator(); it.hasNext(); ) {
    		// Items are read two at a time, so each sub-list must keep the alias-then-expression
    		// order that getColumnImplement writes.
    		String key = (String)it.next();
    		ArrayList _valueList = (ArrayList)it.next();
    		String value = (String)_valueList.get(0);

    		// Text containing "B64" has each DENGHAO turned into "==" and is then decoded; the
    		// quoted form drops the opening quote, the next three characters and the closing
    		// quote, then is quoted again, while the bare form drops only its first three
    		// characters.
    		if (key.indexOf("B64")>-1){
    			key= StringUtils.replaceString(key, "DENGHAO", "==");
    			logger.debug("key="+key);
    			if (key.substring(0,1).equals("'") && key.substring(key.length()-1,key.length()).equals("'")){
    				key = "'" + base64.decodeBase64(key.substring(4, key.length()-1)) + "'";
        		}else{
        			key = base64.decodeBase64(key.substring(3));
        		}    			
    		}
    		// Only the first expression token is checked; when it is decoded, the whole expression
    		// list is replaced by a one-element list holding the decoded text.
    		if (value.indexOf("B64")>-1){
    			value= StringUtils.replaceString(value, "DENGHAO", "==");
    			logger.debug("value="+value);
    			
    			if (value.substring(0,1).equals("'") && value.substring(value.length()-1,value.length()).equals("'")){
    				value = "'" + base64.decodeBase64(value.substring(4, value.length()-1)) + "'";
        		}else{
        			value = base64.decodeBase64(value.substring(3));
        		} 
    			    			
    			_valueList = new ArrayList();
    			_valueList.add(value);
    			
    		}
    		colsubList_new.add(key);
    		colsubList_new.add(_valueList);
    		
    	 }
    	 returnList.add(colsubList_new);

    }
    // The decoded copy replaces the walk's result and is what get_ColumnList returns.
    _ColumnList = returnList;
    System.err.println("_ColumnList="+_ColumnList);
  
   
  }

  /**
   * 数据库表名的获得的具体实现
   *
   * @param node AST
   */
  private void getTablesImplement(AST node) {
    String nodeText = "";
    // Every sibling is visited and every first child is walked recursively, so reference lists at
    // any depth, including inside subqueries, add to the same _TableList.
    for (AST node2 = node; node2 != null; node2 = node2.getNextSibling()) {
      nodeText = node2.getText();
      if (node2.getType() == TABLE_REFERENCE_LIST && node2.getFirstChild() != null) {
        for (AST node3 = node2.getFirstChild(); node3 != null; ) {
          // A subquery followed by its alias is skipped together with that alias and one following
          // comma, so derived tables add no names.
          if (node3.getType() == SUBQUERY && node3.getNextSibling() != null &&
              node3.getNextSibling().getType() == SQL_IDENTIFIER) {
            node3 = node3.getNextSibling().getNextSibling();
            if (node3 != null && node3.getType() == COMMA) node3 = node3.getNextSibling();
            continue;
          }
          // Identifiers and commas are stored by their own text; for an SQL_IDENTIFIER only its
          // first child's text is stored.
          if (node3.getType() == IDENTIFIER || node3.getType() == COMMA) {
            _TableList.add(node3.getText());
          } else if (node3.getType() == SQL_IDENTIFIER) {
            _TableList.add(node3.getFirstChild().getText());
          }
          node3 = node3.getNextSibling();
          // Closes this reference list with ",", so entries from different FROM clauses end up in
          // separate chunks in getTables.
          if (node3 == null) {
            _TableList.add(",");
          } else if (node3 != null && node3.getType() == SUBQUERY &&
                     node3.getNextSibling() != null &&
                     node3.getNextSibling().getType() == SQL_IDENTIFIER) {
            node3 = node3.getNextSibling().getNextSibling();
          }
        }
      }
      if (node2.getFirstChild() != null) {
        level++;
        getTablesImplement(node2.getFirstChild());
        level--;
      }
    }
  }

  /**
   * 获得列表达式列表
   *
   * @param node AST
   * @param expressList ArrayList
   * @return AST
   */
  private AST getColumnExpressList(AST node, ArrayList expressList){
      // Collects one select item, stopping at AS, a comma or the last sibling, and returns the
      // stopping node so the caller can read the alias or move on.
      for(;(node!=null && node.getType()!=LITERAL_as && node.getType()!=COMMA); node = node.getNextSibling()){
    	  // Identifier, literal and group-function nodes are flattened: leaf children add their
    	  // text, and children with children of their own go through a recursive call whose
    	  // returned node continues the inner loop.
    	  if(node.getType()==SQL_IDENTIFIER
    			  || node.getType()==SQL_LITERAL
    			  || node.getType()==GROUP_FUNCTION){
    		  AST tempAst = node.getFirstChild();
    		  while(tempAst!=null){
    			  if(tempAst.getFirstChild()!=null){
    				  tempAst = getColumnExpressList(tempAst,expressList);
    			  }else{
    				  expressList.add(tempAst.getText());
    				  tempAst = tempAst.getNextSibling();
    			  }
    		  }
    	  }else{
    		  // Any other node is added whole as its trimmed toStringTree text.
    		  expressList.add(node.toStringTree().trim());
    	  }
      }
      return node;
  }
  
  /**
   * 列表达式
   *
   * @param expressList ArrayList
   * @return String
   */
  private String getColumnExpress(ArrayList expressList){
	  // Joins the tokens with no separator, so an item without an alias is named by its expression
	  // text; tokens "A", ".", "ID" give "A.ID".
	  String express = "";
	  for(Iterator iter = expressList.iterator();iter.hasNext();){
		  express = express +(String)iter.next();
	  }
	  return express;
  }
  
  /**
   * 数据库列名的获得的具体实现
   * @param node AST
   */
  private void getColumnImplement(AST node) {
	  if (node != null)
	  System.err.println("node.toStringTree() = "+ node.toStringTree());
	for (AST node2 = node; node2 != null; node2 = node2.getNextSibling()) {
		ArrayList _colsubList =  new ArrayList();
		if (node2.getType() == SELECT_LIST) 
		{  
			if (node2.getFirstChild() != null){
				System.err.println("node2.toStringTree() = "+ node2.toStringTree());
				
				for (AST node3 = node2.getFirstChild(); node3 != null; ) {
					  System.err.println(node3.getType()+"===="+node3.toStringTree() );
					  ArrayList expressList = new ArrayList();
					  String alias = "";
					  node3 = getColumnExpressList(node3,expressList);
					  if(node3==null){ //select后面没有alias
						  alias = getColumnExpress(expressList);
					  }else{ //alias  出现的情况
						  if(node3.getType()== LITERAL_as){
							  // After AS, the alias is the first child's text of the next node,
							  // and the loop resumes two nodes on, past that alias node.
							  alias = node3.getNextSibling().getFirstChild().getText();
							  node3 = node3.getNextSibling().getNextSibling();
						  }else if(node3.getType()== COMMA){ //, 号出现代表没有alais
							  alias = getColumnExpress(expressList);
							  node3 = node3.getNextSibling();
						  }
					  }
					  // Resuming after an AS alias can land on a comma; the collect call then
					  // stops at once with no tokens, and this check drops that empty item.
					  if(expressList.size()==0)continue;
					  System.err.println("node3_alias=" + alias + "--" + expressList);
					  _colsubList.add(alias);
					  _colsubList.add(expressList);
				}
			}
		}

		// Children are walked before the current list is added, so a nested query's select list
		// lands in _ColumnList ahead of the enclosing one.
		if (node2.getFirstChild() != null) {
			level++;
			getColumnImplement(node2.getFirstChild());
			level--;
		}
		if (_colsubList.size() > 0)
			_ColumnList.add(_colsubList);
	}
  }

  /**
   * @return boolean
   */
  public boolean is_SqlError() {
    return _SqlError;
  }

  /**
   * @param _SqlError boolean
   */
  private void set_SqlError(boolean _SqlError) {
    this._SqlError = _SqlError;
  }

  /**
   * @return ArrayList
   */
  public ArrayList get_ColumnList() {
    return _ColumnList;
  }

}
