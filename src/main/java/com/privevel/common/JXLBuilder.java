/*
 * Fills Excel report files from templates using the JXL library. Each make method copies a
 * template workbook named in the sysConfig properties into a month-stamped folder, writes values
 * from a Report_SearchObj into the first sheet, and saves it. The single-record report writes
 * fixed cells from one map. The transaction list writes one row per list entry, starting at row 3,
 * and appends a merged signature footer beneath. Every value passes through replaceStr first, and
 * the three setString variants decide whether a template cell is overwritten, created or left
 * alone.
 */
package com.privevel.common;

import com.privevel.common.properties.XMLProperties;
import com.privevel.impfile.aml.report.dto.Report_SearchObj;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import jxl.CellType;
import jxl.SheetSettings;
import jxl.Workbook;
import jxl.format.CellFormat;
import jxl.format.PageOrientation;
import jxl.write.Label;
import jxl.write.WritableCell;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

import org.apache.log4j.Logger;

/**
 * excel 操作通用类
 * @Title: JXLBuilder.java
 */

public class JXLBuilder {

	private static Logger logger = LogUtils.getLogger(JXLBuilder.class.getName());

	/**
	 * Supplies data.import, data.dir_root, data.isreplace and the two template file names. Both
	 * make methods read it directly, so it must be assigned before either of them runs.
	 */
	public XMLProperties sysConfig = null;
	
	public String replaceStr(String str,boolean replaceFlag){
		if(!replaceFlag && str != null && (str.equals("@I") || str.equals("@N") || str.equals("@E"))){
			str = "";
		}
		return str;
	}
	
