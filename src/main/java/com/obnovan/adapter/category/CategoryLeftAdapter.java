/*
 * Fills the left-hand category list, one row per top-level category, showing its title and marking
 * a single selected row. The selected index is kept in the adapter and compared with each row's
 * position while binding, so the highlight moves only when rows are bound again after
 * setSeclection.
 */
package com.obnovan.adapter.category;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.TextView;

import com.obnovan.R;
import com.obnovan.adapter.BaseRecyclerAdapter;
import com.obnovan.app.App;
import com.obnovan.entity.HomeCategoryEntity;
import com.obnovan.holder.RecycleViewHolder;
import com.obnovan.utils.DensityUtil;

import java.util.List;

public class CategoryLeftAdapter extends BaseRecyclerAdapter<HomeCategoryEntity.DataBean> {
    /**
     * Index of the highlighted row; starting at 0 means the first category is highlighted before
     * any selection is made.
     */
    private int clickTemp = 0;
    private Context context;

    /**
     * Only stores the index and does not notify the adapter, so the new highlight appears when
     * rows are next bound.
     */
    public void setSeclection(int position) {
        clickTemp = position;
    }

    public CategoryLeftAdapter(Context context, List<HomeCategoryEntity.DataBean> data, int itemLayoutId) {
        super(context, data, itemLayoutId);
        this.context = context;
    }

    private int width;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void convert(RecycleViewHolder holder, HomeCategoryEntity.DataBean data, int postion) {

        TextView tv_name = holder.getView(R.id.tv_type_name);
        View cateView = holder.getView(R.id.cate_view);
        tv_name.setText(data.getTitle());
        // Both branches set the color, the background and the text size, so a recycled row never
        // keeps the highlight of the item it showed before.
        if (clickTemp == postion) {
            tv_name.setTextColor(App.getInstance().getResources().getColor(R.color.text_red));
            cateView.setBackground(App.getInstance().getResources().getDrawable(R.drawable.bg_shape));
            tv_name.setTextSize(DensityUtil.dip2px(context, 5));
        } else {
            tv_name.setTextColor(App.getInstance().getResources().getColor(R.color.text_color));
            cateView.setBackground(App.getInstance().getResources().getDrawable(R.drawable.bg_shape_white));
            tv_name.setTextSize(14);
        }
    }

}
