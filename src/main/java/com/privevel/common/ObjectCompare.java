/*
 * Moves String properties between beans and a delimited text form by reflection, pairing each
 * String field declared on the runtime class with its public getX or setX method; superclass
 * fields are not scanned. ObjectToFormatStr and StrToFormatObject are inverses when given the same
 * two separators, and ObjCompare overwrites the target fields whose values match the source. Any
 * reflection failure is printed and stops processing of the remaining fields.
 */
package com.privevel.common;

import com.privevel.common.util.StringUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ObjectCompare {

	/**
	 * Appends name, formatValue, value and formatField for each String field; for example, fields
	 * a="1" and b="x" with "=" and ";" give "a=1;b=x;".
	 */
	public static String ObjectToFormatStr(Object obj,String formatValue,String formatField){
		  
		StringBuffer sb = new StringBuffer();
		try{
		  Class c = obj.getClass();
		  Field[] fields = c.getDeclaredFields();
		  Method method = null;
		  for(int i=0; i<fields.length; i++){
			  String tempField = fields[i].getName();
	          String getMethod = "get"+ tempField.substring(0,1).toUpperCase() + tempField.substring(1);
	          String fil = fields[i].getType().getName();
	          
	          if(fil.equals("java.lang.String")){
	        	  Method getMothod = c.getMethod(getMethod);
	              Object value = getMothod.invoke(obj );
		          sb.append(fields[i].getName());
		          sb.append(formatValue);
		          sb.append(StringUtils.null2String((String)value));
		          sb.append(formatField);
	          }
	          
		  }
		}catch(Exception e){
			e.printStackTrace();
		}
		return sb.toString();
	}
	
	
	public static Object StrToFormatObject(Object obj,String str,String formatValue,String formatField){
		  
		try{
		  Class c = obj.getClass();
		  // Both separators are regular expressions for String.split, so characters such as "|" or
		  // "." need escaping. Limit -1 keeps empty pieces, and the empty piece after the last
		  // formatField is skipped because it lacks formatValue.
		  String [] fields = str.split(formatField,-1);
		  for(int i=0; i<fields.length; i++){
			  if(fields[i].indexOf(formatValue)>-1){
				  String[] field = fields[i].split(formatValue,-1);
				  
				  String setMethod = "set"+ field[0].substring(0,1).toUpperCase() + field[0].substring(1);
			      // Only the text between the first and second occurrence of formatValue becomes
			      // the value.
			      String value = field[1];
			      
		          Method setMothod = c.getMethod(setMethod,String.class);
		          setMothod.invoke(obj , value );
			  }
		  }
		}catch(Exception e){
			e.printStackTrace();
		}
		return obj;
	}
	
	public static void ObjCompare(Object target,Object source,String str) {
		
		try{
			 Class ctarget = target.getClass();
			 Class csource = source.getClass();
			 
			 Field[] fields = ctarget.getDeclaredFields();
			 for(int i=0; i<fields.length; i++){
				 String tempField = fields[i].getName();
				 String setMethod = "set"+ tempField.substring(0,1).toUpperCase() + tempField.substring(1);
				 String getMethod = "get"+ tempField.substring(0,1).toUpperCase() + tempField.substring(1);
				 String fil = fields[i].getType().getName();
				 if(fil.equals("java.lang.String")){
			          
					  Method getTargetMothod = ctarget.getMethod(getMethod);
					  Object targetValue = StringUtils.null2String((String)getTargetMothod.invoke(target ));
					  
					  Method getSourceMothod = csource.getMethod(getMethod);
					  Object sourceValue = StringUtils.null2String((String)getSourceMothod.invoke(source ));
					  
					  Method setMothod = ctarget.getMethod(setMethod,String.class);
					  // A field whose values are equal on both sides after null2String is replaced
					  // in target with str; a differing field keeps the target's value. source
					  // must offer the same getX methods as the target.
					  if(targetValue.equals(sourceValue)){
						  setMothod.invoke(target,str );
					  }
					  
				  }
			 }
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
}
