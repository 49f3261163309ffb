package com.privevel.common.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * String helpers: null handling, splitting on whole separators and plain replacing.
 */
public class StringUtils {

    /** Characters used by getRandomString. */
    private static final String RANDOM_CHARS =
            "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    private static final Random RANDOM = new Random();

    /**
     * True when the string is null, empty or only whitespace.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * Returns "" for null, otherwise the string itself.
     */
    public static String null2String(String str) {
        return str == null ? "" : str;
    }

    /**
     * Returns "" for null, otherwise obj.toString().
     */
    public static String nullObject2String(Object obj) {
        return obj == null ? "" : obj.toString();
    }

    /**
     * Returns 0 for null, otherwise the int value.
     */
    public static int nullObject2int(Integer num) {
        return num == null ? 0 : num.intValue();
    }

    /**
     * Parses an int; empty text or text that is not a number gives defaultValue.
     */
    public static int nullObject2int(String str, int defaultValue) {
        if (isEmpty(str)) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Parses a long; empty text gives 0.
     */
    public static long null2Long(String str) {
        return isEmpty(str) ? 0L : Long.parseLong(str.trim());
    }

    /**
     * Splits on the separator taken as a whole string (not a regex), keeping empty tokens:
     * split("a$$b$$", "$$") is {"a", "b", ""}. null gives an empty array.
     */
    public static String[] split(String str, String separator) {
        List list = splitStr(str, separator);
        return (String[]) list.toArray(new String[list.size()]);
    }

    /**
     * Same as split, but returns the tokens as a List of Strings.
     */
    public static List splitStr(String str, String separator) {
        List list = new ArrayList();
        if (str == null) {
            return list;
        }
        if (separator == null || separator.length() == 0) {
            list.add(str);
            return list;
        }
        int start = 0;
        int pos;
        while ((pos = str.indexOf(separator, start)) >= 0) {
            list.add(str.substring(start, pos));
            start = pos + separator.length();
        }
        list.add(str.substring(start));
        return list;
    }

    /**
     * Replaces every occurrence of oldStr by newStr (plain text, not a regex).
     */
    public static String replaceString(String str, String oldStr, String newStr) {
        return str == null ? null : str.replace(oldStr, newStr);
    }

    /**
     * Replaces every occurrence of oldStr by newStr (plain text, not a regex).
     */
    public static String strReplace(String str, String oldStr, String newStr) {
        return replaceString(str, oldStr, newStr);
    }

    /**
     * Removes special characters: keeps only letters (including CJK), digits and "_".
     */
    public static String StringFilter(String str) {
        return str == null ? null : str.replaceAll("[^\\p{L}\\p{N}_]", "");
    }

    /**
     * Cuts the string to at most len characters.
     */
    public static String subStr(String str, int len) {
        if (str == null || str.length() <= len) {
            return str;
        }
        return str.substring(0, len);
    }

    /**
     * Random string of len letters and digits.
     */
    public static String getRandomString(int len) {
        StringBuffer sb = new StringBuffer(len);
        for (int i = 0; i < len; i++) {
            sb.append(RANDOM_CHARS.charAt(RANDOM.nextInt(RANDOM_CHARS.length())));
        }
        return sb.toString();
    }
}
