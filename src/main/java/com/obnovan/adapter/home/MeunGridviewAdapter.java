/*
 * Builds a paged shortcut menu. Each adapter item is the list of shortcut entries for one page,
 * and binding a page fills its grid with a new MuenAdapter.
 */
package com.obnovan.adapter.home;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnovan.R;
import com.obnovan.entity.ShortcutEntity;
import com.obnovan.weight.MyGridView;

import java.util.List;

public class MeunGridviewAdapter extends BaseQuickAdapter<List<ShortcutEntity.DataBean.ItemBean>, BaseViewHolder> {
    private MuenAdapter muenAdapter;
    private int column;

    public MeunGridviewAdapter(int layoutResId, @Nullable List<List<ShortcutEntity.DataBean.ItemBean>> data) {
        super(layoutResId, data);
    }

    /**
     * The column count is read on each bind, both for the grid and for MuenAdapter's cell size.
     * Set it before pages are bound, because a later change affects only pages bound after it.
     */
    public void addColumn(int column) {
        this.column = column;
    }


    @Override
    protected void convert(BaseViewHolder helper, List<ShortcutEntity.DataBean.ItemBean> item) {
        MyGridView pageGridview = helper.getView(R.id.pageGridview);
        muenAdapter = new MuenAdapter(mContext, item, column);
        pageGridview.setNumColumns(column);
        pageGridview.setAdapter(muenAdapter);
    }
}
