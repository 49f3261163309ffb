package com.privevel.common.util;

import java.nio.charset.StandardCharsets;

/**
 * Base64 text conversion of strings, using UTF-8 for the bytes.
 */
public class Base64 {

    /**
     * Decodes Base64 text back to the original string.
     */
    public String decodeBase64(String str) {
        return new String(org.apache.commons.codec.binary.Base64.decodeBase64(str), StandardCharsets.UTF_8);
    }

    /**
     * Encodes a string as Base64 text on a single line.
     */
    public static String encodeBase64(String str) {
        return org.apache.commons.codec.binary.Base64.encodeBase64String(str.getBytes(StandardCharsets.UTF_8));
    }
}
