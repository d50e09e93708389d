package com.obnovan.dialog;

import android.content.Context;

// Confirm dialog for clearing the search history; looks and behaves like CanceltomDialog.
public class CustomDeleteDialog extends CanceltomDialog {

    public CustomDeleteDialog(Context context, String title, OnItemClick listener) {
        super(context, title, listener);
    }

    public static class Builder extends CanceltomDialog.Builder {

        public Builder(Context context) {
            super(context);
        }

        @Override
        public CustomDeleteDialog oncreate() {
            return new CustomDeleteDialog(context, title, listener);
        }
    }
}
