/*
 * Binds each ActionItem to one popup menu row, reusing or inflating the lv_item_pw_menu layout
 * through ViewHolder and filling the row's title text and icon image from the item at that
 * position.
 */
package com.obnovan.adapter.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnovan.R;
import com.obnovan.base.CommonAdapter;
import com.obnovan.entity.ActionItem;
import com.obnovan.holder.ViewHolder;

import java.util.List;

public class PopupAdapter extends CommonAdapter<ActionItem> {

    public PopupAdapter(Context context, List<ActionItem> mDatas) {
        super(context, mDatas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder= ViewHolder.get(mContext,convertView,parent, R.layout.lv_item_pw_menu,position);
        ActionItem actionItem=mDatas.get(position);
        TextView textView= viewHolder.getView(R.id.tv_item_pw_menu);
        ImageView imageView= viewHolder.getView(R.id.iv_icon);
        // Joining with an empty string always hands setText a String, so a null title shows as the
        // text "null"; single-line mode keeps long titles from growing the row.
        textView.setText(actionItem.getmTitle()+"");
        textView.setSingleLine(true);
        imageView.setImageResource(actionItem.getmDrawable());
        return viewHolder.getConvertView();
    }
}
