package com.privevel.common.properties;

import java.io.File;

/**
 * システム初期情報.
 */
public class InitSystem {

    /**
     * アプリケーションのホームディレクトリ: the "data.dir_root" setting (templates lie
     * in its "template" folder), else the working folder.
     */
    public static String getSysHomeDir() {
        String home = null;
        try {
            home = SysConfig.getProperty("data.dir_root");
        } catch (Exception e) {
            home = null;
        }
        if (home == null || home.equals("")) {
            home = ".";
        }
        return new File(home).getAbsolutePath();
    }
}
