package com.privevel.common.util;

/**
 * Length-limited truncation of strings.
 */
public class InterceptString {

    /**
     * Cuts the string to at most len characters.
     */
    public static String splitString(String str, int len) {
        if (str == null || str.length() <= len) {
            return str;
        }
        return str.substring(0, len);
    }
}
