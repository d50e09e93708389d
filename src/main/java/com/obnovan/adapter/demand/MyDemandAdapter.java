/*
 * Uses the same row layout and action flow as the demand list, but for DemandListEntity items and
 * ItemMyDemandListenner. convert fills the title, the labelled number, time and channel, the
 * status text and the image. It then tags the close, customer-service and details views with the
 * position, and their taps go through this adapter's onClick to the listener.
 */
package com.obnovan.adapter.demand;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.shehuan.niv.NiceImageView;
import com.obnovan.R;
import com.obnovan.adapter.BaseRecyclerAdapter;
import com.obnovan.entity.DemandListEntity;
import com.obnovan.holder.RecycleViewHolder;
import com.obnovan.iml.ItemMyDemandListenner;
import com.obnovan.utils.DemandUtils;
import com.obnovan.utils.Imageloader;
import com.obnovan.utils.TextIsEmpty;

import java.util.List;

/**
 * 需求列表
 */
public class MyDemandAdapter extends BaseRecyclerAdapter<DemandListEntity.DataBean.ListBean> implements View.OnClickListener {
    /**
     * Set through onItemListnner. Every onClick branch calls it.
     */
    private ItemMyDemandListenner listenner;

    //  侦听器，
    public void onItemListnner(ItemMyDemandListenner listenner) {
        this.listenner = listenner;
    }

    private Context mContxt;

    public MyDemandAdapter(Context context, List<DemandListEntity.DataBean.ListBean> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
        mContxt = context;
    }

    @Override
    protected void convert(RecycleViewHolder holder, DemandListEntity.DataBean.ListBean itemBean, int position) {
        NiceImageView nice_demand = holder.getView(R.id.nice_demand);
        TextView tv_demand_close = holder.getView(R.id.tv_demand_close);
        TextView tv_demand_service = holder.getView(R.id.tv_demand_service);
        TextView tv_demand_see_detail = holder.getView(R.id.tv_demand_see_detail);
        holder.setText(R.id.tv_demand_title, TextIsEmpty.isString(itemBean.getTitle()));
        holder.setText(R.id.tv_my_demand_no, "需求编号：" + TextIsEmpty.isString(itemBean.getDemand_no()));
        holder.setText(R.id.tv_demand_time, "提交时间：" + TextIsEmpty.isString(itemBean.getCreate_time()));
        holder.setText(R.id.tv_demand_channel, "提交渠道：" + TextIsEmpty.isString(itemBean.getCompany()));
        holder.setText(R.id.tv_demand_status, TextIsEmpty.isString(itemBean.getStatus_title()));

        // The picture comes from the item's URL, while the status shown is the text from
        // getStatus_title, separate from the numeric status used below.
        Imageloader.setImageUrl(itemBean.getImg_url(), nice_demand);
        // DemandUtils.onStatus adjusts the close view from the numeric status, using the Context
        // stored at construction.
        DemandUtils.onStatus(mContxt, itemBean.getStatus(), tv_demand_close);
        // Positions are stored as tags because the single shared onClick has no other way to tell
        // which row a tap came from. Each rebind overwrites them.
        tv_demand_close.setTag(position);
        tv_demand_service.setTag(position);
        tv_demand_see_detail.setTag(position);
        tv_demand_close.setOnClickListener(this);
        tv_demand_service.setOnClickListener(this);
        tv_demand_see_detail.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // Reads back the Integer tag. The view id then picks one of three listener calls, and any
        // other id does nothing.
        int  position= (int) view.getTag();
        switch (view.getId()) {
            case R.id.tv_demand_close:
               listenner.onItemClose(view, position);
                break;
            case R.id.tv_demand_service:
                listenner.onItemCustomerService(view, position);
                break;
            case R.id.tv_demand_see_detail:
                listenner.onItemSeeDetails(view, position);
                break;
        }
    }
}
