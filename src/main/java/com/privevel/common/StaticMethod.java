/*
 * Builds HTML fragments as strings for list-picking widgets that a servlet page embeds inside a
 * form. Most methods write a table of one or two SELECT lists filled from a map (key as option
 * value, value as option text), plus buttons and double-click handlers that call page-side
 * JavaScript functions by name. The JavaScript functions are not defined here, so a page using a
 * fragment must supply them. The organ picker also reads the session's authBean and the cached
 * "organ" and "organ_maxlevel" maps. The private attribute escaper is applied only to the organ
 * picker's iframe URL.
 */
package com.privevel.common;

import com.privevel.common.jcs.CatchManager;
import com.privevel.impfile.bmp.platform.dto.T00_organ;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

/**
 * All members are static and keep no state, so each call depends only on its arguments (and, for
 * the organ picker, on the request session and cache).
 */
public class StaticMethod
{
	/**
	 * Two-list transfer widget over HashMaps, so the option order is whatever the map's iteration
	 * gives and is not guaranteed. Both lists are always written in full; a key present in both
	 * maps shows up in both lists.
	 */
	public static String getMultiSelHTML(String leftname, String rightname,
			String hiddenname, HashMap leftHash, HashMap rightHash, int listsize)
	{
		// Reused across both loops; each iteration overwrites them before use, so the empty
		// starting values are never emitted.
		String key = "";
		String value = "";
		StringBuffer htmlStr = new StringBuffer();
		htmlStr.append("<TABLE border=0>\n");
		htmlStr.append("  <TBODY>\n");
		htmlStr.append("    <TR>\n");
		htmlStr.append("      <TD>\n");
		htmlStr.append("       <SELECT  style=\"width:200\"\n");
		// The handlers use this.form[...], so the fragment has to sit inside a form that also
		// holds the hidden input named by hiddenname. Double-clicking the left list passes true
		// and the hidden field's current value as extra arguments.
		htmlStr.append("        ondblclick=\"moveSelectedOptions(this.form['"
				+ leftname + "'],this.form['" + rightname + "'],true,this.form['" + hiddenname + "'].value)\"\n");
		htmlStr.append("        multiple size="
				+ listsize + " name=" + leftname + ">\n");
		// A null map yields an empty SELECT rather than an error. Keys and values are cast to
		// String, so a map holding other types throws ClassCastException here.
		if (leftHash != null)
		{
			Iterator leftIter = leftHash.keySet().iterator();
			while (leftIter.hasNext())
			{
				// Each entry becomes one option. For example, key "01" with value "Sales" gives
				// <option value='01'>Sales</option>.
				key = (String) leftIter.next();
				value = (String) leftHash.get(key);
				htmlStr.append("        <option value='" + key + "'>" + value
						+ "</option>\n");
			}
		}
		htmlStr.append("        </SELECT>\n");
		htmlStr.append("      </TD>\n");
		// Four buttons: selected and all left-to-right, then selected and all right-to-left.
		// Source and target lists are swapped by the order of the two form references.
		htmlStr
				.append("      <TD vAlign=center align=middle><INPUT name=right type=button class=\"input\" onClick=\"moveSelectedOptions(this.form['"
						+ leftname
						+ "'],this.form['"
						+ rightname
						+ "'])\" value=\">>\">\n");
		htmlStr.append("        <BR> <BR> <INPUT name=right type=button class=\"input\" onClick=\"moveAllOptions(this.form['"
				+ leftname
				+ "'],this.form['"
				+ rightname
				+ "'])\" value=\"All >>\">\n");
		htmlStr.append("        <BR> <BR> <INPUT name=left type=button class=\"input\" onClick=\"moveSelectedOptions(this.form['"
				+ rightname
				+ "'],this.form['"
				+ leftname
				+ "'])\" value=\"<<\">\n");
		htmlStr.append("        <BR> <BR> <INPUT name=left type=button class=\"input\" onClick=\"moveAllOptions(this.form['"
				+ rightname
				+ "'],this.form['"
				+ leftname
				+ "'])\" value=\"All <<\">\n");
		htmlStr.append("      </TD>\n");
		htmlStr.append("      <TD>\n");
		// listsize sets the visible row count of both lists. For example, 10 writes size=10.
		htmlStr.append("        <select name=" + rightname + " size="
				+ listsize + "\n");
		htmlStr.append("        multiple  style=\"width:200\"\n");
		htmlStr.append("        ondblclick=\"moveSelectedOptions(this.form['"
				+ rightname + "'],this.form['" + leftname + "'],true,this.form['" + hiddenname + "'].value)\">\n");
		if (rightHash != null)
		{
			Iterator rightIter = rightHash.keySet().iterator();
			while (rightIter.hasNext())
			{
				key = (String) rightIter.next();
				value = (String) rightHash.get(key);
				htmlStr.append("        <option value='" + key + "'>" + value
						+ "</option>\n");
			}
		}
		htmlStr.append("        </select>\n");
		// The hidden input is written without a value attribute. Anything it carries on submit
		// comes from page-side script.
		htmlStr.append("        <INPUT type=\"hidden\" name="+hiddenname+">\n");
		htmlStr.append("      </TD>\n");
		htmlStr.append("    </TR>\n");
		htmlStr.append("  </TBODY>\n");
		htmlStr.append("</TABLE>\n");
		return htmlStr.toString();

	}

