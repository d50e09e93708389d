/*
 * Small helpers that do not depend on each other: one package lookup, the app's version name,
 * phone-number masking and a dial intent.
 */
package com.obnovan.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/** Misc helpers: WeChat check, version name, phone masking and dialling. */
public class Util {
    public static boolean isWeixinAvilible(Context context) {
        try {
            // The lookup succeeds only when the package is installed; NameNotFoundException means
            // it is absent.
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getLocalVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns an empty version name if the app's own package lookup fails.
            return "";
        }
    }

    // 13812345678 -> 138****5678; shorter or null input is returned unchanged.
    public static String dealPhoneNumber(String phone) {
        if (phone == null || phone.length() < 11) return phone;
        // Keeps the first 3 characters and everything from index 7 on, so a 12-character input
        // keeps a 5-character tail: 138****56789.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    // Opens the dialer with the number filled in.
    public static void callDetailPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // NEW_TASK allows the dialer to be started from a context that is not an activity, such as
        // the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
