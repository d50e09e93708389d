package com.obnovan.utils;

import android.text.TextUtils;

/** Text checks. */
public class TextUtil {
    // 11 digits starting with 1 and a second digit from 3 to 9.
    public static boolean isMobileExact(String phone) {
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    public static boolean isEntyim(String text) {
        return TextUtils.isEmpty(text);
    }
}
