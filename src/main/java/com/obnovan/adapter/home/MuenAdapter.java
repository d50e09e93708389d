/*
 * Fills one grid page of shortcut entries with square cells that show a title and an icon. The
 * column count passed in sets the size of each cell. Tapping an icon runs the action for the
 * entry's type: a bus event, a web page or a detail screen.
 */
package com.obnovan.adapter.home;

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

public class MuenAdapter extends CommonAdapter<ShortcutEntity.DataBean.ItemBean> {
    private NiceImageView niceImageView;
    private int column;
    private int width;

    public MuenAdapter(Context context, List<ShortcutEntity.DataBean.ItemBean> list, int column) {
        super(context, list);
        this.column = column;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder = ViewHolder.get(mContext, convertView, parent, R.layout.item_home_menu, position);
        ViewGroup.LayoutParams layoutParams = holder.getConvertView().getLayoutParams();
        // Each cell is square, with its side equal to the screen width divided by the column
        // count. On a screen 1080 pixels wide with 4 columns, each cell is 270 by 270 pixels.
        width = mContext.getResources().getDisplayMetrics().widthPixels / column;
        layoutParams.width = layoutParams.height = width;
        holder.getConvertView().setLayoutParams(layoutParams);
        TextView txtTitle = holder.getView(R.id.tv_title);
        niceImageView = holder.getView(R.id.icon);
        txtTitle.setText(mDatas.get(position).getTitle());
        Imageloader.setImageUrl(mDatas.get(position).getUrl(), niceImageView);

        // type and target are read at bind time and kept by the click listener. The third argument
        // reads the list again at the moment of the tap.
        String type = mDatas.get(position).getType();
        String target = mDatas.get(position).getTarget();

        niceImageView.setOnClickListener(v -> {
            onType(type, target, mDatas.get(position).getTarget() + "");
        });
        return holder.getConvertView();
    }

    /**
     * Only the three type values below lead to an action, and any other type does nothing. The
     * title argument holds the entry's target as text.
     */
    private void onType(String type, String target, String title) {
        Bundle bundle = new Bundle();
        if (type.equals("top_category")) {

            // A top_category entry opens no screen. It posts an RxEvenbusCateforyModel to RxBus,
            // carrying 0 and the target text.
            RxBus.getInstance().post(new RxEvenbusCateforyModel<>(0, title + ""));


        } else if (type.equals("url")) {
            bundle.putString("title", "证企宝服务");
            bundle.putString("url", target);
            Intent intent = new Intent(mContext, WebActivity.class);
            intent.putExtras(bundle);
            mContext.startActivity(intent);

        } else if (type.equals("category")) {
            // A category entry opens DetailActivity and passes the target under the
            // DetailActivity.category_id key.
            bundle.putString(DetailActivity.category_id, target + "");
            Intent intent = new Intent(mContext, DetailActivity.class);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        }
    }
}