	/**
	 * Two independent lists with no transfer between them and no double-click handlers. Each list
	 * has its own column of buttons that call moveOptionUp, moveOptionDown and
	 * removeSelectedOptions with only that list as the argument.
	 */
	public static String getMultiMatchHTML(String leftname, String rightname,
			String hiddenname, HashMap leftHash, HashMap rightHash, int listsize)
	{
		String key = "";
		String value = "";
		StringBuffer htmlStr = new StringBuffer();
		htmlStr.append("<TABLE border=0>\n");
		htmlStr.append("  <TBODY>\n");
		htmlStr.append("    <TR>\n");
		htmlStr.append("      <TD>\n");
		htmlStr.append("       <SELECT  style=\"width:200\"\n");
		htmlStr.append("        multiple size="
				+ listsize + " name=" + leftname + ">\n");
		if (leftHash != null)
		{
			Iterator leftIter = leftHash.keySet().iterator();
			while (leftIter.hasNext())
			{
				key = (String) leftIter.next();
				value = (String) leftHash.get(key);
				htmlStr.append("        <option value='" + key + "'>" + value
						+ "</option>\n");
			}
		}
		htmlStr.append("        </SELECT>\n");
		htmlStr.append("      </TD>\n");
		// These three buttons all act on the left list only.
		htmlStr
				.append("      <TD vAlign=center align=middle><INPUT name=leftup type=button class=\"input\" onClick=\"moveOptionUp(this.form['"
						+ leftname + "'])\" value=\"左边上移\">\n");
		htmlStr
				.append("        <BR> <BR> <INPUT name=leftdown  type=button class=\"input\" onClick=\"moveOptionDown(this.form['"
						+ leftname + "'])\" value=\"左边下移\">\n");
		htmlStr
				.append("        <BR> <BR> <INPUT name=delete type=button class=\"input\" onClick=\"removeSelectedOptions(this.form['"
						+ leftname + "'])\" value=\"左边删除\">\n");
		htmlStr.append("      </TD>\n");

		htmlStr.append("      <TD>\n");
		htmlStr.append("       <SELECT  style=\"width:200\"\n");
		htmlStr.append("        multiple size="
				+ listsize + " name=" + rightname + ">\n");
		if (rightHash != null)
		{
			Iterator rightIter = rightHash.keySet().iterator();
			while (rightIter.hasNext())
			{
				key = (String) rightIter.next();
				value = (String) rightHash.get(key);
				htmlStr.append("        <option value='" + key + "'>" + value
						+ "</option>\n");
			}
		}
		htmlStr.append("        </SELECT>\n");
		htmlStr.append("      </TD>\n");
		// Same three actions as the left column, bound to the right list by rightname.
		htmlStr
				.append("      <TD vAlign=center align=middle><INPUT name=rightup   type=button class=\"input\" onClick=\"moveOptionUp(this.form['"
						+ rightname + "'])\" value=\"右边上移\">\n");
		htmlStr
				.append("        <BR> <BR> <INPUT name=rightdown type=button class=\"input\" onClick=\"moveOptionDown(this.form['"
						+ rightname + "'])\" value=\"右边下移\">\n");
		htmlStr
				.append("        <BR> <BR> <INPUT name=delete type=button class=\"input\" onClick=\"removeSelectedOptions(this.form['"
						+ rightname + "'])\" value=\"右边删除\">\n");
		htmlStr.append("      </TD>\n");
		// This hidden input is written after the right button column, directly inside the row
		// rather than within a TD.
		htmlStr.append("        <INPUT type=\"hidden\" name="+hiddenname+">\n");
		htmlStr.append("    </TR>\n");
		htmlStr.append("  </TBODY>\n");
		htmlStr.append("</TABLE>\n");
		return htmlStr.toString();

	}

