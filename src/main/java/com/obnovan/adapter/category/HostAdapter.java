/*
 * Shows the hot categories as a list of cells, each with an image loaded from the entry's URL and
 * the entry's title. Data enters through clear, add, addAll or replaceAll, and each call redraws
 * the whole list; onBindViewHolder then reads the entry at the bound position.
 */
package com.obnovan.adapter.category;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shehuan.niv.NiceImageView;
import com.obnovan.R;
import com.obnovan.entity.HomeCategoryEntity;
import com.obnovan.utils.Imageloader;

import java.util.ArrayList;
import java.util.List;

public class HostAdapter extends RecyclerView.Adapter {
    private List<HomeCategoryEntity.DataBean.HotBean> list = new ArrayList<>();
    private Context mContext;

    public HostAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    public void add(HomeCategoryEntity.DataBean.HotBean info) {
        list.add(info);
        notifyDataSetChanged();
    }

    public void addAll(List<HomeCategoryEntity.DataBean.HotBean> contact) {
        list.addAll(contact);
        notifyDataSetChanged();
    }

    /**
     * Adopts the passed list as the backing list without copying, so the adapter and the caller
     * share it from then on.
     */
    public void replaceAll(List<HomeCategoryEntity.DataBean.HotBean> appBeen) {
        list = appBeen;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_category_host, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final MyViewHolder viewHolder = (MyViewHolder) holder;

        // The image is set from the entry's URL on every bind, so a rebound cell shows the picture
        // of the entry it now holds.
        Imageloader.setImageUrl(list.get(position).getImg_url(), viewHolder.icon_category_host);
        viewHolder.tv_title.setText(list.get(position).getTitle());
        viewHolder.icon_category_host.setOnClickListener(v -> {
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are created per position and are not
        // shared between rows.
        return position;
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_title;
        private NiceImageView icon_category_host;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            icon_category_host = itemView.findViewById(R.id.icon_category_host);

        }
    }
}
