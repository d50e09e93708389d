/*
 * RecyclerView holder that looks up each child view by id once and caches it in a SparseArray
 * keyed by id, so repeated getView and setText calls on a bound row skip findViewById.
 */
package com.obnovan.holder;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

// RecyclerView row holder that caches the child views it looks up.
public class RecycleViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();

    public RecycleViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // A null from findViewById is stored as well, so a missing id is simply looked up again on
        // the next call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked; a wrong T fails with a ClassCastException where the caller
        // assigns the result.
        return (T) view;
    }

    public void setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        tv.setText(text);
    }
}