	/**
	 * Transfer widget like getMultiSelHTML, except that every move call adds a mode argument
	 * ('add' when moving left to right, 'del' when moving right to left). Both SELECTs also get an
	 * id equal to their name.
	 */
	public static String getSpecMultiSelHTML(String leftname,
			String rightname, String hiddenname, HashMap leftHash,
			HashMap rightHash, int listsize)
	{
		String key = "";
		String value = "";
		StringBuffer htmlStr = new StringBuffer();
		htmlStr.append("<TABLE border=0>\n");
		htmlStr.append("  <TBODY>\n");
		htmlStr.append("    <TR>\n");
		htmlStr.append("      <TD>\n");
		htmlStr.append("       <SELECT  style=\"width:200\"\n");
		// The mode string comes before the true flag and the hidden field value. This argument
		// order differs from getMultiSelHTML's, so the page's moveSelectedOptions must accept both
		// forms.
		htmlStr
				.append("        ondblclick=\"moveSelectedOptions(this.form['"
						+ leftname + "'],this.form['" + rightname
						+ "'],'add',true,this.form['" + hiddenname + "'].value)\"\n");
		// Name and id are both set to leftname, so the list can be reached through form lookup or
		// by id.
		htmlStr.append("        multiple size=" + listsize + " name=" + leftname
				+ " id='" + leftname + "' >\n");
		if (leftHash != null)
		{
			Iterator leftIter = leftHash.keySet().iterator();
			while (leftIter.hasNext())
			{
				key = (String) leftIter.next();
				value = (String) leftHash.get(key);
				htmlStr.append("        <option value='" + key + "'>" + value
						+ "</option>\n");
			}
		}
		htmlStr.append("        </SELECT>\n");
		htmlStr.append("      </TD>\n");
		// The button calls pass only the mode, not the flag or the hidden value.
		htmlStr
				.append("      <TD vAlign=center align=middle><INPUT name=right type=button class=\"input\" onClick=\"moveSelectedOptions(this.form['"
						+ leftname
						+ "'],this.form['"
						+ rightname
						+ "'],'add')\" value=\">>\">\n");
		htmlStr.append("        <BR> <BR> <INPUT name=right type=button class=\"input\" onClick=\"moveAllOptions(this.form['"
				+ leftname
				+ "'],this.form['"
				+ rightname
				+ "'],'add')\" value=\"All >>\">\n");
		// Moving back to the left list uses mode 'del'.
		htmlStr.append("        <BR> <BR> <INPUT name=left type=button class=\"input\" onClick=\"moveSelectedOptions(this.form['"
				+ rightname
				+ "'],this.form['"
				+ leftname
				+ "'],'del')\" value=\"<<\">\n");
		htmlStr.append("        <BR> <BR> <INPUT name=left type=button class=\"input\" onClick=\"moveAllOptions(this.form['"
				+ rightname
				+ "'],this.form['"
				+ leftname
				+ "'],'del')\" value=\"All <<\">\n");
		htmlStr.append("      </TD>\n");
		htmlStr.append("      <TD>\n");
		htmlStr.append("        <select name=" + rightname + " id='"
				+ rightname + "' size=" + listsize + "\n");
		htmlStr.append("        multiple  style=\"width:200\"\n");
		htmlStr
				.append("        ondblclick=\"moveSelectedOptions(this.form['"
						+ rightname + "'],this.form['" + leftname
						+ "'],'del',true,this.form['" + hiddenname + "'].value)\">\n");
		if (rightHash != null)
		{
			Iterator rightIter = rightHash.keySet().iterator();
			while (rightIter.hasNext())
			{
				key = (String) rightIter.next();
				value = (String) rightHash.get(key);
				htmlStr.append("        <option value='" + key + "'>" + value
						+ "</option>\n");
			}
		}
		htmlStr.append("        </select>\n");
		htmlStr.append("        <INPUT type=\"hidden\" name="+hiddenname+">\n");
		htmlStr.append("      </TD>\n");
		htmlStr.append("    </TR>\n");
		htmlStr.append("  </TBODY>\n");
		htmlStr.append("</TABLE>\n");
		return htmlStr.toString();

	}
	
