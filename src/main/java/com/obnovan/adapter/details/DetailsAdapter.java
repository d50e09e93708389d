/*
 * Binds each promise entry of a details response into a recycled row, with its icon in the
 * iv_detail image and its text in tv_detail_title.
 */
package com.obnovan.adapter.details;

import android.content.Context;
import android.widget.ImageView;

import com.obnovan.R;
import com.obnovan.adapter.BaseRecyclerAdapter;
import com.obnovan.entity.DetailsEntity;
import com.obnovan.holder.RecycleViewHolder;
import com.obnovan.utils.Imageloader;
import com.obnovan.utils.TextIsEmpty;

import java.util.List;

public class DetailsAdapter extends BaseRecyclerAdapter<DetailsEntity.DataBean.Entitypromise> {


    public DetailsAdapter(Context context, List<DetailsEntity.DataBean.Entitypromise> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    protected void convert(RecycleViewHolder holder, DetailsEntity.DataBean.Entitypromise item, int position) {
        ImageView im_details = holder.getView(R.id.iv_detail);
        // The icon URL and the text both pass through TextIsEmpty.isString before use, so the row
        // shows whatever that helper returns for a missing value.
        Imageloader.setImageUrl(TextIsEmpty.isString(item.getIcon()), im_details);

        holder.setText(R.id.tv_detail_title, TextIsEmpty.isString(item.getText()));

    }
}
