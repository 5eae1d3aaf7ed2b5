/*
 * Uses one shared Random to make four-digit codes.
 */
package com.common.sdk.utils;

import java.util.Random;

/**
 * 时间相关工具
 */
public class DateUtils {

    private static final Random RANDOM = new Random();

    private DateUtils() {
    }

    /**
     * 随机的四位数（1000 到 9999），用作时间戳的偏移量：加到 13 位毫秒时间戳上，再接在其后，
     * 接收方取末四位即得偏移量
     */
    public static long randomCode() {
        // nextInt(9000) yields 0 to 8999: a draw of 0 gives 1000 and a draw of 8999 gives 9999.
        return 1000 + RANDOM.nextInt(9000);
    }

}
