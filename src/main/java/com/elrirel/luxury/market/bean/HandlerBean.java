/*
 * Holds int codes 0 to 10 and one string type code as shared static fields.
 */
package com.elrirel.luxury.market.bean;

public class HandlerBean {
    /**
     * These fields are not final, so they are not compile-time constants and cannot serve as
     * switch case labels.
     */
    public static int HANDLE_WHAT = 0;
    public static int HANDLE_WHAT1 = 1;
    public static int HANDLE_WHAT2 = 2;
    public static int HANDLE_WHAT3 = 3;
    public static int HANDLE_WHAT4 = 4;
    public static int HANDLE_WHAT5 = 5;
    public static int HANDLE_WHAT6 = 6;
    public static int HANDLE_WHAT7 = 7;
    public static int HANDLE_WHAT8 = 8;
    public static int HANDLE_WHAT9 = 9;
    public static int HANDLE_WHAT10 = 10;

    //查询用户 radioBtn类型
    public static String ADD_FRIEND_TYPE = "1";


}
