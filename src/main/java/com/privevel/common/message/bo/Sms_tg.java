/*
 * Saves an internal message in one sqlMap transaction: after argument checks it inserts one row
 * per receiver, then one sender row carrying the joined receiver names, and commits. Errors after
 * validation are printed and reported as false; validation errors are thrown.
 */
package com.privevel.common.message.bo;

import com.privevel.common.base.BaseAction;
import com.privevel.common.message.dto.T01_sms;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class Sms_tg extends BaseAction{
	
	public boolean insert_sms(String smstitle,String smscontent,String sender,List receiver,String smstimer)
			 
    throws Exception {
		 // Content may be blank; only title, sender, timer and a non-empty receiver list are
		 // required, and violations throw instead of returning false.
		 if(StringUtils.isBlank(smstitle)
						|| StringUtils.isBlank(sender)
						|| receiver == null
						|| receiver.size() <= 0
						|| StringUtils.isBlank(smstimer))
			 throw new Exception("参数有误，请检查！");
		 
		try{
            // 事务开始
            sqlMap.startTransaction();
            T01_sms t01_sms = new T01_sms();
            // Maps user keys to display names; a key missing from the cache appends the text
            // "null" to the display string.
            Map userMap = cm.getMapFromCache("t00_user");	
            String receiver_disp="";
            // One key is shared by every receiver row and the sender row, since the same object is
            // reused.
            String smskey = getSequenceNextVal("T01_sms__smskey");
            t01_sms.setSmskey(smskey);
            t01_sms.setIsread("0");
            t01_sms.setStatus("1");
            int list_size = receiver.size();
            for(int i=0;i<list_size;i++)
            {
            	// Example: receivers "u1","u2" named "A","B" give "A,B", with no trailing comma.
            	if(i==list_size-1)
            	{
            		receiver_disp = receiver_disp + (String)userMap.get(receiver.get(i));
            	}
            	else
            	{
            		receiver_disp = receiver_disp + (String)userMap.get(receiver.get(i)) + ",";
            	}
    			t01_sms.setUsername((String) receiver.get(i));
    			int n = sqlMap.update("insertT01_sms_person",t01_sms);
    			// Throwing skips the commit, so endTransaction in the finally block leaves earlier
    			// inserts uncommitted.
    			if(n<=0)
    			{
    				throw new Exception("插入失败，请检查！");
    			}
            }
            // The sender row reuses the object with username switched from the last receiver to
            // the sender.
            t01_sms.setUsername(sender);
            t01_sms.setSender(sender);
            t01_sms.setReceiver_disp(receiver_disp);
            t01_sms.setSmstitle(smstitle);
            t01_sms.setSmscontent(smscontent);
            t01_sms.setSendtype("0");            
            t01_sms.setFlag("1");
            t01_sms.setSmstimer(smstimer);
            
            int i = sqlMap.update("insertT01_sms",t01_sms);
			if(i<=0)
			{
				throw new Exception("插入失败，请检查！");
			}
            // 执行批量操作
            sqlMap.executeBatch();
            // 操作提交
            sqlMap.commitTransaction();
			
		}catch(Exception e){
	        // The exception is printed and swallowed, so callers see only false.
	        e.printStackTrace();
	        return false;
	    }finally{
	        // Failures while ending the transaction are ignored.
	        try{
	            // 结束事务
	            sqlMap.endTransaction();
	        }catch(Exception e){}
	    }
	    return true;
}
}