	/**
	 * Left list without the multiple attribute, so only one option can be selected at a time. It
	 * moves to the right list by double-click only, through moveSelectedSigleOptions; there are no
	 * transfer buttons.
	 */
	public static String getSpecSigleSelHTML(String leftname,
			String rightname, String hiddenname, HashMap leftHash,
			HashMap rightHash, int listsize)
	{
		String key = "";
		String value = "";
		StringBuffer htmlStr = new StringBuffer();
		htmlStr.append("<TABLE border=0>\n");
		htmlStr.append("  <TBODY>\n");
		htmlStr.append("    <TR>\n");
		htmlStr.append("      <TD>\n");
		htmlStr.append("       <SELECT  style=\"width:200\"\n");
		// Uses a differently named JavaScript function from the multi-select variants, called with
		// the same 'add', true and hidden-value arguments.
		htmlStr
				.append("        ondblclick=\"moveSelectedSigleOptions(this.form['"
						+ leftname + "'],this.form['" + rightname
						+ "'],'add',true,this.form['" + hiddenname + "'].value)\"\n");
		// No "multiple" here, unlike the right list below.
		htmlStr.append("         size=" + listsize + " name=" + leftname
				+ " id='" + leftname + "' >\n");
		if (leftHash != null)
		{
			Iterator leftIter = leftHash.keySet().iterator();
			while (leftIter.hasNext())
			{
				key = (String) leftIter.next();
				value = (String) leftHash.get(key);
				htmlStr.append("        <option value='" + key + "'>" + value
						+ "</option>\n");
			}
		}
		htmlStr.append("        </SELECT>\n");
		htmlStr.append("      </TD>\n");
		// The middle column holds only line breaks, which keeps the two lists apart without giving
		// any controls.
		htmlStr.append("      <TD vAlign=center align=middle>");
		htmlStr.append("        <BR> <BR>");
		htmlStr.append("        <BR> <BR>");
		htmlStr.append("        <BR> <BR>");
		htmlStr.append("      </TD>\n");
		htmlStr.append("      <TD>\n");
		htmlStr.append("        <select name=" + rightname + " id='"
				+ rightname + "' size=" + listsize + "\n");
		htmlStr.append("        multiple  style=\"width:200\"\n");
		// The right list stays multi-select, and double-click returns options to the left list
		// with mode 'del' through the shared moveSelectedOptions.
		htmlStr
				.append("        ondblclick=\"moveSelectedOptions(this.form['"
						+ rightname + "'],this.form['" + leftname
						+ "'],'del',true,this.form['" + hiddenname + "'].value)\">\n");
		if (rightHash != null)
		{
			Iterator rightIter = rightHash.keySet().iterator();
			while (rightIter.hasNext())
			{
				key = (String) rightIter.next();
				value = (String) rightHash.get(key);
				htmlStr.append("        <option value='" + key + "'>" + value
						+ "</option>\n");
			}
		}
		htmlStr.append("        </select>\n");
		htmlStr.append("        <INPUT type=\"hidden\" name="+hiddenname+">\n");
		htmlStr.append("      </TD>\n");
		htmlStr.append("    </TR>\n");
		htmlStr.append("  </TBODY>\n");
		htmlStr.append("</TABLE>\n");
		return htmlStr.toString();

	}
	
	
	/**
	 * Same single-select left list and button-less layout as getSpecSigleSelHTML. The only
	 * difference is that left-to-right double-click calls moveSelectedoverlapOptions.
	 */
	public static String getSpecMultiruleSelHTML(String leftname,
			String rightname, String hiddenname, HashMap leftHash,
			HashMap rightHash, int listsize)
	{
		String key = "";
		String value = "";
		StringBuffer htmlStr = new StringBuffer();
		htmlStr.append("<TABLE border=0>\n");
		htmlStr.append("  <TBODY>\n");
		htmlStr.append("    <TR>\n");
		htmlStr.append("      <TD>\n");
		htmlStr.append("       <SELECT  style=\"width:200\"\n");
		// This is the only difference from getSpecSigleSelHTML; the rest of the markup is
		// identical.
		htmlStr
				.append("        ondblclick=\"moveSelectedoverlapOptions(this.form['"
						+ leftname + "'],this.form['" + rightname
						+ "'],'add',true,this.form['" + hiddenname + "'].value)\"\n");
		htmlStr.append("         size=" + listsize + " name=" + leftname
				+ " id='" + leftname + "' >\n");
		if (leftHash != null)
		{
			Iterator leftIter = leftHash.keySet().iterator();
			while (leftIter.hasNext())
			{
				key = (String) leftIter.next();
				value = (String) leftHash.get(key);
				htmlStr.append("        <option value='" + key + "'>" + value
						+ "</option>\n");
			}
		}
		htmlStr.append("        </SELECT>\n");
		htmlStr.append("      </TD>\n");
		htmlStr.append("      <TD vAlign=center align=middle>");
		htmlStr.append("        <BR> <BR>");
		htmlStr.append("        <BR> <BR>");
		htmlStr.append("        <BR> <BR>");
		htmlStr.append("      </TD>\n");
		htmlStr.append("      <TD>\n");
		htmlStr.append("        <select name=" + rightname + " id='"
				+ rightname + "' size=" + listsize + "\n");
		htmlStr.append("        multiple  style=\"width:200\"\n");
		htmlStr
				.append("        ondblclick=\"moveSelectedOptions(this.form['"
						+ rightname + "'],this.form['" + leftname
						+ "'],'del',true,this.form['" + hiddenname + "'].value)\">\n");
		if (rightHash != null)
		{
			Iterator rightIter = rightHash.keySet().iterator();
			while (rightIter.hasNext())
			{
				key = (String) rightIter.next();
				value = (String) rightHash.get(key);
				htmlStr.append("        <option value='" + key + "'>" + value
						+ "</option>\n");
			}
		}
		htmlStr.append("        </select>\n");
		htmlStr.append("        <INPUT type=\"hidden\" name="+hiddenname+">\n");
		htmlStr.append("      </TD>\n");
		htmlStr.append("    </TR>\n");
		htmlStr.append("  </TBODY>\n");
		htmlStr.append("</TABLE>\n");
		return htmlStr.toString();

	}
	

