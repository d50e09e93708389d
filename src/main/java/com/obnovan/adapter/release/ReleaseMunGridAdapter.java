/*
 * Fills one page of shortcut cells and routes taps on each cell's icon. Each cell is made square,
 * with its side equal to the screen width divided by the column count, and shows the item's title
 * and an image loaded from its URL. A tap's action depends on the item's type string: a
 * "top_category" item posts an event on RxBus, a "url" item opens WebActivity with the target as
 * the address, and a "category" item opens DetailActivity with the target as the category id. Any
 * other type does nothing.
 */
package com.obnovan.adapter.release;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shehuan.niv.NiceImageView;
import com.obnovan.R;
import com.obnovan.base.CommonAdapter;
import com.obnovan.entity.RxEvenbusCateforyModel;
import com.obnovan.entity.ShortcutEntity;
import com.obnovan.holder.ViewHolder;
import com.obnovan.ui.activity.detail.DetailActivity;
import com.obnovan.ui.activity.webview.WebActivity;
import com.obnovan.utils.Imageloader;
import com.obnovan.utils.RxBus;

import java.util.List;

public class ReleaseMunGridAdapter extends CommonAdapter<ShortcutEntity.DataBean.ItemBean> {

    private int width;
    private int column;
    /**
     * columln must be nonzero, because getView divides by it.
     */
    public ReleaseMunGridAdapter(Context context, List<ShortcutEntity.DataBean.ItemBean> mDatas, int columln) {
        super(context, mDatas);
        this.column=columln;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder= ViewHolder.get(mContext,convertView,parent, R.layout.item_release_gridview,position);
        // Integer division drops the remainder: on a 1080-pixel-wide screen, 4 columns give
        // 270-pixel cells and 7 columns give 154.
        width = mContext.getResources().getDisplayMetrics().widthPixels / column;
        ViewGroup.LayoutParams params = viewHolder.getConvertView().getLayoutParams();
        params.width = width;
        params.height = width;
        viewHolder.getConvertView().setLayoutParams(params);
        TextView textView= viewHolder.getView(R.id.tv_title);
        NiceImageView imageView= viewHolder.getView(R.id.icon);
        textView.setText(mDatas.get(position).getTitle());
        Imageloader.setImageUrl(mDatas.get(position).getUrl(),imageView);

        String type=mDatas.get(position).getType();
        String target=mDatas.get(position).getTarget();
        // The type and target are read again on each bind, so a recycled cell's listener always
        // acts on the row currently shown; the third argument is the target turned into a string.
        imageView.setOnClickListener(v -> onType(type,target,mDatas.get(position).getTarget()+""));
        return viewHolder.getConvertView();
    }


    /**
     * type must be non-null, since it is compared by calling equals on it.
     */
    private void onType(String type,String target,String targetText){
        Bundle bundle=new Bundle();
        if (type.equals("top_category")){
            // The event carries code 0 and the target text, so subscribers can tell it apart from
            // other RxBus events.
            RxBus.getInstance().post(new RxEvenbusCateforyModel<String>(0,targetText));
        }else if (type.equals("url")){
            bundle.putString("title","示例服务");
            bundle.putString("url",target);
            Intent intent=new Intent(mContext, WebActivity.class);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        }else if (type.equals("category")){
            // Appending an empty string turns a null target into the text "null" rather than
            // leaving the extra null.
            bundle.putString(DetailActivity.category_id, target+"");
            Intent intent=new Intent(mContext, DetailActivity.class);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        }
    }
}
