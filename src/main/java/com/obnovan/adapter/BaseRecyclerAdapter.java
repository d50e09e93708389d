/*
 * Binds a list to a RecyclerView with one row layout. onCreateViewHolder inflates the layout id
 * given to the constructor. onBindViewHolder passes each item to the subclass's convert, then sets
 * row click and long-click handlers that forward to the listener when one is set. The list is held
 * by reference, so callers change it and then notify the adapter.
 */
package com.obnovan.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.obnovan.holder.RecycleViewHolder;
import com.obnovan.iml.ItemClickListener;

import java.util.List;

// RecyclerView adapter over a list with one row layout; rows report clicks to the ItemClickListener.
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecycleViewHolder> {
    private final Context mContext;
    private final List<T> mDatas;
    private final int mLayoutId;
    /**
     * Optional; while null, rows ignore clicks and long-clicks report that they were not handled.
     */
    private ItemClickListener mItemClickListener;

    public BaseRecyclerAdapter(Context context, List<T> datas, int layoutId) {
        mContext = context;
        mDatas = datas;
        mLayoutId = layoutId;
    }

    public void setmItemClickListener(ItemClickListener listener) {
        mItemClickListener = listener;
    }

    protected abstract void convert(RecycleViewHolder holder, T item, int position);

    @NonNull
    @Override
    public RecycleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the layout's params are resolved.
        return new RecycleViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecycleViewHolder holder, int position) {
        // convert runs before the handlers are set, so click listeners that convert puts on
        // itemView are replaced.
        convert(holder, mDatas.get(position), position);
        holder.itemView.setOnClickListener(v -> {
            if (mItemClickListener != null) mItemClickListener.onItemClick(v, position);
        });
        // Returns false without a listener, so the long press is left unconsumed.
        holder.itemView.setOnLongClickListener(v -> mItemClickListener != null && mItemClickListener.onItemLongClick(v, position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never asked for an item of it.
        return mDatas == null ? 0 : mDatas.size();
    }
}
