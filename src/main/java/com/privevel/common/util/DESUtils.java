/*
 * Provides DES encryption and decryption of byte arrays, and of strings carried as lowercase hex.
 * The constructor fits the key to eight bytes through getKey and sets up one encrypting and one
 * decrypting Cipher, which every later call on the instance reuses. The string methods chain the
 * byte methods with the two hex converters, which reverse each other.
 */
package com.privevel.common.util;

import com.sun.crypto.provider.SunJCE;

import java.security.Key;
import java.security.Security;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DESUtils {
    private static final String defaultKey = "changeme";//默认加密

    private Cipher encryptCipher = null;
    private Cipher decryptCipher = null;

    /**
     * 将byte数组转换为表示16进制值的字符串， 如：byte[]{8,18}转换为：0812， 和public static byte[]
     * hexStringToByteArray(String hexString) 互为可逆的转换过程
     */
    public static String byteArrayToHexString(byte[] bytes) throws Exception {
        int len = bytes.length;
        StringBuffer sb = new StringBuffer(len*2);
        for (int i = 0; i < len; i++) {
            // Java bytes are signed, so a negative value is lifted into 0..255: byte -1 becomes
            // 255 and prints as ff, and 8 prints as 08 after the zero pad.
            int intTemp = bytes[i];
            //负数转换为正数
            while (intTemp < 0) {
                intTemp = intTemp + 256;
            }
            //小于0F的数需要在前面补0
            if (intTemp < 16) sb.append("0");
            sb.append(Integer.toString(intTemp, 16));
        }
        return sb.toString();
    }

    /**
     * 将表示16进制值的字符串转换为byte数组， 和public static String byteArrayToHexString(byte[]
     * bytes) 互为可逆的转换过程
     */
    public static byte[] hexStringToByteArray(String hexString) throws Exception {
        byte[] arrayTemp = hexString.getBytes();
        int len = arrayTemp.length;
        byte[] arrayOut = new byte[len / 2];
        // Reads two characters per output byte, so an odd-length string runs past its end at the
        // last pair and throws.
        for (int i = 0; i < len; i = i + 2) {
            String stringTemp = new String(arrayTemp, i, 2);
            int byteTemp = Integer.parseInt(stringTemp, 16);
            arrayOut[i / 2] = (byte) byteTemp;
        }
        return arrayOut;
    }

    public DESUtils() throws Exception {
        this(defaultKey);
    }

    /**
     * 构造函数，参数为字符串类型的密钥
     */
    public DESUtils(String stringKey) throws Exception {
        // Both ciphers get the same key and the bare algorithm name, so the provider's default
        // mode and padding apply to both directions alike.
        Security.addProvider(new SunJCE());
        Key key = getKey(stringKey.getBytes());
        //加密对象
        encryptCipher = Cipher.getInstance("DES");
        encryptCipher.init(Cipher.ENCRYPT_MODE, key);
        //解密对象
        decryptCipher = Cipher.getInstance("DES");
        decryptCipher.init(Cipher.DECRYPT_MODE, key);
    }


    /**
     * 加密字节数组，返回加密后的数据
     */
    public byte[] encrypt(byte[] data) throws Exception {
        return encryptCipher.doFinal(data);
    }


    /**
     * 加密字符串，返回加密后的16进制字符串
     */
    public String encrypt(String data) throws Exception {
        // The string is turned into bytes with the platform default charset, and decrypt(String)
        // rebuilds text with the same default, so a round trip relies on both sides sharing that
        // charset.
        return byteArrayToHexString(encrypt(data.getBytes()));
    }


    /**
     * 解密字节数组，返回解密后的数据
     */
    public byte[] decrypt(byte[] data) throws Exception {
        return decryptCipher.doFinal(data);
    }


    /**
     * 解密16进制字符串，返回解密后的字符串
     */
    public String decrypt(String data) throws Exception {
        return (new String(decrypt(hexStringToByteArray(data))));
    }



    /**
     * 根据字节数组生成密钥
     */
    public Key getKey(byte[] keyBytes) throws Exception {
        // Key bytes beyond the eighth are dropped, and a shorter key leaves the rest zero; for
        // example, a 5-byte key ends in three zero bytes.
        byte[] arrayTemp = new byte[8];
        /* 将密钥字节填入8字节数组，不足部分为0 */
        for (int i = 0; i < keyBytes.length && i < arrayTemp.length; i++) {
            arrayTemp[i] = keyBytes[i];
        }

        /* 生成密钥 */
        Key key = new SecretKeySpec(arrayTemp, "DES");
        return key;
    }
}
