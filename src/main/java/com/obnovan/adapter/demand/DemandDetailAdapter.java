/*
 * Shows a demand's log entries as a timeline, with a date, time, action and detail per row and a
 * vertical line beside the text. The line is sized by measuring the row's text block, then forcing
 * the line to 1dp wide and that tall. A status view appears only for an entry whose current value
 * is 90 while the demand status given by setDemandStatus is also 90. A tap on that view passes the
 * row position to the onItemDemandLisetnner callback.
 */
package com.obnovan.adapter.demand;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnovan.R;
import com.obnovan.adapter.BaseRecyclerAdapter;
import com.obnovan.entity.DemandDetailsLogEntity;
import com.obnovan.holder.RecycleViewHolder;
import com.obnovan.utils.DensityUtil;
import com.obnovan.utils.TextIsEmpty;

import java.util.List;

public class DemandDetailAdapter extends BaseRecyclerAdapter<DemandDetailsLogEntity.DataBean.LogsBean> {

    private onItemDemandLisetnner onItemDemandLisetnner;

    public void setOnItemDemandLisetnner(DemandDetailAdapter.onItemDemandLisetnner onItemDemandLisetnner) {
        this.onItemDemandLisetnner = onItemDemandLisetnner;
    }

    private Context context;
    /**
     * Stays 0 until setDemandStatus is called, so until then no row shows its status view.
     */
    private int demandStatus;

    public void setDemandStatus(int demandStatus) {
        this.demandStatus = demandStatus;
    }

    public DemandDetailAdapter(Context context, List<DemandDetailsLogEntity.DataBean.LogsBean> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
        this.context = context;
    }

    @SuppressLint("NewApi")
    @Override
    protected void convert(RecycleViewHolder holder, DemandDetailsLogEntity.DataBean.LogsBean itemBean, int position) {
        holder.setText(R.id.tv_demand_create_date, TextIsEmpty.isString(itemBean.getCreate_date()));
        holder.setText(R.id.tv_demand_create_time, TextIsEmpty.isString(itemBean.getCreate_time()));
        holder.setText(R.id.tv_demand_action, TextIsEmpty.isString(itemBean.getAction()));
        holder.setText(R.id.tv_demand_detail, TextIsEmpty.isString(itemBean.getDetail()));
        TextView tv_demand_status = holder.getView(R.id.tv_demand_status);
        View view = holder.getView(R.id.view_demand);
        //设置线的高度随着线性布局的内容来改变高度
        LinearLayout llt_demand_details = holder.getView(R.id.llt_demand_details);
        // An UNSPECIFIED spec of size 0 lets the linear layout report its natural height, without
        // the parent's limits, before the row has been laid out.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        llt_demand_details.measure(w, h);
        view.setMinimumHeight(llt_demand_details.getMeasuredHeight());
        view.setBackgroundColor(context.getResources().getColor(R.color.view_f4));
        Log.d("aeraeraerawera", llt_demand_details.getMeasuredHeight() + "");
        setViewLayoutParams(view, DensityUtil.dip2px(context, 1), llt_demand_details.getMeasuredHeight());

        // Both values must be 90. For example, current 90 with a demand status of 80 still hides
        // the view.
        if (itemBean.getCurrent() == 90 && demandStatus == 90) {
            tv_demand_status.setVisibility(View.VISIBLE);
        } else {
            tv_demand_status.setVisibility(View.GONE);
        }
        // The listener is attached even when the view is hidden, but only a visible view can
        // receive the tap.
        tv_demand_status.setOnClickListener(v -> onItemDemandLisetnner.onItemDemand(position));
    }

    public static void setViewLayoutParams(View view, int width, int height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The params are reassigned only when they differ, so rebinding a row of unchanged size
        // does not request another layout.
        if (layoutParams.height != height || layoutParams.width != width) {
            layoutParams.width = width;
            layoutParams.height = height;
            view.setLayoutParams(layoutParams);
        }
    }

    public interface onItemDemandLisetnner {
        void onItemDemand(int position);
    }
}
