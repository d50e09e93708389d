/*
 * Shows the splash layout under an immersive status bar, then, 1500 ms after init, opens
 * MainActivity and closes itself. The delayed task lives on a Handler that onDestroy empties.
 */
package com.obnovan.ui.activity.splash;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;

import com.obnovan.MainActivity;
import com.obnovan.R;
import com.obnovan.base.BaseActivity;
import com.obnovan.utils.SystemBarHelper;

public class SplashActivity extends BaseActivity {
    private Handler handler;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onViewClicked(View view) {

    }

    @Override
    protected void init(@Nullable Bundle bundle) {

        SystemBarHelper.immersiveStatusBar(this, 0);//头部沉入式

        handler = new Handler();
        handler.postDelayed(() -> {

            // Both branches start MainActivity, so the login check does not change the target.
            if (getCheckLoged()) {
                start(MainActivity.class);
            } else {
                start(MainActivity.class);
            }

            // finish drops the splash, so Back from MainActivity does not return to it.
            finish();

        }, 1500);
    }

    // Leaving the splash before the delay ends cancels the start of MainActivity.
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