	/**
	 * One wide multi-select list with two buttons that call upValue and downValue, passing the
	 * button element and the list's name as a string. The hidden input sits in a third, otherwise
	 * empty column.
	 */
	public static String getMultiSigleHTML(String leftname, String hiddenname,
			HashMap leftHash, int listsize)
	{
		String key = "";
		String value = "";
		StringBuffer htmlStr = new StringBuffer();
		htmlStr.append("<TABLE border=0>\n");
		htmlStr.append("  <TBODY>\n");
		htmlStr.append("    <TR>\n");
		htmlStr.append("      <TD>\n");
		// Width 400 instead of the 200 used by the paired lists, since there is only one list.
		htmlStr.append("       <SELECT  style=\"width:400\"\n");
		htmlStr.append("        multiple size="
				+ listsize + " name=" + leftname + " id=" + leftname + ">\n");
		if (leftHash != null)
		{
			Iterator leftIter = leftHash.keySet().iterator();
			while (leftIter.hasNext())
			{
				key = (String) leftIter.next();
				value = (String) leftHash.get(key);
				htmlStr.append("        <option value='" + key + "'>" + value
						+ "</option>\n");
			}
		}
		htmlStr.append("        </SELECT>\n");
		htmlStr.append("      </TD>\n");
		// Both buttons share the name "right". The handlers find the list by the name string
		// leftname, not by a form reference.
		htmlStr
				.append("      <TD vAlign=center align=middle><INPUT name=right type=button class=\"botton\" onClick=\"upValue(this,'"
						+ leftname + "')\" value=\"上 移\">\n");
		htmlStr
				.append("        <BR> <BR> <INPUT name=right type=button class=\"botton\" onClick=\"downValue(this,'"
						+ leftname + "')\" value=\"下 移\">\n");
		htmlStr.append("      </TD>\n");
		htmlStr.append("      <TD>\n");
		// Unlike the two-list widgets, no handler here reads this hidden field's value.
		htmlStr.append("        <INPUT type=\"hidden\" name=" + hiddenname
				+ ">\n");
		htmlStr.append("      </TD>\n");
		htmlStr.append("    </TR>\n");
		htmlStr.append("  </TBODY>\n");
		htmlStr.append("</TABLE>\n");
		return htmlStr.toString();

	}

