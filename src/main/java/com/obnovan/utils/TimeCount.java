/*
 * CountDownTimer that shows the remaining whole seconds on one TextView and disables it while
 * counting. Finishing re-enables it with retry text. The password screen starts it after a code is
 * sent and calls onFinish directly to reset it when a send fails.
 */
package com.obnovan.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

/** Send-code countdown shown on its TextView, which stays disabled while counting. */
public class TimeCount extends CountDownTimer {
    private final TextView textView;

    public TimeCount(long millisInFuture, long countDownInterval, TextView textView, Context context) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setEnabled(false);
        // For example, 42,300 ms left shows "42s".
        textView.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        // cancel lets a direct onFinish call also stop a count that is still running.
        cancel();
        textView.setEnabled(true);
        textView.setText("重新获取");
    }
}
