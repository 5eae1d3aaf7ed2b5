/*
 * Computes the MD5 digest of a string's bytes and returns it as a 32-character uppercase
 * hexadecimal string.
 */
package com.elrirel.luxury.market.util;

import java.security.MessageDigest;

public class MD5Util {

    public static final String TAG = MD5Util.class.getSimpleName();

    public static String md5(String plainText) {
        String re_md5 = null;
        try {
            StringBuffer result = new StringBuffer();
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so non-ASCII input hashes according to
            // that charset.
            md.update(plainText.getBytes());
            byte b[] = md.digest();

            int i;
            for (int offset = 0; offset < b.length; offset++) {
                i = b[offset];
                // Java bytes are signed, so negative values are shifted into 0..255, e.g. -1
                // becomes 255 and prints as "ff".
                if (i < 0)
                    i += 256;
                // Values below 16 get a leading zero, e.g. 10 becomes "0a", keeping two characters
                // per byte.
                if (i < 16)
                    result.append("0");
                result.append(Integer.toHexString(i));
            }
            re_md5 = result.toString().toUpperCase();
        } catch (Exception e) {
        }
        // Stays null if any step throws, e.g. a null plainText.
        return re_md5;
    }
}
