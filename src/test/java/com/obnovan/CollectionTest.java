/*
 * Tests the favourites screen, CollectionActivity, against server state: removing favourites
 * through a confirm dialog, sharing, opening a favourite's detail, and a removal the server
 * refuses. Each removal is checked in three places: the list's row count, the user's favorites
 * array on the server, and the demand tab's card, which shows the first favourite. The screen is
 * reached once from the demand tab and once from the Me tab. row lays the list out at a fixed size
 * before looking up a holder.
 */
package com.obnovan;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obnovan.ui.activity.collecton.CollectionActivity;
import com.obnovan.ui.activity.detail.DetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CollectionTest extends AppTest {

    @Test
    public void removingFavouritesTakesThemOffTheListTheDemandCardAndTheDetail() {
        loggedIn();
        MainActivity main = startApp();
        click(main.findViewById(R.id.tv_demand));
        View demand = MainTabsTest.shownFragment(main).getView();
        TextView card = demand.findViewById(R.id.tv_collection_sub_title);
        // The card fills asynchronously; waiting for 品牌VI设计 means the favourites have loaded
        // before the screen is opened.
        waitFor(() -> "品牌VI设计".equals(card.getText().toString()));
        click(demand.findViewById(R.id.tv_collection_select));
        CollectionActivity favourites = open(CollectionActivity.class);
        RecyclerView list = favourites.findViewById(R.id.recyc_collection);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        String shown = texts(favourites);
        // Two favourites are listed, and both titles and the price text must show.
        assertTrue(shown, shown.contains("品牌VI设计") && shown.contains("LOGO设计") && shown.contains("¥8800起"));

        // The first row's collect button asks for confirmation, and the ok button keeps the
        // favourite.
        click(row(list, 0).findViewById(R.id.llt_collection));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("是否取消服务收藏？"));
        click(confirm.findViewById(R.id.tv_dialog_ok)); // 继续收藏
        // settle lets any request end, so an unchanged [4,1] proves nothing was removed rather
        // than not yet removed.
        settle();
        assertEquals("[4,1]", server.user(PHONE).get("favorites").toString());
        click(row(list, 0).findViewById(R.id.llt_collection));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_cancel)); // 狠心删除
        // The cancel button is the remove action: favourite 4 leaves the list and the array
        // shrinks to [1].
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("[1]", server.user(PHONE).get("favorites").toString());
        assertFalse(texts(favourites).contains("品牌VI设计"));
        // The demand tab's card moves on to the next favourite, LOGO设计, without the tab being
        // reopened.
        waitFor(() -> "LOGO设计".equals(card.getText().toString()));
        DetailActivity detail = DetailTest.openDetail(this, main, 1); // 品牌VI设计
        // The removed service's detail must offer 收藏 again instead of 已收藏.
        assertEquals("收藏", ((TextView) detail.findViewById(R.id.tv_keep_detail)).getText().toString());

        // Removing the last favourite empties the list to 暂无收藏 and switches the tab's card to its
        // empty image.
        click(row(list, 0).findViewById(R.id.llt_collection));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_cancel));
        waitFor(() -> texts(favourites).contains("暂无收藏"));
        // Visibility is read instead of isShown because the tab lies behind other activities.
        waitFor(() -> demand.findViewById(R.id.iv_collection_null).getVisibility() == View.VISIBLE); // tab hidden now
        assertEquals("[]", server.user(PHONE).get("favorites").toString());
    }

    @Test
    public void favouritesFromTheMeTabShareOpenTheDetailAndKeepRowsTheServerRefusesToRemove() {
        loggedIn();
        MainActivity main = startApp();
        click(main.findViewById(R.id.tv_personnel));
        click(MainTabsTest.shownFragment(main).getView().findViewById(R.id.tv_collection));
        CollectionActivity favourites = open(CollectionActivity.class);
        RecyclerView list = favourites.findViewById(R.id.recyc_collection);
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        // Share is tapped on the second row. The WeChat option only toasts and leaves the dialog
        // open, while copy puts 分享内容 on the clipboard and closes the dialog.
        click(row(list, 1).findViewById(R.id.llt_shape));
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        click(share.findViewById(R.id.iv_wechat));
        assertEquals("手机未安装微信", toast());
        click(share.findViewById(R.id.iv_copy));
        assertEquals("已复制到剪切板", toast());
        assertFalse(share.isShowing());
        ClipboardManager clipboard = (ClipboardManager) favourites.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("分享内容", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // A tap on the row body opens that service's detail, which must show it as already 已收藏.
        click(row(list, 1));
        DetailActivity detail = open(DetailActivity.class);
        waitFor(() -> "LOGO设计".equals(((TextView) detail.findViewById(R.id.tv_title_name)).getText().toString()));
        assertEquals("已收藏", ((TextView) detail.findViewById(R.id.tv_keep_detail)).getText().toString());

        server.reset(); // the saved token is no longer known
        // The removal is confirmed as before but must end with the re-login toast, leaving both
        // rows in place.
        click(row(list, 0).findViewById(R.id.llt_collection));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_cancel));
        // The toast is polled because it appears only after the refused request returns.
        waitFor(() -> "登录已失效，请重新登录".equals(toast()));
        assertEquals(2, list.getAdapter().getItemCount());
    }

    /**
     * Same fixed 1080 by 1920 layout as in CloseDemandTest, since holders exist only for laid-out
     * rows.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
