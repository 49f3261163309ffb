package com.privevel.common.workflow.client;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

import org.apache.commons.beanutils.MethodUtils;
import org.apache.commons.lang.StringUtils;

public class WorkFlowCommon {
	
	public static final int INIT_WF_ID = -1;                              // default entry_id
	public static final int INIT_ACT_ID = 1000;                           // default action_id
	public static final int INIT_STEP_ID = 10;                            // default step_id
	public static final int INIT_SA_ID = 10;                              // default sa_id
	public static final int SEQ_INTERVAL = 1;                             // id interval
	
	// Map key or value
	public static final String KEY = "key";
	public static final String VALUE = "value";
	
	// handle type
	public static final String HANDLE_NEW = "NEW";
	public static final String HANDLE_EDIT = "EDIT";
	public static final String HANDLE_INIT = "INIT";
	public static final String HANDLE_SAVE = "SAVE";
	public static final String HANDLE_ACTION = "ACTION";                     // use for Action Operation
	public static final String HANDLE_DEFAULT = "DEFAULT";                   // use for Edit except Action
	
	// Web attributes
	public static final String WEB_TARGET = "target";                        // use for Web Page Transfer
	public static final String WEB_WF_NAME = "WORKFLOW_NAME";                // use to record Workflow Name
	public static final String WEB_FORM_MAP = "FORM_MAP";                    // use to record Form Map Data
	public static final String WEB_WF_MODE = "WORKFLOW_MODE";                // use to record Workflow Handle Type
	public static final String WEB_WF_FIELD = "WORKFLOW_FIELD";              // use to record Workflow Field Name
	public static final String WEB_WF_ID = "WORKFLOW_ID";                    // use to record Workflow Id
	public static final String WEB_ACT_ID = "ACTION_ID";                     // use to record Action Id except Home 
	public static final String WEB_TARGET_NAME = "TARGET_NAME";
	public static final String WEB_ACT = "ACTION";
	
	// record workflow operator information
	public static final String W_OPT_USER = "W_OPT_USER";
	public static final String W_OPT_USERNAME = "W_OPT_USERNAME";
	public static final String W_OPT_DATE = "W_OPT_DATE";
	public static final int W_OPT_SIZE = 2000;								 // record workflow operator maximum size
	
	/**
	 * chang Map to Array
	 * 
	 * @param map
	 * 
	 * @param type
	 * 
	 * @return res
	 */
	public static Object[] mapToArray(Map map, String type) {
		// Order follows the map's own iteration order. Any type other than KEY returns values. An
		// empty map gives an empty array.
		Object[] res;
		res = new Object[map.size()];
		Iterator ite = map.entrySet().iterator();
		Map.Entry entry;
		for (int i = 0; i < res.length; i++) {
			entry = (Map.Entry)ite.next();
			if (KEY.equals(type)) {
				res[i] = entry.getKey();
			} else {
				res[i] = entry.getValue();
			}
		}
		return res;
	}
	
	/**
	 * remove null and spance value
	 * 
	 * @param map
	 * 
	 * @return map
	 */
	public static Map removeNull(Map map) {
		// Removes through the iterator, so the map must support Iterator.remove and
		// Entry.setValue. Changes and returns the same map.
		Iterator ite = map.entrySet().iterator();
		Map.Entry entry = null;
        while (ite.hasNext()) {
           entry = (Map.Entry) ite.next();
           if (entry.getValue() == null) {
        	   ite.remove();
           } else if (StringUtils.isEmpty(entry.getValue().toString().trim())) {
        	   entry.setValue("");
           }
        }
		return map;
	}
	
	/**
	 * output excel by bpm
	 * 
	 * @param sheetName
	 * 
	 * @param empty
	 * 
	 * @param objLists
	 * 
	 * @return res
	 * 
	 * @throws IOException
	 * @throws RowsExceededException
	 * @throws WriteException
	 * @throws NoSuchMethodException 
	 * @throws InvocationTargetException 
	 * @throws IllegalAccessException 
	 */
	public static byte[] OutputExcel(String sheetName, Map empty, Collection objLists) 
	    throws IOException, RowsExceededException, WriteException, NoSuchMethodException, IllegalAccessException, InvocationTargetException {
		// The empty map defines the columns: keys name bean properties and values are header
		// labels, all in the map's iteration order.
		OutputStream os = new ByteArrayOutputStream();
        WritableWorkbook book = Workbook.createWorkbook(os);
        WritableSheet sheet = book.createSheet(sheetName, 0);
        // write header
        List descList = new ArrayList();
        Label label = null;
        
        Map.Entry entry = null;
        Iterator ite = empty.entrySet().iterator();
        
        int row = 0;
        int col = 0;
        while (ite.hasNext()) {
        	entry = (Map.Entry) ite.next();
        	// Incremented before use, so column 0 stays empty and the first header goes into
        	// column 1.
        	col ++;

        	label = new Label(col, row, (String)entry.getValue());
        	descList.add(entry.getKey());
        	sheet.addCell(label);
        }
        
        // write data
        ite = objLists.iterator();
        
        Iterator ite2 = null; 
        String colData = null;
        String colName = null;
        Object obj = null;
        while (ite.hasNext()) {
        	// Row 0 holds the header, so data starts at row 1.
        	row ++;
        	col = 0;
        	obj = ite.next();
        	ite2 = descList.iterator();
        	while (ite2.hasNext()) {
        	    colName = (String) ite2.next();
        	    // The getter name is built from the lowercased key, e.g. "WORK_DAY" becomes
        	    // "getWork_day". It must be a public no-arg method returning String, otherwise the
        	    // cast fails.
        	    colData = (String) MethodUtils.invokeExactMethod(obj, "get" + StringUtils.capitalize(colName.toLowerCase()), new Object[0]);
                col++;
                label = new Label(col, row, colData);
                sheet.addCell(label);
        	}
        }
        
        // The workbook must be written and closed before the bytes are taken, or the array is
        // incomplete.
        book.write();
        book.close();
        os.close();
		byte[] res = ((ByteArrayOutputStream)os).toByteArray();
        
        return res;
	}
	
	/**
	 * Output file by bpm
	 * 
	 * @param res
	 * 
	 * @param fileName
	 * 
	 * @param bytes
	 * 
	 * @throws IOException
	 */
	public static void getFile(HttpServletResponse res, String fileName, byte[] bytes) throws IOException {
	    // Clears any buffered content and headers so the download carries only these bytes.
	    res.reset();  
	    res.setContentType  ("application/x-download");      
	    // Encoded so non-ASCII names fit in the header. URLEncoder turns spaces into '+'.
	    fileName = URLEncoder.encode(fileName,"UTF-8");  
	    res.addHeader("Content-Disposition","attachment;filename=" + fileName);
	    OutputStream os = res.getOutputStream();
	    os.write(bytes);
	    os.flush();
	    // Closes the response stream, so nothing can be written to the response afterwards.
	    os.close();
	}
	
}
