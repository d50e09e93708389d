/*
 * Builds a drop-down menu: a ListView backed by PopupAdapter over the given ActionItems, inside a
 * focusable PopupWindow that is 140 dp wide with wrap-content height. Callers set the item click
 * listener first, then call show with an anchor view. A touch outside the menu or a call to
 * dismiss closes it.
 */
package com.obnovan.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.obnovan.adapter.popup.PopupAdapter;
import com.obnovan.entity.ActionItem;

import java.util.List;

/** Drop-down popup menu listing ActionItems through PopupAdapter. */
public class PopupWindowUtil {
    private final Context context;
    private final ListView listView;
    private final PopupWindow popupWindow;

    public PopupWindowUtil(Context context, List<ActionItem> items) {
        this.context = context;
        listView = new ListView(context);
        listView.setAdapter(new PopupAdapter(context, items));
        // Focusable, so the popup takes touch and key input, including back to close it.
        popupWindow = new PopupWindow(listView, DensityUtil.dip2px(context, 140), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is set together with outside-touchable so that touches outside the
        // menu dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
    }

    public void setItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    /** Shows the menu below anchor, offset down by yOffsetDp. */
    public void show(View anchor, int yOffsetDp) {
        // An x offset of 0 lines up the left edges. For example, yOffsetDp 5 at density 2 moves
        // the menu 10 px lower.
        popupWindow.showAsDropDown(anchor, 0, DensityUtil.dip2px(context, yOffsetDp));
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