	/**
	 * Transfer widget over LinkedHashMaps, so options keep the maps' insertion order. Keys already
	 * in the right map are left out of the left list, so a key is never listed on both sides.
	 */
	public static String getMultiSelHTML3(String leftname, String rightname,
			String hiddenname, LinkedHashMap leftHash, LinkedHashMap rightHash, int listsize)
	{
		String key = "";
		String value = "";
		StringBuffer htmlStr = new StringBuffer();
		htmlStr.append("<TABLE border=0>\n");
		htmlStr.append("  <TBODY>\n");
		htmlStr.append("    <TR>\n");
		htmlStr.append("      <TD>\n");
		htmlStr.append("       <SELECT  style=\"width:350px\"\n");
		htmlStr.append("        ondblclick=\"moveSelectedOptions(this.form['"
				+ leftname + "'],this.form['" + rightname + "'],true,this.form['" + hiddenname + "'].value)\"\n");
		htmlStr.append("        multiple size="
				+ listsize + " name=" + leftname + ">\n");
		if (leftHash != null)
		{
			Iterator leftIter = leftHash.keySet().iterator();
			while (leftIter.hasNext())
			{
				key = (String) leftIter.next();
				value = (String) leftHash.get(key);
				// Filtering example: left {A,B,C} and right {B} give left options A and C, and
				// right option B.
				if (rightHash != null && !rightHash.containsKey(key)) {
					htmlStr.append("        <option value='" + key + "'>" + value
							+ "</option>\n");
				}
				// When rightHash is null the filter above does nothing, so every left entry is
				// written. The two conditions exclude each other, so no key is written twice.
				if (rightHash == null) {
					htmlStr.append("        <option value='" + key + "'>" + value
							+ "</option>\n");
				}
			}
		}
		htmlStr.append("        </SELECT>\n");
		htmlStr.append("      </TD>\n");
		htmlStr
				.append("      <TD vAlign=center align=middle><INPUT name=right type=button class=\"input\" onClick=\"moveSelectedOptions(this.form['"
						+ leftname
						+ "'],this.form['"
						+ rightname
						+ "'])\" value=\">>\">\n");
		htmlStr.append("        <BR> <BR> <INPUT name=right type=button class=\"input\" onClick=\"moveAllOptions(this.form['"
				+ leftname
				+ "'],this.form['"
				+ rightname
				+ "'])\" value=\"All >>\">\n");
		htmlStr.append("        <BR> <BR> <INPUT name=left type=button class=\"input\" onClick=\"moveSelectedOptions(this.form['"
				+ rightname
				+ "'],this.form['"
				+ leftname
				+ "'])\" value=\"<<\">\n");
		htmlStr.append("        <BR> <BR> <INPUT name=left type=button class=\"input\" onClick=\"moveAllOptions(this.form['"
				+ rightname
				+ "'],this.form['"
				+ leftname
				+ "'])\" value=\"All <<\">\n");
		htmlStr.append("      </TD>\n");
		htmlStr.append("      <TD>\n");
		htmlStr.append("        <select name=" + rightname + " size="
				+ listsize + "\n");
		htmlStr.append("        multiple  style=\"width:350px\"\n");
		htmlStr.append("        ondblclick=\"moveSelectedOptions(this.form['"
				+ rightname + "'],this.form['" + leftname + "'],true,this.form['" + hiddenname + "'].value)\">\n");
		if (rightHash != null)
		{
			Iterator rightIter = rightHash.keySet().iterator();
			while (rightIter.hasNext())
			{
				key = (String) rightIter.next();
				value = (String) rightHash.get(key);
				htmlStr.append("        <option value='" + key + "'>" + value
						+ "</option>\n");
			}
		}
		htmlStr.append("        </select>\n");
		htmlStr.append("        <INPUT type=\"hidden\" name="+hiddenname+">\n");
		htmlStr.append("      </TD>\n");
		htmlStr.append("    </TR>\n");
		htmlStr.append("  </TBODY>\n");
		htmlStr.append("</TABLE>\n");
		return htmlStr.toString();

	}
	
	/**
	 * Same left-side filtering as getMultiSelHTML3, but over TreeMaps, so options come out in key
	 * sort order, at 200px width. Overload resolution picks this version by the static argument
	 * types. A call with bare null for both maps matches this and the HashMap overload, and does
	 * not compile.
	 */
	public static String getMultiSelHTML(String leftname, String rightname,
			String hiddenname, TreeMap leftHash, TreeMap rightHash, int listsize)
	{
		String key = "";
		String value = "";
		StringBuffer htmlStr = new StringBuffer();
		htmlStr.append("<TABLE border=0>\n");
		htmlStr.append("  <TBODY>\n");
		htmlStr.append("    <TR>\n");
		htmlStr.append("      <TD>\n");
		htmlStr.append("       <SELECT  style=\"width:200px\"\n");
		htmlStr.append("        ondblclick=\"moveSelectedOptions(this.form['"
				+ leftname + "'],this.form['" + rightname + "'],true,this.form['" + hiddenname + "'].value)\"\n");
		htmlStr.append("        multiple size="
				+ listsize + " name=" + leftname + ">\n");
		if (leftHash != null)
		{
			Iterator leftIter = leftHash.keySet().iterator();
			while (leftIter.hasNext())
			{
				key = (String) leftIter.next();
				value = (String) leftHash.get(key);
				// A key in both maps appears only in the right list. Example: left {01,02}, right
				// {02} gives left 01 and right 02.
				if (rightHash != null && !rightHash.containsKey(key)) {
					htmlStr.append("        <option value='" + key + "'>" + value
							+ "</option>\n");
				}
				if (rightHash == null) {
					htmlStr.append("        <option value='" + key + "'>" + value
							+ "</option>\n");
				}
			}
		}
		htmlStr.append("        </SELECT>\n");
		htmlStr.append("      </TD>\n");
		htmlStr
				.append("      <TD vAlign=center align=middle><INPUT name=right type=button class=\"input\" onClick=\"moveSelectedOptions(this.form['"
						+ leftname
						+ "'],this.form['"
						+ rightname
						+ "'])\" value=\">>\">\n");
		htmlStr.append("        <BR> <BR> <INPUT name=right type=button class=\"input\" onClick=\"moveAllOptions(this.form['"
				+ leftname
				+ "'],this.form['"
				+ rightname
				+ "'])\" value=\"All >>\">\n");
		htmlStr.append("        <BR> <BR> <INPUT name=left type=button class=\"input\" onClick=\"moveSelectedOptions(this.form['"
				+ rightname
				+ "'],this.form['"
				+ leftname
				+ "'])\" value=\"<<\">\n");
		htmlStr.append("        <BR> <BR> <INPUT name=left type=button class=\"input\" onClick=\"moveAllOptions(this.form['"
				+ rightname
				+ "'],this.form['"
				+ leftname
				+ "'])\" value=\"All <<\">\n");
		htmlStr.append("      </TD>\n");
		htmlStr.append("      <TD>\n");
		htmlStr.append("        <select name=" + rightname + " size="
				+ listsize + "\n");
		htmlStr.append("        multiple  style=\"width:200px\"\n");
		htmlStr.append("        ondblclick=\"moveSelectedOptions(this.form['"
				+ rightname + "'],this.form['" + leftname + "'],true,this.form['" + hiddenname + "'].value)\">\n");
		if (rightHash != null)
		{
			Iterator rightIter = rightHash.keySet().iterator();
			while (rightIter.hasNext())
			{
				key = (String) rightIter.next();
				value = (String) rightHash.get(key);
				htmlStr.append("        <option value='" + key + "'>" + value
						+ "</option>\n");
			}
		}
		htmlStr.append("        </select>\n");
		htmlStr.append("        <INPUT type=\"hidden\" name="+hiddenname+">\n");
		htmlStr.append("      </TD>\n");
		htmlStr.append("    </TR>\n");
		htmlStr.append("  </TBODY>\n");
		htmlStr.append("</TABLE>\n");
		return htmlStr.toString();

	}
	
