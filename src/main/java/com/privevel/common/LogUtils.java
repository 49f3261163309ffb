package com.privevel.common;

import org.apache.log4j.Logger;

/**
 * Thin wrapper around log4j, so that classes obtain their logger in one place.
 */
public class LogUtils {

    /**
     * Returns the log4j logger with the given name.
     *
     * @param name logger name, usually a class name
     * @return Logger
     */
    public static Logger getLogger(String name) {
        return Logger.getLogger(name);
    }

    /**
     * Returns the log4j logger named after the given class.
     *
     * @param clazz class whose name is used
     * @return Logger
     */
    public static Logger getLogger(Class clazz) {
        return Logger.getLogger(clazz);
    }
}
