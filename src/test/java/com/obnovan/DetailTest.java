/*
 * Tests the service detail screen opened from the home tab's category list: its texts, banner,
 * comment image, promise list, the footprint it records, and the tab that follows scrolling. It
 * also covers the favourite toggle and the buttons for sending a demand, dialling, customer
 * service and sharing. A second test covers logged-out taps, a toggle refused once the token is
 * unknown, and an unknown category id that closes the screen. openDetail is static and
 * package-visible, and CollectionTest also calls it; selectedTabWhenScrolledTo reads the selected
 * tab after a forced scroll report.
 */
package com.obnovan;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.obnovan.ui.activity.demand.SendDemandActivity;
import com.obnovan.ui.activity.detail.DetailActivity;
import com.obnovan.ui.activity.login.LoginActivity;
import com.obnovan.ui.activity.webview.WebActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DetailTest extends AppTest {

    @Test
    @Config(qualifiers = "h240dp") // a low screen: the page scrolls past the top of its details
    public void detailShowsTheServiceTogglesFavouriteAndOpensItsActions() throws ReflectiveOperationException {
        loggedIn();
        DetailActivity detail = openDetail(this, startApp(), 1); // 品牌VI设计, a favourite
        TextView keep = detail.findViewById(R.id.tv_keep_detail);
        String shown = texts(detail);
        // Each expected text is passed as the assertion message, so a failure names the text that
        // is missing.
        for (String text : new String[] {"品牌VI设计", "品牌设计", "从标志到应用的完整视觉识别系统", "¥8800起", "已提供540次服务",
                "基础系统与应用系统全案设计。", "包含名片、信纸、工牌、门头等30余项应用。", "已收藏"}) {
            assertTrue(text, shown.contains(text));
        }
        // The Banner's first child is its ViewPager, which holds two images for this service.
        assertEquals(2, ((ViewPager) ((Banner) detail.findViewById(R.id.banner)).getChildAt(0)).getAdapter().getCount());
        TextView comment = detail.findViewById(R.id.tv_comment); // its <img> is fetched and drawn
        waitFor(() -> ((Spanned) comment.getText()).getSpans(0, comment.length(), ImageSpan.class)[0].getDrawable().getLevel() == 1);
        RecyclerView promises = detail.findViewById(R.id.detail_recycle);
        // Four promise rows are listed, among them 不满意免费修改.
        assertEquals(4, promises.getAdapter().getItemCount());
        assertTrue(texts(promises).contains("不满意免费修改"));
        // Opening the detail records a footprint, and the first footprint's target must be 4, the
        // id of 品牌VI设计.
        assertEquals(4, server.user(PHONE).getAsJsonArray("footprints").get(0).getAsJsonObject().get("target").getAsInt());
        View service = detail.findViewById(R.id.llt_details), details = detail.findViewById(R.id.webView);
        // Scrolling one pixel into each section must select that section's tab, and scrolling back
        // to 0 must select 服务 again.
        assertEquals("服务", selectedTabWhenScrolledTo(detail, service.getTop() + 1));
        assertEquals("详情", selectedTabWhenScrolledTo(detail, details.getTop() + 1));
        assertEquals("服务", selectedTabWhenScrolledTo(detail, 0));

        // llt_keep and iv_keep both toggle the favourite: the server array loses 4, then gets it
        // back at its front as [4,1].
        click(detail.findViewById(R.id.llt_keep));
        waitFor(() -> "收藏".equals(keep.getText().toString()));
        assertEquals("[1]", server.user(PHONE).get("favorites").toString());
        click(detail.findViewById(R.id.iv_keep));
        waitFor(() -> "已收藏".equals(keep.getText().toString()));
        assertEquals("[4,1]", server.user(PHONE).get("favorites").toString());

        click(detail.findViewById(R.id.tvConfirm));
        // Sending a demand passes the service title as the type extra.
        assertEquals("品牌VI设计", open(SendDemandActivity.class).getIntent().getStringExtra("type"));
        click(detail.findViewById(R.id.tv_call_phone));
        Intent dial = nextStarted();
        // The call button only opens the dialler with a tel: URI; it does not place a call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-0002", dial.getData().toString());
        click(detail.findViewById(R.id.tv_product_service));
        MeTest.assertWeb(open(WebActivity.class), "我的客服", server.baseUrl().replace("service/app/", "files/") + "info.html?page=contact");

        click(detail.findViewById(R.id.tv_goods_fav));
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        // Both WeChat options only toast and keep the dialog open; copy then closes it after
        // setting the clipboard.
        for (int id : new int[] {R.id.iv_wechat, R.id.iv_wechat_peng}) {
            click(share.findViewById(id));
            assertEquals("手机未安装微信", toast());
            assertTrue(share.isShowing());
        }
        click(share.findViewById(R.id.iv_copy));
        assertEquals("已复制到剪切板", toast());
        assertFalse(share.isShowing());
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("分享内容", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void detailAsksForLoginAndClosesOrKeepsTheToggleWhenTheServerRefuses() {
        MainActivity main = startApp();
        DetailActivity detail = openDetail(this, main, 2); // 产品包装设计
        TextView keep = detail.findViewById(R.id.tv_keep_detail);
        // Logged out, the toggle reads 收藏, and each of the three actions opens LoginActivity.
        assertEquals("收藏", keep.getText().toString());
        for (int id : new int[] {R.id.llt_keep, R.id.iv_keep, R.id.tvConfirm}) {
            click(detail.findViewById(id));
            open(LoginActivity.class);
        }

        // After loggedIn, the same main screen opens the favourite service, which shows 已收藏.
        loggedIn();
        detail = openDetail(this, main, 1); // 品牌VI设计, a favourite
        TextView kept = detail.findViewById(R.id.tv_keep_detail);
        assertEquals("已收藏", kept.getText().toString());
        server.reset(); // the saved token is no longer known
        // With the token unknown, the removal gets the re-login toast and the label must stay 已收藏.
        click(detail.findViewById(R.id.llt_keep));
        waitFor(() -> "登录已失效，请重新登录".equals(toast()));
        assertEquals("已收藏", kept.getText().toString());

        // launch starts the detail directly with an id the server does not know, bypassing the
        // home list; the screen then finishes itself after the 服务不存在 toast.
        Intent unknown = new Intent(main, DetailActivity.class).putExtra(DetailActivity.category_id, "99");
        DetailActivity gone = launch(DetailActivity.class, unknown);
        waitFor(gone::isFinishing);
        assertEquals("服务不存在", toast());
    }

    /** The tab the indicator marks once the page is scrolled to y. */
    private static String selectedTabWhenScrolledTo(DetailActivity detail, int y) throws ReflectiveOperationException {
        View scroll = detail.findViewById(R.id.scrollView);
        scroll.scrollTo(0, y);
        // The assert fails if the view did not reach y, for example when y is past its scroll
        // range.
        assertEquals(y, scroll.getScrollY());
        // The next frame drawn reports the scroll; with no screen to draw on, it is reported here.
        Method report = ViewTreeObserver.class.getDeclaredMethod("dispatchOnScrollChanged");
        report.setAccessible(true);
        report.invoke(scroll.getViewTreeObserver());
        // The tab layout's first child holds one view per tab; the first selected one is returned
        // as its trimmed text.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) detail.findViewById(R.id.tablayout)).getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (tabs.getChildAt(i).isSelected()) {
                return texts(tabs.getChildAt(i)).trim();
            }
        }
        // Reached only when no tab is selected.
        return null;
    }

    /** Taps the home tab's category row at that position and waits for the detail to load. */
    static DetailActivity openDetail(AppTest test, MainActivity main, int row) {
        // Switches to the home tab first, so the call works whichever tab is showing.
        click(main.findViewById(R.id.tv_home));
        RecyclerView rows = MainTabsTest.shownFragment(main).getView().findViewById(R.id.crealist_recycle);
        // Exactly four category rows must load. The list is then laid out at a fixed 1080 by 1920
        // pixels, so the tapped row's holder exists.
        waitFor(() -> rows.getAdapter().getItemCount() == 4);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        click(rows.findViewHolderForAdapterPosition(row).itemView);
        DetailActivity detail = test.open(DetailActivity.class);
        // The detail counts as loaded once its title text is non-empty.
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_title_name)).getText().length() > 0);
        return detail;
    }
}
