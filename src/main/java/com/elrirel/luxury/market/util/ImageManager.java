/*
 * Launches MultiImageSelectorActivity for a result with request code 8, so the chosen images come
 * back to the calling Activity's onActivityResult. Both methods pick single-select mode 0 when
 * maxCount is 1 and multi-select mode 1 otherwise. They pass a preselected list only when it is
 * non-empty.
 */
package com.elrirel.luxury.market.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.elrirel.luxury.market.common.image_selector.MultiImageSelectorActivity;

import java.util.ArrayList;

public class ImageManager {

    public static ArrayList<String> selectedImages = new ArrayList<String>();
    public static int selectMode = 0;

    /**
     * context must be an Activity, because it is cast for startActivityForResult; any other
     * Context throws ClassCastException.
     */
    public static void startImageSelector(Context context, int maxCount, ArrayList<String> defaultList) {
        final int DEFAULT_IMAGE = 8;
        // 单选为0，多选为1
        int MODE = 1;
        if (1 == maxCount) {
            MODE = 0;
        }

        Intent intent = new Intent(context, MultiImageSelectorActivity.class);

        intent.putExtra("max_select_count", maxCount);
        intent.putExtra("select_count_mode", MODE);

        // 默认选择集合
        if (defaultList != null && defaultList.size() > 0) {
            intent.putExtra("default_list", defaultList);
        }

        ((Activity) context).startActivityForResult(intent, DEFAULT_IMAGE);
    }

    public static void startImageSelectorWithCamera(Context context, int maxCount, ArrayList<String> defaultList,
            boolean showCamera) {
        // 单选为0，多选为1
        int MODE = 1;
        if (1 == maxCount) {
            MODE = 0;
        }

        Intent intent = new Intent(context, MultiImageSelectorActivity.class);

        intent.putExtra("max_select_count", maxCount);
        intent.putExtra("select_count_mode", MODE);
        // Only this variant sends show_camera; the other leaves it to the selector's default.
        intent.putExtra("show_camera", showCamera);

        // 默认选择集合
        if (defaultList != null && defaultList.size() > 0) {
            intent.putExtra("default_list", defaultList);
        }

        final int DEFAULT_IMAGE = 8;
        ((Activity) context).startActivityForResult(intent, DEFAULT_IMAGE);
    }
}
