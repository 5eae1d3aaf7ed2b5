/*
 * Holds app-wide values as mutable public static fields: server URLs, -1 markers for unset ids,
 * ratios and counts, storage paths, activity request codes, and small integer codes for statuses,
 * modes, levels and sort orders.
 */
package com.elrirel.luxury.market.constant;

import android.os.Environment;

public class BaseValue {

    public static String baseUrl = "https://www.shop.example/";
    public static String apiUrl = "https://www.shop.example/shopapi/";

    static {
        // 设置：系统属性 shop.baseUrl / shop.apiUrl 指向其它服务器（如本机的替身服务器），未设置时用上面的默认值
        baseUrl = System.getProperty("shop.baseUrl", baseUrl);
        // Static initialisers run in source order, so this block must stay below the URL defaults
        // it falls back to; placed above them, those field initialisers would overwrite the
        // properties.
        apiUrl = System.getProperty("shop.apiUrl", apiUrl);
    }
    public static int unsetIdPrimary = -1;
    public static int unsetIdSecondary = -1;
    public static float unsetRatio = -1;
    public static int unsetCount = -1;
    /**
     * Evaluated once, when the class loads, so it reflects the external storage root at that
     * moment.
     */
    public static String cameraDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Shop/Camera/";
    public static String avatarFileName = "avatar.png";
    public static String unknownCode = "9999";
    public static int requestCodeCrop = 1001;
    public static int requestCodeGallery = 1003;
    public static int paymentRequestCode = 1002;
    public static int REQUEST_COMMENT = 1004;
    public static int REQUEST_SALES_RETURN = 1005;
    public static int REQUEST_CODE_SELECT_CAR = 1006;

    public static int typeStatusOne = 1;
    public static int typeStatusTwo = 2;
    /**
     * The numbering restarts here: typeStatusThree to typeStatusTen hold 1 to 8, so Three and Four
     * equal One and Two, and a value alone cannot tell these names apart.
     */
    public static int typeStatusThree = 1;
    public static int typeStatusFour = 2;
    public static int typeStatusFive = 3;
    public static int typeStatusSix = 4;
    public static int typeStatusSeven = 5;
    public static int typeStatusEight = 6;
    public static int typeStatusNine = 7;
    public static int typeStatusTen = 8;

    public static int modeOne = 1;
    public static int modeTwo = 2;
    public static int modeThree = 3;

    public static int levelOne = 1;
    public static int levelTwo = 2;
    public static int levelThree = 3;
    public static int levelFour = 4;
    public static int levelFive = 5;
    public static int levelSix = 6;
    public static int levelSeven = 7;
    public static int levelEight = 8;
    public static int levelNine = 9;

    public static int sortNone = 0;
    public static int sortAsc = 1;
    public static int sortDesc = 2;
    public static int sortCustom = 3;

    public static int pageSizeDefault = 21;

}
