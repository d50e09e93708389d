/*
 * Shows the leaf entries of one subcategory as tappable cells and opens the detail screen for the
 * tapped entry. The list is filled through clear, add, addAll or replaceAll, and each of these
 * redraws the whole list. While binding, the row's position is stored as the tag of three views
 * that share this adapter as their click listener; onClick reads that tag back and onIntent looks
 * the entry up by that index to pass its id to DetailActivity.
 */
package com.obnovan.adapter.category;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnovan.R;
import com.obnovan.entity.HomeCategoryEntity;
import com.obnovan.ui.activity.detail.DetailActivity;

import java.util.ArrayList;
import java.util.List;

public class CategoryListRightAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private List<HomeCategoryEntity.DataBean.ChildrenBeanX.ChildrenBean> list = new ArrayList<>();
    private Context mContext;

    public CategoryListRightAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    public void add(HomeCategoryEntity.DataBean.ChildrenBeanX.ChildrenBean info) {
        list.add(info);
        notifyDataSetChanged();
    }

    public void addAll(List<HomeCategoryEntity.DataBean.ChildrenBeanX.ChildrenBean> contact) {
        list.addAll(contact);
        notifyDataSetChanged();
    }

    /**
     * Keeps the given list itself rather than copying it, so later add or clear calls change the
     * caller's list too.
     */
    public void replaceAll(List<HomeCategoryEntity.DataBean.ChildrenBeanX.ChildrenBean> appBeen) {
        list = appBeen;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_categor_right_list, parent, false));
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final MyViewHolder viewHolder = (MyViewHolder) holder;
        final HomeCategoryEntity.DataBean.ChildrenBeanX.ChildrenBean childrenBeanX = list.get(position);
        viewHolder.tv_name.setText(childrenBeanX.getTitle());
        // Tag and listener are set again on every bind so each clickable view carries the position
        // of the entry it currently shows.
        viewHolder.tv_name.setOnClickListener(this);
        viewHolder.tv_name.setTag(position);
        viewHolder.item_lint_nice.setTag(position);
        viewHolder.item_lint_nice.setOnClickListener(this);
        viewHolder.tvCateprice.setTag(position);
        viewHolder.tvCateprice.setOnClickListener(this);
        // A hot-tag value of exactly 1 gives the cell the highlighted background; any other value
        // resets it to white, which also clears a highlight left from an earlier bind.
        if (childrenBeanX.getIs_hot_tag() == 1) {
            viewHolder.item_lint_nice.setBackground(mContext.getResources().getDrawable(R.drawable.icon_gratory));
        } else {
            viewHolder.item_lint_nice.setBackgroundResource(R.color.white);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onClick(View v) {
        // Unboxes the Integer position that onBindViewHolder stored as the tag.
        int position = (int) v.getTag();
        // All three ids lead to the same onIntent call; a click from any other view id does
        // nothing.
        switch (v.getId()) {
            case R.id.tv_name:
                onIntent(position);
                break;
            case R.id.item_lint_nice_title:
                onIntent(position);
                break;
            case R.id.tvCateprice:
                onIntent(position);
                break;
        }
    }

    public void onIntent(int postion) {
            Bundle bundle = new Bundle();
            // The id is turned into its decimal string, so an id of 42 is passed as the text 42
            // under DetailActivity.category_id.
            bundle.putString(DetailActivity.category_id, list.get(postion).getId() + "");
            Intent intent = new Intent(mContext, DetailActivity.class);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView never hands a
        // holder from one position to another.
        return position;
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name, tvCateprice;
        private LinearLayout item_lint_nice;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tvCateprice = itemView.findViewById(R.id.tvCateprice);
            item_lint_nice = itemView.findViewById(R.id.item_lint_nice_title);

        }
    }
}
