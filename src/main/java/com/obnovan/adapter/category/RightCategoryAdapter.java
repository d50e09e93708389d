/*
 * Shows each subcategory as a titled section holding a three-column grid of its leaf entries.
 * Every bind creates a fresh CategoryListRightAdapter, attaches it to the section's nested
 * MyRecycleView and fills it with the subcategory's children, while the grid's layout, divider and
 * animator are set up once when the holder is built. The outer list is filled through clear, add,
 * addAll or replaceAll, each followed by a full redraw.
 */
package com.obnovan.adapter.category;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shehuan.niv.NiceImageView;
import com.obnovan.R;
import com.obnovan.adapter.decoration.GridDividerItemDecoration;
import com.obnovan.entity.HomeCategoryEntity;
import com.obnovan.weight.MyRecycleView;

import java.util.ArrayList;
import java.util.List;

public class RightCategoryAdapter extends RecyclerView.Adapter {
    private List<HomeCategoryEntity.DataBean.ChildrenBeanX> list = new ArrayList<>();
    private Context mContext;
    private boolean isCheck = true;

    public RightCategoryAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    public void add(HomeCategoryEntity.DataBean.ChildrenBeanX info) {
        list.add(info);
        notifyDataSetChanged();
    }

    public void addAll(List<HomeCategoryEntity.DataBean.ChildrenBeanX> contact) {
        list.addAll(contact);
        notifyDataSetChanged();
    }

    /**
     * Holds the caller's list itself, so later clear or add calls act on that same list.
     */
    public void replaceAll(List<HomeCategoryEntity.DataBean.ChildrenBeanX> appBeen) {
        list = appBeen;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType equals the position here, so this log records which row a new holder is being
        // created for.
        Log.d("onCreateViewHolder:", viewType + "");
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_category_right, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final MyViewHolder viewHolder = (MyViewHolder) holder;
        final HomeCategoryEntity.DataBean.ChildrenBeanX childrenBeanX = list.get(position);
        viewHolder.mRecyclerviewChild.setVisibility(View.VISIBLE);
        // A new child adapter per bind means the nested grid shows only this subcategory's
        // children, with no clearing of earlier data needed.
        CategoryListRightAdapter adapter = new CategoryListRightAdapter(mContext);
        viewHolder.mRecyclerviewChild.setAdapter(adapter);
        adapter.addAll(childrenBeanX.getChildren());
        // The shrink label and the child grid's visibility are reset to the same fixed state on
        // every bind.
        viewHolder.tv_shrink.setText("收起");
        viewHolder.tv_name.setText(childrenBeanX.getTitle());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name, tv_shrink;
        private MyRecycleView mRecyclerviewChild;

        private NiceImageView item_iv_nice;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_title);
            mRecyclerviewChild = itemView.findViewById(R.id.recyclerview_child);
            item_iv_nice = itemView.findViewById(R.id.item_iv_nice);
            tv_shrink = itemView.findViewById(R.id.tv_shrink);
            ((SimpleItemAnimator) mRecyclerviewChild.getItemAnimator()).setSupportsChangeAnimations(false);
            // The divider and the three-column grid are set up here in the holder constructor so
            // they run once per holder; adding the decoration in onBindViewHolder would stack
            // another one on every rebind.
            mRecyclerviewChild.addItemDecoration(new GridDividerItemDecoration(2, mContext.getResources().getColor(R.color.view_f4)));
            mRecyclerviewChild.setLayoutManager(new GridLayoutManager(mContext, 3));
        }
    }
}
