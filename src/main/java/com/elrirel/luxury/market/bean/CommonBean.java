/*
 * Shares static values across the process: an image path fixed at class load, plus a nickname and
 * a bitmap that stay null until assigned.
 */
package com.elrirel.luxury.market.bean;

import android.graphics.Bitmap;
import android.os.Environment;

public class CommonBean {

    public static String IMAGE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/HMG/Camera/";

    public static String NICKNAME;

    public static Bitmap M_BITMAP;
}
