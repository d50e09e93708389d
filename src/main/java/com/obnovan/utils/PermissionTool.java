/*
 * Runtime permission helper kept as one shared instance. chekPermissions stores the callback and
 * checks each permission. It reports success at once when nothing is missing; otherwise it asks
 * the system for only the missing permissions under request code 100. The activity must forward
 * its onRequestPermissionsResult here, which calls passPermissons only when every requested
 * permission was granted and forbitPermissons otherwise.
 */
package com.obnovan.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/** Checks and requests runtime permissions, reporting through IPermissionsResult. */
public class PermissionTool {
    private static final int REQUEST_CODE = 100;
    private static PermissionTool instance;
    /**
     * Holds only the latest callback, so a second check made before the first answer arrives
     * replaces the first one.
     */
    private IPermissionsResult result;

    public static synchronized PermissionTool getInstance() {
        if (instance == null) instance = new PermissionTool();
        return instance;
    }

    /** Passes at once when all are granted; otherwise asks for the missing ones. */
    public void chekPermissions(Activity activity, String[] permissions, IPermissionsResult result) {
        this.result = result;
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
        }
        if (missing.isEmpty()) {
            result.passPermissons();
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    /** To be called from the activity's onRequestPermissionsResult. */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || result == null) return;
        // An empty grantResults, as when the request is interrupted, counts as denied.
        boolean granted = grantResults.length > 0;
        for (int g : grantResults) granted &= g == PackageManager.PERMISSION_GRANTED;
        if (granted) result.passPermissons();
        else result.forbitPermissons();
    }

    public interface IPermissionsResult {
        void passPermissons();

        void forbitPermissons();
    }
}
