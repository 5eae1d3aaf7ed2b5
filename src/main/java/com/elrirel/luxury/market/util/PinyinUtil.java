/*
 * Maps the first character of a string to an uppercase initial. ASCII letters pass straight
 * through. Any other character is turned into a two-byte GB code by gbCode, then placed in the
 * BOUNDARIES table, whose matching index picks the letter from LETTERS.
 */
package com.elrirel.luxury.market.util;

import java.nio.charset.Charset;

/**
 * 汉字拼音首字母，用于品牌按字母分组排序。
 * 没有引入拼音库：GB2312 一级汉字（0xB0A1-0xD7F9）按拼音排序，这里用各字母第一个汉字的区位码作分界表，
 * 查出首字母。二级汉字按部首排序、查不出，和其它非字母字符一样归入 "#"。
 */
public class PinyinUtil {

    private static final String OTHER = "#";

    /**
     * 各首字母的第一个一级汉字的 GB2312 编码（没有 I、U、V 开头的拼音）
     */
    private static final int[] BOUNDARIES = {
            0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7,
            0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6,
            0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1
    };
    /**
     * Parallel to BOUNDARIES: LETTERS[i] covers codes from BOUNDARIES[i] up to the next boundary,
     * so both arrays must keep 23 entries in the same order.
     */
    private static final char[] LETTERS = {
            'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J',
            'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S',
            'T', 'W', 'X', 'Y', 'Z'
    };
    /**
     * 一级汉字区之后的第一个编码
     */
    private static final int LEVEL1_END = 0xD7FA;

    /**
     * 字符串第一个字的首字母（大写）；英文字母直接取大写，查不出时返回 "#"
     */
    public static String getFirstLetter(String text) {
        if (text == null || text.trim().length() == 0) {
            return OTHER;
        }
        // Trimming first means leading spaces do not turn a valid name into "#".
        char c = text.trim().charAt(0);
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            return String.valueOf(Character.toUpperCase(c));
        }
        int code = gbCode(c);
        // Codes outside the level-one range fall to "#", and so does the 0 that gbCode returns on
        // failure.
        if (code < BOUNDARIES[0] || code >= LEVEL1_END) {
            return OTHER;
        }
        // Scans from the highest boundary down and takes the first one not above the code; for
        // example 0xB0C5 fails every check down to index 1, then equals BOUNDARIES[1], so it gives
        // 'B'.
        for (int i = BOUNDARIES.length - 1; i >= 0; i--) {
            if (code >= BOUNDARIES[i]) {
                return String.valueOf(LETTERS[i]);
            }
        }
        return OTHER;
    }

    /**
     * 汉字的 GB2312 编码（GBK 对 GB2312 内的字编码相同）；不能编码时返回 0
     */
    private static int gbCode(char c) {
        try {
            // GB2312 is preferred; GBK is the fallback when the runtime lacks it.
            Charset charset = Charset.isSupported("GB2312") ? Charset.forName("GB2312") : Charset.forName("GBK");
            byte[] bytes = String.valueOf(c).getBytes(charset);
            // Characters that encode to one byte, including the '?' substitute for unmappable
            // ones, are rejected here.
            if (bytes.length != 2) {
                return 0;
            }
            // Masking with 0xFF undoes Java's signed bytes; high byte first, so bytes B0 and A1
            // give 0xB0A1.
            return ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF);
        } catch (Exception e) {
            return 0;
        }
    }
}