	/**
	 * Writes into the list sheet: an existing label is overwritten, an empty cell gets a new
	 * label, and a cell of any other type is left as it is. hash carries formats between calls,
	 * keyed by the column number as a string.
	 */
	public void setString(WritableSheet sheet,int column,int row,String str,HashMap hash) throws RowsExceededException, WriteException{
		WritableCell wc  = sheet.getWritableCell(column,row);
		// 第一条数据行的单元格格式按列缓存，供后续新增单元格使用
		if(row==3){
			CellFormat cf = wc.getCellFormat();
			hash.put(""+column,cf);
		}
		if(wc.getType()==CellType.LABEL){
			Label label= (Label) wc;
			label.setString(str);
		}
		// A new cell copies the format cached from row 3 of the same column. This relies on row 3
		// being written before later rows, which the caller's loop does because entry 0 lands on
		// row 3.
		if(wc.getType()==CellType.EMPTY){
			Label label = new Label(column,row,str);
			label.setCellFormat((CellFormat)hash.get(""+column));
			sheet.addCell(label);
		}
	}
	/**
	 * Uses the same overwrite-or-create rule as setString, but a new cell takes the given format
	 * instead of a cached one; the footer captions use it.
	 */
	public void setString2(WritableSheet sheet,int column,int row,String str ,WritableCellFormat font) throws RowsExceededException, WriteException{
		WritableCell wc  = sheet.getWritableCell(column,row);
		
		if(wc.getType()==CellType.LABEL){
			Label label= (Label) wc;
			label.setString(str);
		}
		if(wc.getType()==CellType.EMPTY){
			Label label = new Label(column,row,str,font);
			sheet.addCell(label);
		}
		
	}
	
	
	/**
	 * Only overwrites cells that are already labels in the template; empty or non-text cells stay
	 * untouched, so every target position in the base template must hold a text cell for its value
	 * to appear.
	 */
	public void setString3(WritableSheet sheet,int column,int row,String str) throws RowsExceededException, WriteException{
		WritableCell wc  = sheet.getWritableCell(column,row);
		if(wc.getType()==CellType.LABEL){
			Label label= (Label) wc;
			label.setString(str);
		}
	}

	 
	/**
	 * Builds the single-record report into targetFileName and returns the folder path relative to
	 * data.import: "template", the separator and the yyyy-MM stamp of the current month. The same
	 * path is returned even when writing fails, since errors are only logged.
	 */
	public String makeBaseInfoFileByTemplate(Report_SearchObj export_SearchObj,String targetFileName) {
		// 日期信息
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM");
		String timestamp = df.format(new Date());
		
		InputStream is = null;
		Workbook rwb = null;
		WritableWorkbook book = null;
		
		String path = "template" + File.separator + timestamp;
		// filePath is a plain concatenation, so data.import must end with a separator for the
		// month folder to sit inside it.
		String filePath = sysConfig.getProperty("data.import") +  path;
		
		String templatePath = sysConfig.getProperty("data.dir_root")	+ File.separator + "template";
		String isReplace = sysConfig.getProperty("data.isreplace");
		// Placeholders are kept unless data.isreplace is exactly "0".
		boolean replaceFlag = true;
		if(isReplace.equals("0")){
			replaceFlag = false;
		}
		
		File file = new File(filePath);
		// Creates the month folder and its parents when they are missing, so createWorkbook can
		// open the output file inside it.
		if (!file.exists() || !file.isDirectory()) {
			file.mkdirs();
		}

		String fileName = filePath + File.separator + targetFileName;
		String templateFileName = templatePath + File.separator + sysConfig.getProperty("data.reportBaseName");

		try {
			is = new FileInputStream(templateFileName);
			// The template is read into a read-only Workbook, and createWorkbook then copies it to
			// the output file, leaving the template file unchanged.
			rwb = Workbook.getWorkbook(is);
			book = Workbook.createWorkbook(new File(fileName), rwb);

			WritableSheet sheet = book.getSheet(0);
			
			
			// 向单元格写入内容
			HashMap hm = export_SearchObj.getHash();
			// Positions are (column, row), both zero-based; for example, the organ name goes to
			// column 1 of row 2, which is cell B3.
			setString3(sheet, 1, 2, this.replaceStr((String)hm.get("<#organ_name#>"),replaceFlag));
			setString3(sheet,4, 2, this.replaceStr((String)hm.get("<#organ_key#>"),replaceFlag));
			setString3(sheet,1, 4, this.replaceStr((String)hm.get("<#name#>"),replaceFlag));
			setString3(sheet,3, 4, this.replaceStr((String)hm.get("<#party_id#>"),replaceFlag));
			setString3(sheet,5, 4, this.replaceStr((String)hm.get("<#party_type#>"),replaceFlag));
			setString3(sheet,1, 5, this.replaceStr((String)hm.get("<#party_country#>"),replaceFlag));
			setString3(sheet,3, 5, this.replaceStr((String)hm.get("<#card_type#>"),replaceFlag));
			setString3(sheet,5, 5, this.replaceStr((String)hm.get("<#card_no#>"),replaceFlag));
			setString3(sheet,1, 6, this.replaceStr((String)hm.get("<#fd_name#>"),replaceFlag));
			setString3(sheet,3, 6, this.replaceStr((String)hm.get("<#fd_cardt#>"),replaceFlag));
			setString3(sheet,5, 6, this.replaceStr((String)hm.get("<#fd_cardn#>"),replaceFlag));
			setString3(sheet,1, 8, this.replaceStr((String)hm.get("<#tx_dt#>"),replaceFlag));
			setString3(sheet,3, 8, this.replaceStr((String)hm.get("<#tx_num#>"),replaceFlag));
			setString3(sheet,5, 8, this.replaceStr((String)hm.get("<#account_amt#>"),replaceFlag));
			setString3(sheet,1, 9, this.replaceStr((String)hm.get("<#w_num#>"),replaceFlag));
			setString3(sheet,3, 9, this.replaceStr((String)hm.get("<#b_accountamt#>"),replaceFlag));
			setString3(sheet,5, 9, this.replaceStr((String)hm.get("<#jytz#>"),replaceFlag));
			setString3(sheet,0, 11, this.replaceStr((String)hm.get("<#desc#>"),replaceFlag));
			setString3(sheet,0, 13, this.replaceStr((String)hm.get("<#take_action#>"),replaceFlag));
			setString3(sheet,0, 15, this.replaceStr((String)hm.get("<#remark#>"),replaceFlag));
			setString3(sheet,1, 16, this.replaceStr((String)hm.get("<#phone#>"),replaceFlag));
			setString3(sheet,3, 16, this.replaceStr((String)hm.get("<#manager#>"),replaceFlag));
			setString3(sheet,5, 16, this.replaceStr((String)hm.get("<#date#>"),replaceFlag));
			
			// Nothing reaches the file until write(); close() in the finally block then finishes
			// the output.
			book.write();
			

		} catch (Exception e) {
			logger.error("-----------------------has some errors when meke excel file! ");
			e.printStackTrace();
		} finally {
			// The template stream and both workbooks are released in finally, so they close even
			// when filling fails. Closing book and closing is each have their own try, so one
			// failing close does not skip the next.
			if (rwb != null) {
				rwb.close();
			}
			if (book != null) {
				try {
					book.close();
				} catch (Exception e) {
					logger.error("-----------------------WritableWorkbook close failed! ");
					e.printStackTrace();
				}
			}
			if (is != null) {
				try {
					is.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}
		return path;
	}
	
	@SuppressWarnings("deprecation")
	public String makeTranseInfoFileByTemplate(Report_SearchObj export_SearchObj,String targetchildFileName) {
		// 日期信息
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM");
		String timestamp = df.format(new Date());
		
		List list = export_SearchObj.getList();
		
		InputStream is = null;
		Workbook rwb = null;
		WritableWorkbook book = null;
		
		String path = "template" + File.separator + timestamp;
		String filePath = sysConfig.getProperty("data.import") +  path;
		
		String templatePath = sysConfig.getProperty("data.dir_root")	+ File.separator + "template";

		String isReplace = sysConfig.getProperty("data.isreplace");
		boolean replaceFlag = true;
		if(isReplace.equals("0")){
			replaceFlag = false;
		}
		
		File file = new File(filePath);
		if (!file.exists() || !file.isDirectory()) {
			file.mkdirs();
		}

		String fileName = filePath + File.separator + targetchildFileName;
		String templateFileName = templatePath + File.separator + sysConfig.getProperty("data.reportListName");

		try {
			is = new FileInputStream(templateFileName);
			rwb = Workbook.getWorkbook(is);
			book = Workbook.createWorkbook(new File(fileName), rwb);

			WritableSheet sheet = book.getSheet(0);
			
			// Per-column format cache shared by every setString call on this sheet; it is filled
			// while row 3 is written.
			HashMap hash = new HashMap();
			// 向单元格写入内容
			for(int i =0;i<list.size();i++){
				HashMap hm = (HashMap)list.get(i);
				setString(sheet, 0, i+3, this.replaceStr((String)hm.get("<#seq#>"),replaceFlag), hash);
				setString(sheet, 1, i+3, this.replaceStr((String)hm.get("<#Op_org_num_disp#>"),replaceFlag), hash);
				setString(sheet, 2, i+3, this.replaceStr((String)hm.get("<#Ctac#>"),replaceFlag), hash);
				setString(sheet, 3, i+3, this.replaceStr((String)hm.get("<#Tstm_disp#>"),replaceFlag), hash);
				
				setString(sheet, 4, i+3, this.replaceStr((String)hm.get("<#Tstp_disp#>"),replaceFlag), hash);
				setString(sheet, 5, i+3, this.replaceStr((String)hm.get("<#Tsct_disp#>"),replaceFlag), hash);
				setString(sheet, 6, i+3, this.replaceStr((String)hm.get("<#Tsdr_disp#>"),replaceFlag), hash);
				setString(sheet, 7, i+3, this.replaceStr((String)hm.get("<#Crsp#>"),replaceFlag), hash);
				setString(sheet, 8, i+3, this.replaceStr((String)hm.get("<#Cfin#>"),replaceFlag), hash);
				setString(sheet, 9, i+3, this.replaceStr((String)hm.get("<#Cfrc_disp#>"),replaceFlag), hash);
				setString(sheet, 10, i+3, this.replaceStr((String)hm.get("<#Tcac#>"),replaceFlag), hash);
				setString(sheet, 11, i+3, this.replaceStr((String)hm.get("<#Tcit_disp#>"),replaceFlag), hash);
				setString(sheet, 12, i+3, this.replaceStr((String)hm.get("<#Tcid#>"),replaceFlag), hash);
				setString(sheet, 13, i+3, this.replaceStr((String)hm.get("<#Tcnm#>"),replaceFlag), hash);
				setString(sheet, 14, i+3, this.replaceStr((String)hm.get("<#Crtp_disp#>"),replaceFlag), hash);
				setString(sheet, 15, i+3, this.replaceStr((String)hm.get("<#Crat#>"),replaceFlag), hash);
				setString(sheet, 16, i+3, this.replaceStr((String)hm.get("<#Usd_amt#>"),replaceFlag), hash);
				setString(sheet, 17, i+3, this.replaceStr((String)hm.get("<#Ticd#>"),replaceFlag), hash);
				setString(sheet, 18, i+3, this.replaceStr((String)hm.get("<#agent_name#>"),replaceFlag), hash);
				setString(sheet, 19, i+3, this.replaceStr((String)hm.get("<#arent_card_no#>"),replaceFlag), hash);
				setString(sheet, 20, i+3, this.replaceStr((String)hm.get("<#remark#>"),replaceFlag), hash);
			}

		    WritableFont wfont = new WritableFont(WritableFont.createFont("宋体"),11);
		    WritableCellFormat font = new WritableCellFormat(wfont);
		    
		    // The footer sits at row size+4, leaving row size+3 blank; with three entries the data
		    // ends at row 5, row 6 stays empty and the captions go on row 7. With an empty list
		    // the footer lands on row 4. Each caption span (columns 0-3, 7-8, 9-10 and 12-13) is
		    // merged first, and the caption is then written into its leftmost cell.
		    sheet.mergeCells(0, list.size()+4, 3, list.size()+4);
			setString2(sheet, 0, list.size()+4, "填表人及联系电话",font);
			
			sheet.mergeCells(7, list.size()+4, 8, list.size()+4);
			setString2(sheet, 7, list.size()+4, "负责人",font);
			
			sheet.mergeCells(9, list.size()+4, 10, list.size()+4);
			setString2(sheet, 9, list.size()+4, "（盖章）",font);
			
			sheet.mergeCells(12, list.size()+4, 13, list.size()+4);
			setString2(sheet, 12, list.size()+4, "填报日期",font);
			
			// Sets the list sheet to landscape printing.
			SheetSettings setting = sheet.getSettings();
			setting.setOrientation(PageOrientation.LANDSCAPE);
			
			book.write();

		} catch (Exception e) {
			logger.error("-----------------------has some errors when meke excel file! ");
			e.printStackTrace();
		} finally {
			if (rwb != null) {
				rwb.close();
			}
			if (book != null) {
				try {
					book.close();
				} catch (Exception e) {
					logger.error("-----------------------WritableWorkbook close failed! ");
					e.printStackTrace();
				}
			}
			if (is != null) {
				try {
					is.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return path;
	}

}
