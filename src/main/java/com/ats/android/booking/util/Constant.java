/*
 * Holds integer codes for module type, item kind and period type, plus the platform name, as
 * public static fields that are not final.
 */
package com.ats.android.booking.util;

public class Constant {

    public static int MODEL_TYPE_HOUSING = 1;
    public static int MODEL_TYPE_TRANSPORTATION = 2;
    public static int ITEM_CODE_RESERVATION = 1 ;
    public static int ITEM_CODE_CONTRACTING = 2;
    public static int ITEM_CODE_VIEW = 3;
    public static int PERIOD_TYPE_FULL =1;
    public static int PERIOD_TYPE_DAIYLY =2;
    public static String  PLATFORM_ANDROID = "Android";


}
