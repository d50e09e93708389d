/*
 * Binds search results into RecyclerView rows that use the same fields as the category list: an
 * icon, the price, two titles, a service count with the count in orange, a fixed remarks label and
 * a row of promise icons. Unlike the category list, it sets no click listener.
 */
package com.obnovan.adapter.home;

import android.content.Context;
import android.text.Html;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shehuan.niv.NiceImageView;
import com.obnovan.R;
import com.obnovan.adapter.BaseRecyclerAdapter;
import com.obnovan.entity.CategorySearchEntity;
import com.obnovan.holder.RecycleViewHolder;
import com.obnovan.utils.DensityUtil;
import com.obnovan.utils.Imageloader;
import com.obnovan.utils.TextIsEmpty;

import java.util.List;

public class SearchAdapter extends BaseRecyclerAdapter<CategorySearchEntity.DataBean.ListBean> {
    private Context mContext;

    public SearchAdapter(Context context, List<CategorySearchEntity.DataBean.ListBean> list, int layoutId) {
        super(context, list, layoutId);
        this.mContext = context;
    }

    @Override
    protected void convert(RecycleViewHolder holder, CategorySearchEntity.DataBean.ListBean item, int position) {
        ImageView iv_dian = holder.getView(R.id.iv_dian);
        NiceImageView niceImageView = holder.getView(R.id.nice_cate_img);
        TextView contentView = holder.getView(R.id.money_price);
        LinearLayout llt_img = holder.getView(R.id.llt_img);

        Imageloader.setImageUrl(item.getIcon(), niceImageView);
        contentView.setText(TextIsEmpty.isString(item.getPrice()));

        holder.setText(R.id.tv_cate_title, item.getParent_title() + "");
        holder.setText(R.id.tv_parent_title, item.getTitle() + "");
        // fromHtml turns the font tag into a colored span, so only the count and the character
        // after it appear in orange.
        holder.setText(R.id.tv_service_num, Html.fromHtml("已提供<font color='#F96423'>" + item.getTimes() + "次</font>此服务"));
        holder.setText(R.id.tv_remarks, "服务承诺");


        // This runs on every bind, so the promise row always matches the item being shown.
        setImages(item.getPromise(), llt_img, mContext);
    }


    private void setImages(List<String> images, LinearLayout linearLayout, Context context) {
        // Rows are recycled, so without this clear the icons of earlier items would stay in front
        // of the current ones.
        linearLayout.removeAllViews();
        for (String imageUrl : images) {
            ImageView iv = new ImageView(context);
            // Each icon is DensityUtil.dip2px(context, 19) on each side, with dip2px(context, 1)
            // as left and right padding.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 19), DensityUtil.dip2px(context, 19));
            iv.setLayoutParams(lp);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setPadding(DensityUtil.dip2px(context, 1), 0, DensityUtil.dip2px(context, 1), 0);
            Imageloader.setImageUrl(imageUrl, iv);
            linearLayout.addView(iv);
        }
    }
}
