/*
 * Carries grouping choices for a statistics query and maps numeric codes to query keywords: stat
 * codes map to aggregate names and order codes map to sort directions. The constructor fills both
 * lookup maps, and callers set the group, sum and stat-mode selections.
 */
package com.privevel.common.db.common;

import java.util.HashMap;

public class GroupCondBean
{

	private HashMap selGrpMap = null;
	private HashMap selSumMap = null;
	private String stat_modes[] = null;
	private String is_count_all = null;
	private HashMap stat_modeMap = new HashMap();
	private HashMap order_modeMap = new HashMap();

	public GroupCondBean()
	{
		setStat_modeMap();
		setOrder_modeMap();
	}

	public HashMap getStat_modeMap()
	{
		return stat_modeMap;
	}

	public void setStat_modeMap()
	{
		stat_modeMap.put("1", "sum");
		stat_modeMap.put("2", "count");
		// Codes 2 and 3 both resolve to count.
		stat_modeMap.put("3", "count");
		stat_modeMap.put("4", "avg");
		stat_modeMap.put("5", "max");
		stat_modeMap.put("6", "min");
	}

	public HashMap getOrder_modeMap()
	{
		return order_modeMap;
	}

	public void setOrder_modeMap()
	{
		// With the leading space, a column name plus " desc" reads "name desc".
		order_modeMap.put("1", " asc");
		order_modeMap.put("2", " desc");
	}

	public String getIs_count_all()
	{
		return is_count_all;
	}

	public void setIs_count_all(String is_count_all)
	{
		this.is_count_all = is_count_all;
	}

	public HashMap getSelGrpMap()
	{
		return selGrpMap;
	}

	public void setSelGrpMap(HashMap selGrpMap)
	{
		this.selGrpMap = selGrpMap;
	}

	public HashMap getSelSumMap()
	{
		return selSumMap;
	}

	public void setSelSumMap(HashMap selSumMap)
	{
		this.selSumMap = selSumMap;
	}

	public String[] getStat_modes()
	{
		return stat_modes;
	}

	public void setStat_modes(String stat_modes[])
	{
		this.stat_modes = stat_modes;
	}
}
