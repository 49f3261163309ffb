/*
 * Static string helpers for the SQL parser package: random identifiers, literal
 * search-and-replace, splitting on a multi-character separator that keeps empty pieces, bracket
 * counting, blank normalisation, list cleanup and AST-to-text flattening. ParseCore uses split,
 * nullToStr and clearUpArrayList to regroup table tokens. treeToStr appends to the static sqlStr
 * across its recursive calls, so a caller resets it with setSqlStr before flattening a new tree;
 * that field is shared by every caller.
 */
package com.privevel.common.parser;

import antlr.collections.AST;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

public class ParseUtils {

    private static Random randGen = new Random();
    private static char numbersAndLetters[] = "UVWXYZ0123456789_".toCharArray();
    private static char letters[] = "UVWXYZ".toCharArray();

    private static String sqlStr = "";

    /**
     * 生产UID
     * @return String
     */
    protected static String getUIDStr() {
        return getRandomString(20);
    }

    /**
     * 生成随机字符串
     * @param length int
     * @return String
     */
    protected final static String getRandomString(int length) {
        // Lengths below 1 give null rather than an empty string.
        if (length < 1) {
            return null;
        }
        char[] randBuffer = new char[length];
        for (int i = 0; i < randBuffer.length; i++) {
            if (i == 0) {
                // The first character is drawn from the six letters U to Z.
                randBuffer[i] = letters[randGen.nextInt(6)];
            } else {
                // nextInt(16) draws indexes 0 to 15, so every later character is one of U to Z or
                // a digit.
                randBuffer[i] = numbersAndLetters[randGen.nextInt(16)];
            }
        }
        return new String(randBuffer);
    }

    /**
     * 字符串替换
     * @param s String
     * @param sourceStr String
     * @param replaceStr String
     * @return String
     */
    protected static String strReplace(String s, String sourceStr,
                                       String replaceStr) {
        if (s == null || s.length() == 0 || sourceStr == null ||
            sourceStr.length() == 0 || replaceStr == null) {
            return s;
        }
        int index = 0;
        int startIndex = 0;
        int length = sourceStr.length();
        int length1 = replaceStr.length();
        // The search resumes just past each inserted replacement, so a replacement containing
        // sourceStr is not replaced again: replacing "a" with "aa" in "ab" gives "aab".
        while ((index = s.indexOf(sourceStr, startIndex)) >= 0) {
            startIndex = index + length1;
            s = s.substring(0, index) + replaceStr
                + s.substring(index + length);
        }
        return s;
    }

    /**
     * 字符串替换，只替换一次
     * @param s String
     * @param sourceStr String
     * @param replaceStr String
     * @return String
     */
    protected static String strReplaceFirst(String s, String sourceStr,
                                            String replaceStr) {
        if (s == null || s.length() == 0 || sourceStr == null ||
            sourceStr.length() == 0 || replaceStr == null) {
            return s;
        }
        int index = 0;
        int startIndex = 0;
        int length = sourceStr.length();
        int length1 = replaceStr.length();
        // Only the first match is swapped: "a.b.c" with "." replaced by "_" gives "a_b.c".
        if ((index = s.indexOf(sourceStr, startIndex)) >= 0) {
            startIndex = index - length + length1;
            s = s.substring(0, index) + replaceStr
                + s.substring(index + length);

        }
        return s;
    }

    /**
     * 字符串分割
     * @param line String
     * @param newString String
     * @return String[]
     */
    protected static String[] split(String line, String newString) {

        int begin = 0;
        int end = 0;
        ArrayList strList = new ArrayList();

        if (line == null) {
            return null;
        }
        // An empty separator splits into single characters, so "ab" gives "a" and "b".
        if ("".equals(newString)) {
        	for(int i =0;i<line.length();i++){
        		strList.add(line.substring(i,i+1));
        	}
        	return (String[]) strList.toArray(new String[strList.size()]);
        }

        end = line.indexOf(newString);
        if (end == -1) {
            strList.add(line);
            return (String[]) strList.toArray(new String[strList.size()]);
        }

        // Pieces between separators are kept even when empty, and the text after the last
        // separator is always added, so "x$,$" split on "$,$" gives "x" and "".
        while (end >= 0) {
            strList.add(line.substring(begin, end));
            begin = end + newString.length();
            end = line.indexOf(newString, begin);
        }
        strList.add(line.substring(begin, line.length()));

        return (String[]) strList.toArray(new String[strList.size()]);
    }

