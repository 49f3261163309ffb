/*
 * Carries one query-execution entry between layers as a plain bean extending BaseDTO. It holds
 * flags, a record status, an execution sequence number, one SQL key or an array of keys, the SQL
 * text, a plan key, a parameter code and a sequence string. The accessors only store and return
 * values; nothing validates a value or ties one field to another.
 */
package com.privevel.impfile.avp.dto;

import com.privevel.common.base.BaseDTO;

public class T02_tp_exec_qry extends BaseDTO {
	
	/**
	 * Starts as "1" while every other string field starts empty. ismainquery_disp is never derived
	 * from this value here, so a caller that changes one must set the other itself.
	 */
	private String ismainquery="1";
	private String ismainquery_disp="";
	private String recstat="";
	/**
	 * Starts at zero rather than null, but setExecseq accepts null, after which getExecseq returns
	 * null and unboxing that result throws.
	 */
	private Integer execseq=new Integer(0);
	private String execsqlkey="";
	private String[] execsqlkeys={};
	private String execsql="";
	private String tplakey="";
	private String parmcd="";
	private String seq="";
	
	

    /**
    *  get method
    */
    public String getParmcd() {
        return this.parmcd;
    }

    /**
    *  set method
    */
    public void setParmcd(String parmcdStr) {
    	this.parmcd = parmcdStr;
    }
    
	public void setIsmainquery(String ismainqueryStr) {
		this.ismainquery = ismainqueryStr;
	}

	public String getIsmainquery() {
		return ismainquery;
	}

	public void setRecstat(String recstatStr) {
		this.recstat = recstatStr;
	}

	public String getRecstat() {
		return recstat;
	}

	// Property : execseq 
      public void setExecseq(Integer iexecseq) {
      	this.execseq  = iexecseq;
      	
      }
      public Integer getExecseq() {
      	return this.execseq ;
      }
      
        // Property : execsqlkey 
        public String getExecsqlkey() {
            return this.execsqlkey;
        }
        
        /**
        *  set method
        */
        public void setExecsqlkey(String execsqlkeyStr) {
        	this.execsqlkey = execsqlkeyStr;
        }
        
        // Property : seq 
        public String getSeq() {
            return this.seq;
        }

        /**
        *  set method
        */
        public void setSeq(String seqStr) {
        	this.seq = seqStr;
        }
        
     // Property : execsql 
        public String getExecsql() {
            return this.execsql;
        }
        
         /**
        *  set method
        */
        public void setExecsql(String execsqlStr) {
          this.execsql = execsqlStr;
        }
      
      public void setTplakey(String tplakeyStr) {
          this.tplakey = tplakeyStr;
      }
      
      // 查询方案的Key
      public String getTplakey() {
          return this.tplakey;
      }
      
      public String getIsmainquery_disp() {
  		return ismainquery_disp;
  	}
  	public void setIsmainquery_disp(String ismainqueryDisp) {
  		ismainquery_disp = ismainqueryDisp;
  	}
	public String[] getExecsqlkeys() {
		return execsqlkeys;
	}
	/**
	 * Stores the caller's array itself, so later writes to that array show through getExecsqlkeys.
	 */
	public void setExecsqlkeys(String[] execsqlkeys) {
		this.execsqlkeys = execsqlkeys;
	}
     
      
      
}
