/*
 * Builds a bottom-anchored, full-width sheet in its constructor. Each of its four buttons passes
 * the tapped view to the listener, which tells them apart by id. No button closes the sheet by
 * itself, so the listener has to call dismiss, for cancel as well.
 */
package com.obnovan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.obnovan.R;

// Bottom share sheet (微信, 朋友圈, 复制链接, 取消); every tap is passed to the OnItemClickListener.
public class ShapeDialog extends Dialog {

    public interface OnItemClickListener {
        void setOnItemClick(View view);
    }

    private OnItemClickListener listener;

    public ShapeDialog(Context context) {
        super(context);
        // Comes before setContentView, as window features require.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_shape);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        // Set after the content so the window spans the screen width and wraps the layout's
        // height.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        for (int id : new int[]{R.id.iv_wechat, R.id.iv_wechat_peng, R.id.iv_copy, R.id.id_btn_cancler}) {
            findViewById(id).setOnClickListener(v -> {
                // listener is read at tap time, so it may be set after construction; with none
                // set, taps do nothing.
                if (listener != null) listener.setOnItemClick(v);
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
