/*
 * Binds selectable text rows, each with a checkbox whose state comes from the item's chosen flag.
 * Taps on the checkbox are forwarded to the row view's own click.
 */
package com.obnovan.adapter.demand;

import android.content.Context;
import android.widget.CheckBox;

import com.obnovan.R;
import com.obnovan.adapter.BaseRecyclerAdapter;
import com.obnovan.entity.DemandCanlenEntity;
import com.obnovan.holder.RecycleViewHolder;

import java.util.List;

public class MyDemandCanlenAdapter extends BaseRecyclerAdapter<DemandCanlenEntity.DataBean> {

    public MyDemandCanlenAdapter(Context context, List<DemandCanlenEntity.DataBean> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }

    @Override
    protected void convert(RecycleViewHolder holder, DemandCanlenEntity.DataBean itemBean, int position) {
        // Concatenating with "" hands setText a String whatever getText returns, and a null text
        // becomes "null".
        holder.setText(R.id.tv_demand_title, itemBean.getText() + "");
        CheckBox checkBox = holder.getView(R.id.dan_checkBox);
        // The state is set from the bean on every bind, so a recycled row never keeps the previous
        // item's tick.
        checkBox.setChecked(itemBean.isChoosed());
        if (itemBean.isChoosed()) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }

        // A tap on the box is the same single choice as a tap on its row.
        checkBox.setOnClickListener(v -> holder.itemView.performClick());
    }
}
