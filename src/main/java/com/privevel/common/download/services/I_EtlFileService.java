package com.privevel.common.download.services;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * login reports failure by returning false, not by throwing. getFileNameList declares Throwable,
 * so any caller must catch Throwable.
 */
public interface I_EtlFileService {
	
	/**
	 * 登录ftp
	 * @return true 登录成功 false 登录失败
	 */
	public boolean login();
	/**
	 * 退出
	 */
	public void logout();
	/**
	 * 
	 * @param path ftp地址
	 * @param tmppath 本地路径
	 * @return 保存到本地的文件对象
	 */
	public File downLoadFile( String path ,String tmppath );
	
	/**
	 * 删除指定目录下指定文件
	 * @param pathname ftp的绝对地址
	 * @param filename 要删除的文件名
	 * @return 是否删除成功
	 * @throws Exception 
	 */
	public boolean delFile(String pathname,String filename) throws Exception; 
	
	/**
	 * 返回ftp上的文件名列表
	 * @param remotePath ftp地址
	 * @return 文件名列表
	 * @throws Throwable
	 * @throws IOException
	 */
	public List<String> getFileNameList(String remotePath) throws Throwable, IOException;
}
