package com.privevel.common.download.services;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Repeats the interface methods as abstract and adds no behaviour, so a concrete subclass must
 * implement every one. getFileNameList declares Throwable, so callers must catch Throwable.
 */
public abstract class BaseEtlFileService implements I_EtlFileService {
	/**
	 * 登录ftp
	 * @return true 登录成功 false 登录失败
	 */
	public abstract boolean login();
	/**
	 * 退出
	 */
	public abstract void logout();
	/**
	 * 
	 * @param path ftp地址
	 * @param tmppath 本地路径
	 * @return 保存到本地的文件对象
	 */
	public abstract File downLoadFile( String path ,String tmppath );
	
	/**
	 * 删除指定目录下指定文件
	 * @param pathname ftp的绝对地址
	 * @param filename 要删除的文件名
	 * @return 是否删除成功
	 * @throws Exception 
	 */
	public abstract boolean delFile(String pathname,String filename) throws Exception; 
	
	/**
	 * 返回ftp上的文件名列表
	 * @param remotePath ftp地址
	 * @return 文件名列表
	 * @throws Throwable
	 * @throws IOException
	 */
	public abstract List<String> getFileNameList(String remotePath) throws Throwable, IOException;
}
