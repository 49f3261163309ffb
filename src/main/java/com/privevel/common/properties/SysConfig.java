/*
 * Parses sysconfig.xml from the classpath on the first getProperty call and keeps it for later
 * calls. The method is synchronized, so concurrent first calls parse the file once.
 */
package com.privevel.common.properties;

import org.springframework.core.io.ClassPathResource;

/**
 * システム設定のstatic窓口: the same settings file as the sysConfig bean.
 */
public class SysConfig {

    /**
     * 設定ファイル名(classpath).
     */
    public static final String CONFIG_FILE = "sysconfig.xml";

    private static XMLProperties properties = null;

    /**
     * 設定値を取得.
     */
    public static synchronized String getProperty(String name) throws Exception {
        // If loading throws, properties stays null and the next call tries again.
        if (properties == null) {
            properties = new XMLProperties(new ClassPathResource(CONFIG_FILE));
        }
        return properties.getProperty(name);
    }
}
