/*
 * Tests the main screen's demand tab: its banner, the pager of the user's demands with its dot
 * indicator, the first-favourite card, the buttons that start other screens, and the logged-out
 * state. demandTab must run first in each test, because it fills the main, tab, list and card
 * fields that page and dots read. Server changes are made by direct HTTP calls through the app's
 * client, followed by a bus message, so only the tab's reaction to that message is tested. page,
 * dots and assertStarted turn a pager page, the indicator's drawing and the next started intent
 * into values the tests can assert.
 */
package com.obnovan;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnovan.app.App;
import com.obnovan.entity.RxBusEntity;
import com.obnovan.ui.activity.collecton.CollectionActivity;
import com.obnovan.ui.activity.demand.CanlenDemandActivity;
import com.obnovan.ui.activity.demand.DemandDetailActivity;
import com.obnovan.ui.activity.demand.MyDemandActivity;
import com.obnovan.ui.activity.demand.SendDemandActivity;
import com.obnovan.ui.activity.detail.DetailActivity;
import com.obnovan.ui.activity.home.SearchActivity;
import com.obnovan.ui.activity.login.LoginActivity;
import com.obnovan.ui.activity.webview.WebActivity;
import com.obnovan.ui.fragment.main.ClassFragment;
import com.obnovan.utils.RxBus;
import com.obnovan.utils.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DemandTabTest extends AppTest {

    /**
     * These four fields are null until demandTab runs.
     */
    private MainActivity main;
    private View tab;
    private RecyclerView list;
    private TextView card;

    /** Starts the app and opens the demand tab. */
    private void demandTab() {
        // startApp does not sign in; the tests call loggedIn first when they need a signed-in
        // user.
        main = startApp();
        click(main.findViewById(R.id.tv_demand));
        tab = MainTabsTest.shownFragment(main).getView();
        list = tab.findViewById(R.id.recycle_demand);
        card = tab.findViewById(R.id.tv_collection_sub_title);
    }

    /**
     * Scrolls to a position and re-lays the list out at its own current bounds so that position's
     * holder exists. Unlike the fixed-size row helpers elsewhere, it keeps the tab's real width,
     * so a page can be compared with the list.
     */
    private View page(int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The indicator's dots as drawn: ● the current page, ○ the others. */
    private String dots() {
        StringBuilder out = new StringBuilder();
        // The current dot is told apart only by being drawn in text_red.
        int red = main.getResources().getColor(R.color.text_red);
        // The indicator draws onto a one-pixel canvas whose drawCircle records each circle's
        // colour instead of painting. The result is one character per dot, in draw order.
        tab.findViewById(R.id.indicator).draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawCircle(float x, float y, float radius, Paint paint) {
                out.append(paint.getColor() == red ? '●' : '○');
            }
        });
        return out.toString();
    }

    /** Changes the stand-in's state as the signed-in user (the app's client sends the saved token), then posts the bus message the app posts after it. */
    private void changeAndPost(String path, String json, String message) throws IOException {
        // The request runs synchronously and its response is closed unread; only the bus post that
        // follows makes the tab reload.
        App.client.newCall(new Request.Builder().url(server.baseUrl() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build()).execute().close();
        RxBus.getInstance().post(new RxBusEntity<>(message));
    }

    /**
     * Asserts the activity of the next started intent and, when key is not null, that string
     * extra; a null key checks the activity only.
     */
    private static void assertStarted(Class<?> type, String key, String value) {
        Intent intent = nextStarted();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        if (key != null) {
            assertEquals(value, intent.getStringExtra(key));
        }
    }

    @Test
    public void tabShowsBannerDemandsOnePerPageAndTheFirstFavouriteAndAnAcceptanceReloadsIt() throws IOException {
        loggedIn();
        demandTab();
        // Both the five demands and the first favourite load asynchronously, so the test waits for
        // both together.
        waitFor(() -> list.getAdapter().getItemCount() == 5 && "品牌VI设计".equals(card.getText().toString()));
        // The banner's first child is its ViewPager; a count of 1 means a single banner image.
        ViewPager banner = (ViewPager) ((ViewGroup) tab.findViewById(R.id.banner)).getChildAt(0);
        waitFor(() -> banner.getAdapter() != null);
        assertEquals(1, banner.getAdapter().getCount());
        assertTrue(tab.findViewById(R.id.view_banner).isShown());
        View frame = tab.findViewById(R.id.loweliner);
        // The banner frame keeps a 3:1 shape, so its height is a third of its width.
        assertEquals(frame.getWidth() / 3, frame.getHeight()); // 750 x 250
        advance(1001); // the banner's click guard
        // The page click opens WebActivity with the demand info URL, which is the base URL with
        // service/app/ swapped for files/.
        banner.getChildAt(0).performClick();
        Intent web = nextStarted();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.baseUrl().replace("service/app/", "files/") + "info.html?page=demand", web.getStringExtra("url"));

        // Each page is as wide as the list, so one demand shows per page.
        assertEquals(list.getWidth(), page(0).getWidth());
        String first = texts(page(0));
        assertTrue(first, first.contains("需求编号：XQ202406010005") && first.contains("已关闭") && first.contains("宣传海报设计")
                && first.contains("提交时间：2024-06-01 10:20") && first.contains("提交渠道：APP发布需求"));
        // Five demands give five dots with the first current; the 4000 px/s fling must move
        // exactly one page, making the second dot current.
        assertEquals("●○○○○", dots());
        list.fling(4000, 0);
        advance(1000);
        assertEquals("○●○○○", dots());
        assertTrue(texts(list).contains("产品标签设计"));

        // The card shows the favourite's category, price, service count and view count.
        String favourite = texts(tab.findViewById(R.id.include_collection));
        assertTrue(favourite, favourite.contains("品牌设计") && favourite.contains("¥8800起") && favourite.contains("已提供540次此服务")
                && favourite.contains("4200次浏览"));

        // Accepting demand 3 on the server and posting confirm must reload page 2, which is demand
        // 3, as 已完成.
        changeAndPost("demand/confirm", "{\"id\":\"3\"}", "confirm");
        waitFor(() -> texts(page(2)).contains("已完成"));
        assertEquals(3, server.demands(PHONE).get(2).get("status").getAsInt());
    }

    @Test
    public void favouriteCardOpensTheServiceSharesAndIsRemovedOnlyWhenConfirmed() {
        loggedIn();
        demandTab();
        waitFor(() -> "品牌VI设计".equals(card.getText().toString()));
        click(tab.findViewById(R.id.relaout_details));
        // The card opens the favourite's detail with its id, 4, as category_id.
        assertStarted(DetailActivity.class, DetailActivity.category_id, "4");

        click(tab.findViewById(R.id.llt_shape));
        Dialog share = ShadowDialog.getLatestDialog();
        // The moments option only toasts and keeps the dialog open; copy closes it and sets the
        // clipboard to 分享内容.
        click(share.findViewById(R.id.iv_wechat_peng));
        assertEquals("手机未安装微信", toast());
        assertTrue(share.isShowing());
        click(share.findViewById(R.id.iv_copy));
        assertEquals("已复制到剪切板", toast());
        assertFalse(share.isShowing());
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("分享内容", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Reopening share and pressing cancel must also close the dialog.
        click(tab.findViewById(R.id.llt_shape));
        click(share.findViewById(R.id.id_btn_cancler));
        assertFalse(share.isShowing());

        // As on the favourites screen, ok keeps the favourite and cancel removes it. After 4 is
        // removed, the card shows favourite 1 and opens it with id 1.
        click(tab.findViewById(R.id.llt_collection));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("是否取消服务收藏？"));
        click(confirm.findViewById(R.id.tv_dialog_ok)); // 继续收藏
        settle();
        assertEquals("[4,1]", server.user(PHONE).get("favorites").toString());
        click(tab.findViewById(R.id.llt_collection));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_cancel)); // 狠心删除
        waitFor(() -> "LOGO设计".equals(card.getText().toString()));
        assertEquals("[1]", server.user(PHONE).get("favorites").toString());
        click(tab.findViewById(R.id.relaout_details));
        assertStarted(DetailActivity.class, DetailActivity.category_id, "1");
        click(tab.findViewById(R.id.llt_collection));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_cancel));
        // With no favourites left, the empty image replaces the card, and tapping it switches the
        // main screen to ClassFragment.
        waitFor(() -> tab.findViewById(R.id.iv_collection_null).isShown());
        assertFalse(tab.findViewById(R.id.include_collection).isShown());
        assertEquals("[]", server.user(PHONE).get("favorites").toString());
        click(tab.findViewById(R.id.iv_collection_null));
        assertTrue(MainTabsTest.shownFragment(main) instanceof ClassFragment);
    }

    @Test
    public void buttonsAndDemandPagesOpenTheirScreens() {
        loggedIn();
        demandTab();
        // The contact URL must be saved before tv_service is tapped, so it is waited for along
        // with the five demands.
        waitFor(() -> list.getAdapter().getItemCount() == 5 && !SPUtils.getString(App.getInstance(), null, "contact").isEmpty());
        click(tab.findViewById(R.id.tv_to_view));
        assertStarted(MyDemandActivity.class, null, null);
        click(tab.findViewById(R.id.tv_send_demand));
        // The send-demand intent must carry type "demand".
        assertStarted(SendDemandActivity.class, "type", "demand");
        click(tab.findViewById(R.id.tv_collection_select));
        assertStarted(CollectionActivity.class, null, null);
        click(tab.findViewById(R.id.tv_home_search));
        assertStarted(SearchActivity.class, null, null);
        String contact = server.baseUrl().replace("service/app/", "files/") + "info.html?page=contact";
        click(tab.findViewById(R.id.tv_service));
        MeTest.assertWeb(open(WebActivity.class), "我的客服", contact);

        // Page 0 is demand 5, which is closed, so its close button is disabled. Page 2 is demand
        // 3, which passes id "3" to the close and detail screens.
        assertFalse(page(0).findViewById(R.id.tv_demand_close).isEnabled()); // closed
        click(page(2).findViewById(R.id.tv_demand_close));
        assertStarted(CanlenDemandActivity.class, "id", "3");
        click(page(2).findViewById(R.id.tv_demand_see_detail));
        assertStarted(DemandDetailActivity.class, "id", "3");
        // The page's service button opens the same contact page as the tab's.
        click(page(2).findViewById(R.id.tv_demand_service));
        MeTest.assertWeb(open(WebActivity.class), "我的客服", contact);
    }

    @Test
    public void loggedOutItAsksForLoginAndALoginAPostAndAClosingReloadIt() throws IOException {
        demandTab();
        // While logged out, each of these three buttons starts LoginActivity instead of its own
        // screen.
        for (int id : new int[] {R.id.tv_to_view, R.id.tv_send_demand, R.id.tv_collection_select}) {
            click(tab.findViewById(id));
            assertStarted(LoginActivity.class, null, null);
        }
        settle();
        // Logged out, the list never gets an adapter, and the empty images show in place of both
        // sections.
        assertTrue(tab.findViewById(R.id.iv_demand_null).isShown() && tab.findViewById(R.id.iv_collection_null).isShown());
        assertFalse(tab.findViewById(R.id.llt_demand).isShown() || tab.findViewById(R.id.include_collection).isShown());
        assertEquals(null, list.getAdapter());

        // A new account is registered with the code the server recorded and then logged in. Its
        // token is saved in SPUtils under "token", and the login bus message makes the tab reload.
        post("auth/getcode", "{\"phone\":\"13900000000\"}");
        post("auth/register", "{\"phone\":\"13900000000\",\"password\":\"abcdefgh\",\"code\":\"" + server.lastCode("13900000000") + "\"}");
        SPUtils.put(App.getInstance(), null, "token", post("auth/login", "{\"phone\":\"13900000000\",\"password\":\"abcdefgh\"}")
                .getAsJsonObject("data").get("token").getAsString());
        RxBus.getInstance().post(new RxBusEntity<>("login"));
        settle(); // the reloads the login starts show what the logged-out tab shows: let them end before the next change
        // The new account has no demands or favourites, so both empty images still show.
        assertTrue(tab.findViewById(R.id.iv_demand_null).isShown() && tab.findViewById(R.id.iv_collection_null).isShown());
        assertFalse(list.isShown());

        // Creating one demand and posting "demand" must show the list with one page reading 待响应,
        // and a single dot.
        changeAndPost("demand/store", "{\"title\":\"吉祥物设计\",\"type\":\"3\"}", "demand");
        waitFor(() -> list.isShown() && list.getAdapter().getItemCount() == 1);
        assertFalse(tab.findViewById(R.id.iv_demand_null).isShown());
        assertTrue(texts(page(0)).contains("吉祥物设计"));
        assertTrue(texts(page(0)).contains("待响应"));
        assertEquals("●", dots());

        // The new demand is id 6. Closing it and posting cleanDemand must relabel its page 已关闭 and
        // leave server status 5.
        changeAndPost("demand/close", "{\"id\":\"6\",\"close_reason\":\"不需要了\",\"close\":\"\"}", "cleanDemand");
        waitFor(() -> texts(page(0)).contains("已关闭"));
        assertEquals(5, server.demands("13900000000").get(0).get("status").getAsInt());
    }
}
