/*
 * Oracle update handler that takes all its behaviour from DefaultDbUpdate and adds only a logger.
 */
package com.privevel.common.db.results.oracle;

import com.privevel.common.db.results.DefaultDbUpdate;

import org.apache.log4j.Logger;

public class OracleUpdate extends DefaultDbUpdate {
	private static final Logger logger = Logger.getLogger(OracleUpdate.class); 
    
}
