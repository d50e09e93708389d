package com.obnovan.utils;

import android.text.TextUtils;

import com.obnovan.app.App;

/** Reads the saved login values. */
public class TokenUtil {
    public static String getMobile() {
        return SPUtils.getString(App.getInstance(), null, "phone");
    }

    public static String getContact() {
        return SPUtils.getString(App.getInstance(), null, "contact");
    }

    // True when a phone number is saved.
    public static boolean isPhone() {
        return !TextUtils.isEmpty(getMobile());
    }
}
