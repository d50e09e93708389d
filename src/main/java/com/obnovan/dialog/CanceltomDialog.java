/*
 * The Builder collects the question text and the listener, oncreate constructs the dialog, and the
 * caller shows it. The view is built in onCreate on first show. The cancel button only closes the
 * dialog, while the ok button closes it and then calls onConfirm.
 */
package com.obnovan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.obnovan.R;

// Confirm dialog showing a question with 取消 and 确定; 确定 runs the Builder's OnItemClick.
public class CanceltomDialog extends Dialog {

    public interface OnItemClick {
        void onConfirm();
    }

    private final String title;
    /**
     * May be null; the ok button then only closes the dialog.
     */
    private final OnItemClick listener;

    public CanceltomDialog(Context context, String title, OnItemClick listener) {
        super(context);
        this.title = title;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm);
        // Transparent window background so that only the layout's own shape shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) findViewById(R.id.tv_dialog_content)).setText(title);
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_dialog_ok).setOnClickListener(v -> {
            // Closes before the callback, so the dialog is gone even if onConfirm opens another
            // screen.
            dismiss();
            if (listener != null) listener.onConfirm();
        });
    }

    public static class Builder {
        /**
         * protected so that CustomDeleteDialog.Builder can build its own dialog from the same
         * fields.
         */
        protected final Context context;
        protected String title;
        protected OnItemClick listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setOnItemClick(OnItemClick listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Builds without showing; the caller must call show().
         */
        public CanceltomDialog oncreate() {
            return new CanceltomDialog(context, title, listener);
        }
    }
}
