package com.obnovan.toast;

import android.widget.Toast;

import com.obnovan.app.App;

/** Shows a short toast on the application context. */
public class ByAlert {
    public static void alert(String msg) {
        Toast.makeText(App.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
