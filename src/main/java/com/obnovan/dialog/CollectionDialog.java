/*
 * Shows a two-button confirmation whose texts come from its Builder: the content line plus left
 * and right labels that default to 取消 and 确定. It can only be constructed through Builder.oncreate.
 * The dialog keeps the Builder itself and reads its values in onCreate when first shown. The left
 * button closes the dialog and then calls OnItemClick; the right one only closes it.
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

// Asks before removing a collected service: the left button (setCancel, e.g. 狠心删除) runs
// OnItemClick, the right one (setSbmit, e.g. 继续收藏) only closes the dialog.
public class CollectionDialog extends Dialog {

    public interface OnItemClick {
        void OnItemClick();
    }

    /**
     * Read at first show, so Builder changes made after oncreate but before show still appear.
     */
    private final Builder builder;

    private CollectionDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Reuses the dialog_confirm layout, so its ids and look match CanceltomDialog.
        setContentView(R.layout.dialog_confirm);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) findViewById(R.id.tv_dialog_content)).setText(builder.content);
        TextView cancel = findViewById(R.id.tv_dialog_cancel);
        TextView submit = findViewById(R.id.tv_dialog_ok);
        cancel.setText(builder.cancel);
        submit.setText(builder.submit);
        cancel.setOnClickListener(v -> {
            // Dismissed before the callback so the dialog is closed whatever the callback does.
            dismiss();
            if (builder.listener != null) builder.listener.OnItemClick();
        });
        submit.setOnClickListener(v -> dismiss());
    }

    public static class Builder {
        private final Context context;
        /**
         * These defaults are used when setCancel or setSbmit is not called.
         */
        private String content, cancel = "取消", submit = "确定";
        private OnItemClick listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setCancel(String cancel) {
            this.cancel = cancel;
            return this;
        }

        public Builder setSbmit(String submit) {
            this.submit = submit;
            return this;
        }

        public Builder setOnItemClick(OnItemClick listener) {
            this.listener = listener;
            return this;
        }

        public CollectionDialog oncreate() {
            // Passes this Builder itself, not a copy of its values.
            return new CollectionDialog(this);
        }
    }
}
