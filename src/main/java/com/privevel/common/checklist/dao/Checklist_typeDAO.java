/*
 * Loads one plan-type record or one audit target record through named iBATIS SqlMapClient
 * statements, then fills display fields from dictionaries in the cache held by the inherited cm.
 * getChecklist_typeDisp queries, translates codes through covertDtoCode and swaps in an empty
 * Checklist_type when nothing is found, so it never returns null. getAudit_objectiveDisp does the
 * same for Trp_target, but it converts codes through BaseDAO.dictConvert.
 */
package com.privevel.common.checklist.dao;

import com.ibatis.sqlmap.client.SqlMapClient;
import com.privevel.common.base.BaseDAO;
import com.privevel.common.checklist.dto.Checklist_type;
import com.privevel.common.checklist.dto.Trp_target;
import com.privevel.common.util.StringUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 方案类型
 */
public class Checklist_typeDAO extends BaseDAO{
	/**
	 *[获取方案类型显示信息]
	 */
	public Checklist_type getChecklist_typeDisp(SqlMapClient sqlMap,String pk) throws SQLException{
		Checklist_type checklist_type=(Checklist_type)sqlMap.queryForObject("getChecklist_typeDisp",pk);
		// Conversion runs before the null check; covertDtoCode hands null straight back, so a
		// missing row ends up as a blank object with no display values.
		checklist_type=covertDtoCode(checklist_type);
		if(checklist_type==null)
			checklist_type=new Checklist_type();
		return checklist_type;
	}
	/**
	 *[字典项转义]
	 */
	private Checklist_type covertDtoCode(Checklist_type checklist_type){
		if(checklist_type==null)
			return checklist_type;
		// Each map is keyed by raw code, so a code that is not in the map gives null from get.
		LinkedHashMap clistablehm=cm.getMapFromCache("t12_programa_table");
		LinkedHashMap typehm=cm.getMapFromCache("T11002");
		LinkedHashMap userhm=cm.getMapFromCache("t00_user");
		// If the lookup is empty, the raw code is used instead: clistable "X" that is missing from
		// the map gives clistablename "X".
		checklist_type.setClistablename((String) clistablehm.get(checklist_type.getClistable()));
		if(StringUtils.isEmpty(checklist_type.getClistablename()))
			checklist_type.setClistablename(checklist_type.getClistable());
		// Status has no fallback, so status_disp stays null when the status code is unmapped.
		checklist_type.setStatus_disp((String) typehm.get(checklist_type.getStatus()));
		// Creator falls back to the raw user code in the same way as the table name.
		checklist_type.setCreator_disp((String) userhm.get(checklist_type.getCreator()));
		if(StringUtils.isEmpty(checklist_type.getCreator_disp()))
			checklist_type.setCreator_disp(checklist_type.getCreator());
		return checklist_type;
	}
	/**
	 *[获取审计目标-风险显示信息]
	 */
	public Trp_target getAudit_objectiveDisp(SqlMapClient sqlMap,String targetkey) throws SQLException{
		Trp_target trp_target =(Trp_target)sqlMap.queryForObject("getAudit_objectiveDisp",targetkey);
		if(trp_target==null)
			trp_target=new Trp_target();
		else{
			// The t06_checklisttype cache is synced first because it is the dictionary for listype
			// in the conversion below.
			cm.syncCache("t06_checklisttype");
			List list=new ArrayList();
			list.add(trp_target);
			// Each entry joins the source property, the display property to fill and the cache
			// name with DICT_CONVERT_SPLIT_CHAR; the single record is wrapped in a list for
			// dictConvert.
			this.dictConvert(list, new String[]{
					"risk"+DICT_CONVERT_SPLIT_CHAR+"riskkey_disp"+DICT_CONVERT_SPLIT_CHAR+"t01_risk",
					"businesskey"+DICT_CONVERT_SPLIT_CHAR+"businesskey_disp"+DICT_CONVERT_SPLIT_CHAR+"t01_business",
					"listype"+DICT_CONVERT_SPLIT_CHAR+"listype_disp"+DICT_CONVERT_SPLIT_CHAR+"t06_checklisttype"
					});
		}	
		return trp_target;
	}
}
