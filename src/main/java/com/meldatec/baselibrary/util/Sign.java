/*
 * Hashes a string with MD5 after appending a fixed suffix and returns the digest as lowercase hex.
 */
package com.meldatec.baselibrary.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Sign {
    /**
     * 对字符串加后缀后取md5
     *
     * @param str
     * @return
     */
    public static String strToMd5(String str) {
        byte resultByte[] = new byte[0];
        str = str + "mengchuang";
        byte[] strByte = str.getBytes();

        try {
            // If MD5 is unavailable, resultByte stays empty and "" is returned.
            resultByte = MessageDigest.getInstance("MD5").digest(strByte);
        } catch (NoSuchAlgorithmException e) {
            MyLog.w("MD5", "md5 error");
            MyLog.d("MD5", e.toString());
        }

        StringBuilder builder = new StringBuilder();
        for (byte aResultByte : resultByte) {
            // Masking with 0xff maps the signed byte to 0–255, and values below 16 get a leading
            // zero, so 0x0a prints as "0a" and a full digest gives 32 characters.
            int word = aResultByte & 0xff;
            if (word < 16) {
                builder.append("0");
            }
            builder.append(Integer.toHexString(word));
        }
        return builder.toString();
    }
}