	/**
	 * Organ picker. A dropdown of organs from the current user's organ list, two transfer lists
	 * named list1 and list2, a zero-size hidden iframe, and a query box. list1 starts empty. list2
	 * lists the organs whose keys are in selectedHash, which must be non-null. Element names are
	 * fixed and are reached through document.all, so they do not depend on any argument.
	 */
	public static String getOrganMultiSelHTML(HttpServletRequest request,String uporgankey,HashMap selectedHash, int listsize,CatchManager cm)
	{
		// Normalised to "" so that a missing key puts an empty parameter into the iframe URL
		// rather than the text "null".
		if (uporgankey == null) uporgankey = "";
		StringBuffer htmlStr = new StringBuffer();
		// The session must hold an "authBean" attribute; if it is absent, the call chain below
		// throws NullPointerException.
		AuthBean authBean = (AuthBean)request.getSession().getAttribute("authBean");
		// The cached "organ" map is only used to look up the display name of the user's own organ.
		LinkedHashMap organMap = cm.getMapFromCache("organ");
		String organkey = authBean.getAuthToken().getT00_user().getOrgankey();
		String organname = (String)organMap.get(organkey);
		// This list drives both the dropdown and the list2 options. Organs not in it never appear,
		// even if selectedHash contains their keys.
		ArrayList organList = authBean.getAuthToken().getOrganList();
		
		htmlStr.append("<TABLE border=0>\n");
		htmlStr.append("    <TR>\n");
		htmlStr.append("      <TD colspan=\"2\">\n");
		htmlStr.append("        <select name=\"uporgankey\"  style=\"width:260\" onChange=\"subHiddenFrame(window.hiddenFrame, document.all.uporgankey)\">\n");
		// The user's own organ is always the first option. It is written without " selected ", so
		// it shows by default unless a later option matches uporgankey.
		htmlStr.append("          <option value=\""+organkey+"\">"+organname+"</option>\n");
		Iterator tIter = organList.iterator();
		while (tIter.hasNext()){
			T00_organ t00_organ = (T00_organ)tIter.next();
			// Skips the user's own organ so that it is not repeated after the first option.
			if (t00_organ.getOrgankey().equals(organkey))
				continue;
			
			// The map is fetched again on every iteration, and its entry under key "1" is the
			// level that gets excluded.
			LinkedHashMap organ_maxlevelMap = cm.getMapFromCache("organ_maxlevel");
			String organ_maxlevel = (String)organ_maxlevelMap.get("1");
			
			// Organs at that level are left out of the dropdown. An organ with a null level is
			// kept, because the null check stops the comparison.
			if (t00_organ.getOrganlevel()!=null && t00_organ.getOrganlevel().equals(organ_maxlevel))
				continue;
			
			// Only the organ whose key equals uporgankey gets " selected ". With uporgankey "" no
			// option matches, and the first option stays selected.
			String se = "";
			if (t00_organ.getOrgankey().equals(uporgankey))
			{
				se = " selected ";
			}
			htmlStr.append("          <option value=\""+t00_organ.getOrgankey()+"\"" + se + ">"+t00_organ.getOrganname()+"</option>\n");
		}
		htmlStr.append("        </select>\n");
		
		htmlStr.append("      </TD>\n");
		htmlStr.append("    </TR>\n");
		
		htmlStr.append("    <TR>\n");
		htmlStr.append("      <TD>\n");
		// list1 is written with no options; the page fills it later.
		htmlStr.append("        <select style=\"width:260\" ondblclick=\"moveSelectedOptions(document.all.list1,document.all.list2)\" multiple size="+listsize+" name=list1>\n");
		htmlStr.append("        </select>\n");
		htmlStr.append("      </TD>\n");
		
		htmlStr.append("      <TD vAlign=center align=middle>\n");
		htmlStr.append("         <INPUT name=right type=button class=\"input\" onClick=\"moveSelectedOptions(document.all.list1,document.all.list2)\" value=\">>\"><BR><BR>\n");
		htmlStr.append("         <INPUT name=right type=button class=\"input\" onClick=\"moveAllOptions(document.all.list1,document.all.list2)\" value=\"All >>\"><BR><BR>\n");
		htmlStr.append("         <INPUT name=left type=button class=\"input\" onClick=\"moveSelectedOptions(document.all.list2,document.all.list1)\" value=\"<<\"><BR><BR>\n");
		htmlStr.append("         <INPUT name=left type=button class=\"input\" onClick=\"moveAllOptions(document.all.list2,document.all.list1)\" value=\"All <<\">\n");
		htmlStr.append("      </TD>\n");
		
		htmlStr.append("      <TD>\n");
		htmlStr.append("         <select  style=\"width:260\" ondblclick=\"moveSelectedOptions(document.all.list2,document.all.list1)\"  multiple size="+listsize+" name=list2>\n");
		// list2 keeps organList order, not selectedHash order. The user's own organ is not skipped
		// here, so it appears whenever it is selected.
		Iterator rIter = organList.iterator();
		while (rIter.hasNext()){
			T00_organ t00_organ = (T00_organ)rIter.next();
			// selectedHash is only checked for keys, so its values do not matter.
			if (!selectedHash.containsKey(t00_organ.getOrgankey()))
				continue;	
			htmlStr.append("          <option value=\""+t00_organ.getOrgankey()+"\">"+t00_organ.getOrganname()+"</option>\n");
		}
		
		htmlStr.append("         </select>\n");
		// The hidden field name is fixed here, while the other builders take it as a parameter.
		htmlStr.append("         <INPUT type=\"hidden\" name=movepattern1>\n");
		htmlStr.append("      </TD>\n");
	
		htmlStr.append("      <TD>\n");
	    // The context path and query string are passed through escapeHtmlAttr before they go into
	    // the double-quoted src attribute. The iframe's name "hiddenFrame" is what the dropdown's
	    // onChange and the query button refer to.
	    htmlStr.append("        <iframe src=\""+ escapeHtmlAttr(request.getContextPath() + "/common/organ_hiddenbyrigth.do?uporgankey=" + uporgankey) + " \" frameborder=0 scrolling=auto width=\"0\" name=\"hiddenFrame\" height=0 ></iframe>\n");
	    htmlStr.append("      </TD>\n");
	    
		htmlStr.append("    </TR>\n");
		
		htmlStr.append("    <TR>\n");
		htmlStr.append("      <TD>\n");
		// Pressing a key in the text box calls _KeyDown with the query button. The button passes
		// the frame, the query text, both lists and the dropdown to _queryOptions.
		htmlStr.append("\t\t <input type = 'input' name = 'queryOptions' onkeypress = '_KeyDown(document.all.buttonquery)'/>");
		htmlStr.append("\t\t <input type='button' value=\"查 询\" name='buttonquery' class=\"in_button1\" onClick=\"_queryOptions(window.hiddenFrame, document.all.list1, document.all.queryOptions.value, document.all.list1, document.all.list2, document.all.uporgankey)\"><input style = 'width:0' type = 'input' name = 'queryOptions1' readonly/>");
		htmlStr.append("\t  </TD>\n");
		htmlStr.append("    </TR>\n");
		
		htmlStr.append("</TABLE>\n");
		
		return htmlStr.toString();
	}

	/**
	 * Replaces the five characters special in quoted HTML attributes with entities, and copies all
	 * other characters unchanged. A null input returns "". Example: a&b"c becomes a&amp;b&quot;c.
	 */
	private static String escapeHtmlAttr(String s)
	{
		// Null maps to an empty string, so callers can concatenate the result without getting the
		// text "null".
		if (s == null) return "";
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			switch (c)
			{
				// Each character is examined once in the original string, so entities produced
				// here are never escaped a second time.
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
}
