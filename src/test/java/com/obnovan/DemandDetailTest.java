/*
 * Checks the demand detail screen reached from 我的需求: its header and log list, its buttons for
 * closing, attachments and customer service, and the accept button on a delivery log. openDetail
 * builds the 我的需求 list on its first call and caches it in myList. Later calls open further details
 * from that same list, and the list can be checked after an acceptance finishes a detail screen.
 */
package com.obnovan;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obnovan.app.App;
import com.obnovan.ui.activity.demand.CanlenDemandActivity;
import com.obnovan.ui.activity.demand.DemandAnnexActivity;
import com.obnovan.ui.activity.demand.DemandDetailActivity;
import com.obnovan.ui.activity.demand.MyDemandActivity;
import com.obnovan.ui.activity.webview.WebActivity;
import com.obnovan.utils.SPUtils;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@Config(qualifiers = "h1000dp") // all logs fit
public class DemandDetailTest extends AppTest {
    private RecyclerView myList;

    @Test
    public void detailShowsTheDemandAndItsLogsOpensItsScreensAndAccepts() {
        DemandDetailActivity detail = openDetail(2); // 3: 品牌VI全案设计, waiting for acceptance
        RecyclerView logs = detail.findViewById(R.id.demand_details);
        waitFor(() -> logs.getAdapter().getItemCount() == 3);
        // The whole screen text is matched in order: the header, then three logs newest first with
        // only the delivery log carrying 确认验收, then the bottom buttons.
        assertTrue(texts(detail).contains("需求编号：XQ202405100003\n提交时间：2024-05-10 14:00\n需求标题：品牌VI全案设计\n"
                + "2024-05-28\n18:00\n设计交付\n设计稿已交付，请验收\n确认验收\n2024-05-10\n16:00\n顾问已响应\n顾问李工已与您联系，开始设计\n"
                + "2024-05-10\n14:00\n提交需求\n需求已提交，等待顾问响应\n关闭需求\n查看附件\n联系客服\n"));

        click(detail.findViewById(R.id.tv_demand_close));
        // The close and attachment screens each receive the demand id as the string extra "3".
        assertEquals("3", open(CanlenDemandActivity.class).getIntent().getStringExtra("id"));
        click(detail.findViewById(R.id.tv_demand_annex));
        assertEquals("3", open(DemandAnnexActivity.class).getIntent().getStringExtra("id"));
        // The service button needs the contact entry in SPUtils, so the test waits until it has
        // been saved.
        waitFor(() -> !SPUtils.getString(App.getInstance(), null, "contact").isEmpty());
        click(detail.findViewById(R.id.tv_demand_service));
        MeTest.assertWeb(open(WebActivity.class), "我的客服", server.baseUrl().replace("service/app/", "files/") + "info.html?page=contact");

        // Logs row 0 is the delivery log; its status button accepts the demand, finishes the
        // detail screen and leaves server status 3.
        click(MyDemandTest.rowOf(logs, 0).findViewById(R.id.tv_demand_status));
        waitFor(() -> "验收成功".equals(toast()) && detail.isFinishing());
        assertEquals(3, server.demands(PHONE).get(2).get("status").getAsInt());
        // Back in 我的需求 the same row reloads as 已完成, and its close button is disabled.
        waitFor(() -> texts(MyDemandTest.rowOf(myList, 2)).contains("已完成"));
        assertFalse(MyDemandTest.rowOf(myList, 2).findViewById(R.id.tv_demand_close).isEnabled());
    }

    @Test
    public void doneOrClosedDemandsCannotBeClosedNorAcceptedAndAStaleAcceptFails() {
        for (int position : new int[] {0, 1}) { // 5 closed, 4 done (its delivery log has no button)
            DemandDetailActivity detail = openDetail(position);
            RecyclerView logs = detail.findViewById(R.id.demand_details);
            // Logs are waited for so that the close button's enabled state reflects the loaded
            // demand.
            waitFor(() -> logs.getAdapter().getItemCount() > 0);
            assertFalse(detail.findViewById(R.id.tv_demand_close).isEnabled());
            // The surrounding newlines require the accept label to be absent as a whole line, not
            // just as a substring.
            assertFalse(texts(detail).contains("\n确认验收\n"));
        }
        // Two detail screens of demand 3 are stacked. Accepting in the first moves the demand on,
        // so the same accept in the second is refused with 验收失败 and that screen stays open.
        RecyclerView first = openDetail(2).findViewById(R.id.demand_details); // twice: one screen goes stale
        DemandDetailActivity second = openDetail(2);
        RecyclerView logs = second.findViewById(R.id.demand_details);
        waitFor(() -> first.getAdapter().getItemCount() == 3 && logs.getAdapter().getItemCount() == 3);
        click(MyDemandTest.rowOf(first, 0).findViewById(R.id.tv_demand_status));
        waitFor(() -> "验收成功".equals(toast()));
        click(MyDemandTest.rowOf(logs, 0).findViewById(R.id.tv_demand_status));
        waitFor(() -> "验收失败".equals(toast()));
        assertFalse(second.isFinishing());
    }

    /** Opens the details of the row at that position in 我的需求's 全部 tab (ids 5, 4, 3, 2, 1). */
    private DemandDetailActivity openDetail(int position) {
        // The list is built only on the first call; later calls reuse it and open details over the
        // same 我的需求 screen.
        if (myList == null) {
            loggedIn();
            MyDemandActivity my = MyDemandTest.openMyDemands(this, startApp());
            myList = MyDemandTest.list(my, 0);
            waitFor(() -> myList.getAdapter().getItemCount() == 5);
        }
        View row = MyDemandTest.rowOf(myList, position);
        click(row.findViewById(R.id.tv_demand_see_detail));
        return open(DemandDetailActivity.class);
    }
}
