/*
 * Binds footprint entries into swipeable rows that show two titles, the price, an icon and a
 * service count with the count in orange. Tapping the delete label that the swipe reveals passes
 * the row's position to the listener registered through onSwipeMenuDelete. Opening or closing the
 * swipe menu sets the content area's background.
 */
package com.obnovan.adapter.me;

import android.content.Context;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shehuan.niv.NiceImageView;
import com.obnovan.R;
import com.obnovan.adapter.BaseRecyclerAdapter;
import com.obnovan.entity.FootListEntity;
import com.obnovan.holder.RecycleViewHolder;
import com.obnovan.listenner.SwipeMenuItemListenner;
import com.obnovan.utils.Imageloader;
import com.obnovan.view.SwipeMenuLayout;

import java.util.List;

public class FootPrintAdapter extends BaseRecyclerAdapter<FootListEntity.DataBean.ListBean> {

    /**
     * Read only when the delete label is tapped, so it must be set before a delete can happen.
     */
    private SwipeMenuItemListenner listenner;


    public void onSwipeMenuDelete(SwipeMenuItemListenner listenner) {
        this.listenner = listenner;

    }


    public FootPrintAdapter(Context context, List<FootListEntity.DataBean.ListBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    protected void convert(RecycleViewHolder holder, FootListEntity.DataBean.ListBean item, int position) {
        NiceImageView niceFoot = holder.getView(R.id.nice_foot);
        TextView footCount = holder.getView(R.id.tv_foot_count);
        holder.setText(R.id.tv_foot_title, item.getParent_title() + "");
        holder.setText(R.id.tv_foot_sub_title, item.getTitle() + "");
        holder.setText(R.id.tv_foot_price, item.getPrice() + "");
        Imageloader.setImageUrl(item.getIcon(), niceFoot);
        footCount.setText(Html.fromHtml("已提供<font color='#F96423'>" + item.getTimes() + "次</font>此服务"));

        SwipeMenuLayout swipe_right = holder.getView(R.id.swipe_right);
        LinearLayout llt_conment = holder.getView(R.id.llt_conment);

        TextView deleteTexcv = holder.getView(R.id.tv_delete);
        deleteTexcv.setOnClickListener(v -> {
            // Passes the position captured when this row was bound. The listener decides how to
            // handle removing that entry.
            listenner.onSwipeMenuDelete(position);

        });

        // Both callbacks set the same white background on llt_conment, so the content area looks
        // the same whether the menu is open or closed.
        swipe_right.setAddSlideListener(new SwipeMenuLayout.addSlideClickListener() {
            @Override
            public void open() {
                llt_conment.setBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.white));
            }

            @Override
            public void close() {

                llt_conment.setBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.white));
            }
        });

        llt_conment.setOnClickListener(v -> {


        });

    }


}
