/*
 * Shows an error screen that closes itself after a countdown or when the close icon is tapped.
 * init posts a runnable on a Handler to run one second later. Each run lowers time, updates the
 * title text and posts itself again until time reaches zero, then finishes the activity. Starting
 * from 5, the text reads 4, 3, 2, 1 and 0, and the activity finishes on the fifth tick, about five
 * seconds after init.
 */
package com.obnovan.ui.activity.detail;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnovan.R;
import com.obnovan.base.BaseActivity;

public class ErrorActivity extends BaseActivity {
    @BindView(R.id.tv_title_time)
    TextView tv_title_time;
    private Handler mhandler = new Handler();
    /**
     * Seconds left. It starts at 5 and is decremented before it is displayed, so 5 itself is never
     * shown.
     */
    private int time = 5;
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            time--;
            tv_title_time.setText("需重新提交（" + time + "s）秒");
            if (time == 0) {
                finish();
            } else {
                // Posts the same runnable again, one second later, which makes the countdown keep
                // going until time reaches zero.
                mhandler.postDelayed(runnable, 1000);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_error;
    }

    @Override
    @OnClick({R.id.iv_clean})
    protected void onViewClicked(View view) {
        if (view.getId() == R.id.iv_clean) {
            finish();
        }
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        // Starts the countdown. tv_title_time must already be bound at this point, because the
        // first tick writes to it.
        mhandler.postDelayed(runnable, 1000);
    }
}
