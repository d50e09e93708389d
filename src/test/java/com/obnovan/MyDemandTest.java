/*
 * Checks My Demands, a three-tab screen reached from the demand tab. Its lists load ten rows a
 * page, fetch the next page when scrolled to the end, and reload page 1 on a pull down from the
 * top. The tests add demands through the server's API with addSixDemands, which brings 全部 to 11
 * rows over two pages. openMyDemands, list and rowOf are static so other tests can use them.
 */
package com.obnovan;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnovan.app.App;
import com.obnovan.ui.activity.demand.CanlenDemandActivity;
import com.obnovan.ui.activity.demand.DemandDetailActivity;
import com.obnovan.ui.activity.demand.MyDemandActivity;
import com.obnovan.ui.activity.webview.WebActivity;
import com.obnovan.utils.SPUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MyDemandTest extends AppTest {

    @Test
    public void tabsListDemandsByPageWithRefreshAndRowsOpenTheirScreens() {
        loggedIn();
        MainActivity main = startApp();
        click(main.findViewById(R.id.tv_demand)); // the demand tab's rows show the create time too
        waitFor(() -> texts(main).contains("需求编号：XQ202406010005\n已关闭\n宣传海报设计\n提交时间：2024-06-01 10:20\n"));
        addSixDemands(); // 11 demands: two pages in 全部
        MyDemandActivity my = openMyDemands(this, main);
        RecyclerView all = list(my, 0);
        waitFor(() -> all.getAdapter().getItemCount() == 10);
        // Row 6 is the closed demand; here it shows a channel line that the demand tab's row
        // lacks.
        View row = rowOf(all, 6);
        assertTrue(texts(row).contains("需求编号：XQ202406010005\n已关闭\n宣传海报设计\n提交时间：2024-06-01 10:20\n提交渠道：APP发布需求\n"));
        assertFalse(row.findViewById(R.id.tv_demand_close).isEnabled());
        assertFalse(rowOf(all, 7).findViewById(R.id.tv_demand_close).isEnabled()); // 3: done
        assertTrue(rowOf(all, 8).findViewById(R.id.tv_demand_close).isEnabled()); // 90

        // A large scroll reaches the end of the list and loads page 2.
        all.scrollBy(0, 100000); // to the end: the next page
        waitFor(() -> all.getAdapter().getItemCount() == 11);
        click(rowOf(all, 8).findViewById(R.id.tv_demand_close)); // closing it reloads from page 1
        CanlenDemandActivity close = open(CanlenDemandActivity.class);
        // The close screen gets id 3, the demand shown in row 8.
        assertEquals("3", close.getIntent().getStringExtra("id"));
        click(CloseDemandTest.row(CloseDemandTest.reasons(close), 0));
        click(close.findViewById(R.id.tvSendSubmit));
        // Closing reloads page 1, so the count drops back to 10 and row 8 reads 已关闭.
        waitFor(() -> all.getAdapter().getItemCount() == 10
                && "已关闭".equals(((TextView) rowOf(all, 8).findViewById(R.id.tv_demand_status)).getText().toString()));
        assertFalse(rowOf(all, 8).findViewById(R.id.tv_demand_close).isEnabled());
        all.scrollBy(0, 100000);
        waitFor(() -> all.getAdapter().getItemCount() == 11);
        all.scrollToPosition(0);
        idle();
        // At the top again, a pull down reloads page 1.
        pull(all);
        waitFor(() -> all.getAdapter().getItemCount() == 10);

        click(rowOf(all, 8).findViewById(R.id.tv_demand_see_detail));
        assertEquals("3", open(DemandDetailActivity.class).getIntent().getStringExtra("id"));
        waitFor(() -> !SPUtils.getString(App.getInstance(), null, "contact").isEmpty());
        click(rowOf(all, 8).findViewById(R.id.tv_demand_service));
        MeTest.assertWeb(open(WebActivity.class), "我的客服", server.baseUrl().replace("service/app/", "files/") + "info.html?page=contact");

        String[] statuses = {"待响应", "服务中|已完成"}; // 未响应: 7 rows, 已响应: 2
        for (int t = 1; t <= 2; t++) {
            RecyclerView tab = list(selectTab(my, t), t);
            // 7 rows and 2 rows; each status must match its tab's pattern, where 服务中|已完成 is a
            // regex alternation.
            int n = t == 1 ? 7 : 2;
            waitFor(() -> tab.getAdapter().getItemCount() == n);
            for (int i = 0; i < n; i++) {
                assertTrue(((TextView) rowOf(tab, i).findViewById(R.id.tv_demand_status)).getText().toString().matches(statuses[t - 1]));
            }
        }
    }

    @Test
    public void anEmptyLaterPageKeepsTheRowsAndARefusedPullEnds() {
        loggedIn();
        MainActivity main = startApp();
        addSixDemands();
        RecyclerView all = list(openMyDemands(this, main), 0);
        waitFor(() -> all.getAdapter().getItemCount() == 10);
        server.reset(); // the data file's 5 demands again, and the saved token is no longer known
        // With the token unknown after reset, the pull is refused; logging in again lets the
        // scroll request page 2, which is empty with five demands, so the ten rows stay.
        pull(all); // refused
        settle();
        loggedIn();
        all.scrollBy(0, 100000); // page 2 is empty now
        settle();
        assertTrue(all.isShown());
        assertEquals(10, all.getAdapter().getItemCount());
        all.scrollToPosition(0);
        idle();
        pull(all);
        // A pull from the top reloads and leaves the five demands.
        waitFor(() -> all.getAdapter().getItemCount() == 5);
    }

    @Test
    public void tabsWithoutDemandsShowTheEmptyPicture() {
        // A new account with no demands; its token is saved so every tab loads empty.
        String phone = "13900000000", account = "{\"phone\":\"" + phone + "\",\"password\":\"abcdefgh\"";
        post("auth/getcode", "{\"phone\":\"" + phone + "\"}");
        post("auth/register", account + ",\"code\":\"" + server.lastCode(phone) + "\"}");
        SPUtils.put(App.getInstance(), null, "token", post("auth/login", account + "}").getAsJsonObject("data").get("token").getAsString());
        MyDemandActivity my = openMyDemands(this, startApp());
        for (int t = 0; t < 3; t++) {
            // The empty picture and the list share one page, the list's parent.
            View page = (View) list(selectTab(my, t), t).getParent();
            waitFor(() -> page.findViewById(R.id.iv_demand_null).isShown());
            assertFalse(page.findViewById(R.id.recycle_demand).isShown());
        }
    }

    private void addSixDemands() {
        for (int i = 1; i <= 6; i++) {
            // Every store needs a code issued just before it, read back as the server's last code.
            post("demand/verifycode", "{\"phone\":\"" + PHONE + "\"}");
            post("demand/store", "{\"bind\":\"1\",\"phone\":\"" + PHONE + "\",\"verify_code\":\"" + server.lastCode(PHONE) + "\",\"title\":\"新需求" + i + "\"}");
        }
    }

    static MyDemandActivity openMyDemands(AppTest test, MainActivity main) {
        click(main.findViewById(R.id.tv_demand));
        click(MainTabsTest.shownFragment(main).getView().findViewById(R.id.tv_to_view));
        return test.open(MyDemandActivity.class);
    }

    private static MyDemandActivity selectTab(MyDemandActivity my, int tab) {
        // Tab views sit inside the TabLayout's first child, one per index.
        click(((ViewGroup) ((ViewGroup) my.findViewById(R.id.tablayout)).getChildAt(0)).getChildAt(tab));
        return my;
    }

    /** The list of the tab at that index (0 全部, 1 未响应, 2 已响应). */
    static RecyclerView list(MyDemandActivity my, int tab) {
        for (Fragment f : my.getSupportFragmentManager().getFragments()) {
            // Fragments are matched by their "type" argument as a string, and only once they have
            // a view; no match fails the test.
            if (f.getArguments().getString("type").equals("" + tab) && f.getView() != null) {
                return f.getView().findViewById(R.id.recycle_demand);
            }
        }
        throw new AssertionError("no tab " + tab);
    }

    /** The row at that position, scrolled to the top. */
    static View rowOf(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        // A null holder means the row was never laid out, and the assertion names its position.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertTrue("row " + position + " not shown", holder != null);
        return holder.itemView;
    }

    /** A finger drag down the view. */
    private static void pull(View view) {
        long now = SystemClock.uptimeMillis();
        // One down-up pair drags 400 px down, from y 100 to 500.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 500, 0));
        idle();
    }
}
