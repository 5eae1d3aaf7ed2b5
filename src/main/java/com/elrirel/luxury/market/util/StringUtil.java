/*
 * Null-safe emptiness checks for strings, collections, maps and arrays, a money formatter that
 * hands thousands grouping to StringUtils, and a random digit generator.
 */
package com.elrirel.luxury.market.util;

import java.text.DecimalFormat;
import java.util.Collection;
import java.util.Map;
import java.util.Random;

/**
 * 字符工具类
 */
public class StringUtil {

    private static final String TAG = StringUtil.class.getSimpleName();
    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    public static boolean isNotEmpty(Object str) {
        return !isEmpty2(str);
    }

    /**
     * Since String is a CharSequence, the CharSequence branch handles every string by length
     * alone, so "  " counts as not empty here.
     */
    public static boolean isEmpty2(Object obj) {
        if (obj == null)
            return true;
        if (obj instanceof CharSequence)
            return ((CharSequence) obj).length() == 0;
        if (obj instanceof String) {
            return ((String) obj).trim().length() == 0;
        }
        if (obj instanceof Collection)
            return ((Collection<?>) obj).isEmpty();
        if (obj instanceof Map)
            return ((Map<?, ?>) obj).isEmpty();
        // An array counts as empty if it has no elements or every element is empty by these same
        // rules, e.g. {null, ""} is empty but {null, "a"} is not. Primitive arrays are not
        // Object[] and fall through to false.
        if (obj instanceof Object[]) {
            Object[] object = (Object[]) obj;
            if (object.length == 0) {
                return true;
            }
            boolean empty = true;
            for (int i = 0; i < object.length; i++) {
                if (!isEmpty2(object[i])) {
                    empty = false;
                    break;
                }
            }
            return empty;
        }
        // Any other non-null value, such as an Integer, counts as not empty.
        return false;
    }

    public static boolean isBlank(String str) {
        // trim removes leading and trailing characters up to U+0020, so whitespace-only strings
        // count as blank.
        return (str == null || str.trim().length() == 0);
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    /**
     * Rounds to two decimals, splits off the last three characters as ".xx", and groups the
     * integer part. A ".00" fraction is dropped, e.g. "1234567.5" gives "1,234,567.50" and "1000"
     * gives "1,000". A non-numeric value throws NumberFormatException.
     */
    public static String formatMoney(String money) {
        if (!isBlank(money)) {
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            String result = decimalFormat.format(Double.valueOf(money));
            String decimal = result.substring(result.length() - 3, result.length());
            String result2 = result.substring(0, result.length() - 3);
            result2 = StringUtils.groupThousands(result2);
            if (".00".equals(decimal)) {
                return result2;
            }
            return result2 + decimal;
        } else {
            return "";
        }
    }

    /**
     * 随机生成数字
     */
    public static String randomDigits(int length) {
        // Each character is an independent digit 0-9, so leading zeros occur, e.g. length 4 may
        // give "0392". Zero or negative length returns "".
        try {
            if (length <= 0) {
                return "";
            }
            Random random = new Random();
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < length; i++) {
                stringBuffer.append(Integer.toString(random.nextInt(10)));
            }
            return stringBuffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

}
