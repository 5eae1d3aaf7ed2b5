/*
 * Creating an instance makes sure the temporary image directory CACHE_PATH exists on external
 * storage; the Activity argument is not read.
 */
package com.elrirel.luxury.market.util;

import android.app.Activity;
import android.os.Environment;

import java.io.File;

/**
 * 拍照、相册取图时的图片缓存目录；上传完成后调用方删除 CACHE_PATH
 */
public class CreateBmpFactory {

    /**
     * 取图、压缩产生的临时图片目录（在设置页“清除缓存”的 HMG/ 目录之下）
     */
    public static final String CACHE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/HMG/market/bmp_cache/";

    /**
     * 建好缓存目录
     *
     * @param activity 取图的界面
     */
    public CreateBmpFactory(Activity activity) {
        File dir = new File(CACHE_PATH);
        if (!dir.exists()) {
            // mkdirs also creates any missing parent directories, such as HMG/ and market/, in one
            // call.
            dir.mkdirs();
        }
    }
}