    /**
     * 检查表达式, 看其括号是否成对, 若不成对进行补齐
     * @param inputStr String
     * @return String
     */
    protected static String checkBrace(String inputStr) {

        String outputStr = inputStr;
        int leftBraceNum = 0;
        int rightBraceNum = 0;

        // Each pass cuts the text after the next bracket found, counting every "(" here and every
        // ")" in the next loop.
        while (outputStr.length() > 0 && outputStr.indexOf("(") >= 0) {
            leftBraceNum++;
            outputStr = outputStr.substring(outputStr.indexOf("(") + 1,
                                            outputStr.length());
        }

        outputStr = inputStr;
        while (outputStr.length() > 0 && outputStr.indexOf(")") >= 0) {
            rightBraceNum++;
            outputStr = outputStr.substring(outputStr.indexOf(")") + 1,
                                            outputStr.length());
        }

        outputStr = "";
        // Returns only the surplus brackets, not a corrected expression: "((a)" gives "(", "a))"
        // gives "))", and a balanced string gives "".
        if (leftBraceNum - rightBraceNum == 0) {
            return outputStr;
        } else if (leftBraceNum - rightBraceNum > 0) {
            for (int i = leftBraceNum - rightBraceNum; i > 0; i--) {
                outputStr = outputStr + "(";
            }
            return outputStr;
        } else if (leftBraceNum - rightBraceNum < 0) {
            for (int i = rightBraceNum - leftBraceNum; i > 0; i--) {
                outputStr = outputStr + ")";
            }
            return outputStr;
        }
        return outputStr;
    }

    /**
     * 字符串判断是否为空
     * @param str String
     * @return String
     */
    protected static String nullToStr(String str) {
        // Null and whitespace-only text both become "", and other text comes back trimmed.
        return (str == null || str.trim().length() == 0) ? "" : str.trim();
    }

    /**
     * 功能：剔除ArrayList中的空项和逗号项
     * 如果剔除之后没有纪录则返回null
     *
     * @param list ArrayList
     * @return ArrayList
     */
    protected static ArrayList clearUpArrayList(ArrayList list) {

        if (list == null) {
            return null;
        }
        // Entries whose trimmed text is empty or "," are removed from the passed list itself, so
        // the caller's list is changed.
        for (Iterator iter = list.iterator(); iter.hasNext(); ) {

            ArrayList tempList = new ArrayList();
            String tempStr = nullToStr((String) iter.next());
            if (!tempList.contains(tempStr)) {

                tempList.add(tempStr);
                if (tempStr.equals("") || tempStr.equals(",")) {
                    iter.remove();
                }
            }
        }

        // An emptied list comes back as null, which is why getTables can return null.
        return (list == null || list.size() == 0) ? null : list;

    }

    /**
     * 解析树结构转换成String
     * @param node AST
     * @return String
     */
    protected static String treeToStr(AST node) {

        for (AST node2 = node; node2 != null; node2 = node2.getNextSibling()) {
            // Only nodes whose type number is at or above SEMI add their text, each followed by a
            // space.
            if (node2.getType() >= SqlTokenTypes.SEMI) {
                sqlStr += (node2.getText() + " ");
            }
            if (node2.getFirstChild() != null) {
                treeToStr(node2.getFirstChild());
            }
        }
        // Joining with spaces splits dotted names and the "||" operator, so these passes close
        // them up again, turning "A . B" into "A.B"; they run after every recursive call as well.
        sqlStr = ParseUtils.strReplace(sqlStr, " . ", ".");
        sqlStr = ParseUtils.strReplace(sqlStr, " | | ", "||");
        return sqlStr;

    }
    
    /**
     * 设置sql语句
     * @param sqlStr String
     */
    public static void setSqlStr(String sqlStr){
    	// Pass "" here before treeToStr, since treeToStr only appends to this field.
    	ParseUtils.sqlStr = sqlStr;
    }
}
