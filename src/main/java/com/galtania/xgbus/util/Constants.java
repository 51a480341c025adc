/*
 * Holds application-wide static values: two app identifiers, a shared WeChat API handle, an
 * integer setting and three string keys; only the identifiers are final.
 */
package com.galtania.xgbus.util;

import com.tencent.mm.opensdk.openapi.IWXAPI;

public class Constants {
    public static final String APP_ID = "YOUR_APP_ID";
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static IWXAPI wx_api;

    public static int SELECETEDDAY = 60;


    public static  String TOURISMCUSTOMLINEDATA = "tourismcustomlinedata";
    public static  String TOURISMSELECTEDDATA = "tourismselecteddata";
    public static  String TOURISMCOUPONDATA = "tourismcoupondata";


}
