/*
 * Binds each collection entry to a row with its image, titles, price, counts and a coloured
 * service-count line. The share and delete areas carry the row position as a tag, and both send
 * clicks to the one onClick, which forwards them to the callback. Register that callback through
 * onItemShareListnner before any row can be tapped, because onClick calls it directly.
 */
package com.obnovan.adapter.collection;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shehuan.niv.NiceImageView;
import com.obnovan.R;
import com.obnovan.adapter.BaseRecyclerAdapter;
import com.obnovan.entity.MyCollectionEntity;
import com.obnovan.holder.RecycleViewHolder;
import com.obnovan.utils.Imageloader;
import com.obnovan.utils.TextIsEmpty;

import java.util.List;

public class CollectionAdapter extends BaseRecyclerAdapter<MyCollectionEntity.DataBean.ListBean> implements View.OnClickListener {
    private OnItemShareLisetnner lisetnner;

    /**
     * Stores the single callback that onClick reports share and delete taps to; a later call
     * replaces the earlier one.
     */
    public void onItemShareListnner(OnItemShareLisetnner lisetnner) {
        this.lisetnner = lisetnner;
    }

    public CollectionAdapter(Context context, List<MyCollectionEntity.DataBean.ListBean> list, int res) {
        super(context, list, res);
    }

    @Override
    protected void convert(RecycleViewHolder holder, MyCollectionEntity.DataBean.ListBean bean, int position) {
        NiceImageView niceImageView = holder.getView(R.id.nice_collection);
        TextView number=holder.getView(R.id.tv_collection_count);
        LinearLayout shape = holder.getView(R.id.llt_shape);
        LinearLayout collection = holder.getView(R.id.llt_collection);
        // The tag is reset on every bind because recycled rows are rebound to other positions;
        // onClick reads the position back from it.
        shape.setTag(position);
        shape.setOnClickListener(this);
        collection.setTag(position);
        collection.setOnClickListener(this);
        Imageloader.setImageUrl(TextIsEmpty.isString(bean.getIcon()), niceImageView);
        holder.setText(R.id.tv_collection_title, TextIsEmpty.isString(bean.getParent_title()));
        holder.setText(R.id.tv_collection_sub_title, TextIsEmpty.isString(bean.getTitle()));
        holder.setText(R.id.tv_collection_price, TextIsEmpty.isString(bean.getPrice()));
        // Appending "" turns the numeric count into the String that setText takes here.
        holder.setText(R.id.tv_collection_fav_count, TextIsEmpty.isString(bean.getFav_count() + ""));
        holder.setText(R.id.tv_collection_see, TextIsEmpty.isString(bean.getViews() + ""));
        // Only the count and its suffix sit inside the font tag, so Html.fromHtml colours just
        // that part; with times 3 the span holds "3次".
        String timesText="已提供<font color='#F96423'>"+bean.getTimes()+"次</font>此服务";
        number.setText(Html.fromHtml(TextIsEmpty.isString(timesText + "")));
    }

    @Override
    public void onClick(View view) {
        // The cast holds for both handled ids because convert tags those views with an Integer
        // position.
        int position = (int) view.getTag();
        switch (view.getId()) {
            case R.id.llt_shape:
                lisetnner.onShare(view, position);
                break;
            case R.id.llt_collection:
                lisetnner.onDeleteCollection(view, position);
                break;
        }
    }

    public interface OnItemShareLisetnner {
        void onShare(View view, int position);

        void onDeleteCollection(View view, int position);
    }
}
