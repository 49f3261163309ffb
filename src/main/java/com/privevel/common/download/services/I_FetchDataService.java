package com.privevel.common.download.services;

import java.io.File;

/**
 * Returns a File for the given serial id. Failures can surface as any Exception.
 */
public interface I_FetchDataService {

	/**
	 * 
	 * @param idParameter 流水id
	 * @return
	 * @throws Exception 
	 */
public File execute(String idParameter) throws Exception;
}
