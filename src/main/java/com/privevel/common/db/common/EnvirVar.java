/*
 * Holds the system configuration and derives a root path prefix from its root_path property.
 */
package com.privevel.common.db.common;

import com.privevel.common.properties.XMLProperties;

import org.apache.commons.lang.StringUtils;

public class EnvirVar
{
	private XMLProperties sysConfig;

	public String getROOT_PATH()
	{
		String root = "";
		// sysConfig must be set first; an empty or absent property yields "", while "app" yields
		// "/app".
		if (StringUtils.isNotEmpty(sysConfig.getProperty("root_path")))
		{
			root = "/" + sysConfig.getProperty("root_path");
		}
		return root;
	}

	public XMLProperties getSysConfig()
	{
		return sysConfig;
	}

	public void setSysConfig(XMLProperties sysConfig)
	{
		this.sysConfig = sysConfig;
	}

}
