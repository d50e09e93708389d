/*
 * Base for ListView and GridView adapters: keeps the context and list for subclasses and answers
 * count, item and id from that list.
 */
package com.obnovan.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

// ListView/GridView adapter over a list; subclasses build rows in getView with holder.ViewHolder.
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mDatas;

    public CommonAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem is never asked for a row of it.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, so they change when rows are added or removed.
        return position;
    }
}
