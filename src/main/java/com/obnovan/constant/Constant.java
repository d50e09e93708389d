package com.obnovan.constant;

/** App-wide constants. */
public class Constant {
    // WeChat open platform app id (placeholder; the real id belongs to the app's maker).
    public static final String WECHART_APPID = "wx0000000000000000";
}
