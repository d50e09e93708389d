/*
 * Shows shortcut items as pages, where each list element is one page holding its own item list.
 * Each page is drawn in a MyGridView with a fresh ReleaseMunGridAdapter built from that page's
 * items and the column count stored by addColumn. addColumn must therefore run before pages are
 * bound.
 */
package com.obnovan.adapter.release;

import android.support.annotation.Nullable;
import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnovan.R;
import com.obnovan.entity.ShortcutEntity;
import com.obnovan.weight.MyGridView;

import java.util.List;

public class ReleaseAdapter extends BaseQuickAdapter<List<ShortcutEntity.DataBean.ItemBean>, BaseViewHolder> {
    private int column;
    private int width;
    private ReleaseMunGridAdapter muenAdapter;
    public ReleaseAdapter(int layoutResId, @Nullable List<List<ShortcutEntity.DataBean.ItemBean>> data) {
        super(layoutResId, data);
    }

    /**
     * The value is read on every convert call, so a change only reaches pages bound afterwards; it
     * must be nonzero because the grid adapter divides the screen width by it.
     */
    public void addColumn(int column){
        this.column=column;
    }
    @Override
    protected void convert(BaseViewHolder helper, List<ShortcutEntity.DataBean.ItemBean> item) {
        //item是传递进来的每一个分页的数据
        //1.获取myGrideView控件
        MyGridView grid = helper.getView(R.id.pageGridview);
        // The field is overwritten on every bind, so it only ever refers to the adapter of the
        // most recently bound page.
        muenAdapter = new ReleaseMunGridAdapter(mContext, item, column);
        Log.d("aaaaaaaaaa",item.size()+"");
        grid.setNumColumns(column);
        //4.适配器设置数据
        grid.setAdapter(muenAdapter);

    }
}
