package com.privevel.common.util;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * MD5 digest of strings.
 */
public class MD5 {

    /**
     * MD5 of the UTF-8 bytes of the string, as 32 lower-case hex characters.
     */
    public String toDigest(String str) {
        return DigestUtils.md5Hex(str);
    }
}
