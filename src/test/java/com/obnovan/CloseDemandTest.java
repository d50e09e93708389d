/*
 * Drives closing a demand through the UI: a logged-in user reaches 我的需求 and opens
 * CanlenDemandActivity, once from a demand's details and once straight from its list row. The user
 * picks or types a reason and submits. Each test then checks the toast, the status and
 * close_reason the server holds for that demand, and that the list row relabels to 已关闭. The static
 * helpers chain: myDemands returns the loaded list, details and reasons wait for their screens to
 * load, and row forces a measure and layout before looking up a view holder.
 */
package com.obnovan;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obnovan.ui.activity.demand.CanlenDemandActivity;
import com.obnovan.ui.activity.demand.DemandDetailActivity;
import com.obnovan.ui.activity.demand.MyDemandActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CloseDemandTest extends AppTest {

    @Test
    public void aListedReasonClosesTheDemandFromItsDetailsAndTheListReloads() {
        RecyclerView list = myDemands(this);
        // details returns only after the detail text contains the 需求编号：XQ prefix, so the close tap
        // below acts on a loaded demand.
        DemandDetailActivity details = details(this, list, 3); // demand 2, 服务中
        click(details.findViewById(R.id.tv_demand_close));
        CanlenDemandActivity close = open(CanlenDemandActivity.class);
        RecyclerView reasons = reasons(close);
        String shown = texts(close);
        // The title and all four listed reasons must appear; reasons() has already waited for
        // exactly four rows.
        for (String text : new String[] {"关闭需求", "需求已找到其他服务商", "预算不足，暂缓设计", "需求信息填写有误", "暂时不需要了"}) {
            assertTrue(text, shown.contains(text));
        }
        // Checking row 0 and then row 1 must leave only row 1 checked, so the reason submitted is
        // row 1's text, 预算不足，暂缓设计.
        click(row(reasons, 0).findViewById(R.id.dan_checkBox));
        click(row(reasons, 1).findViewById(R.id.dan_checkBox)); // a single choice, as a tap on the row
        assertFalse(((CheckBox) row(reasons, 0).findViewById(R.id.dan_checkBox)).isChecked());
        assertTrue(((CheckBox) row(reasons, 1).findViewById(R.id.dan_checkBox)).isChecked());
        click(close.findViewById(R.id.tvSendSubmit));
        waitFor(close::isFinishing);
        assertEquals("需求已关闭", toast());
        // Submitting finishes both the close screen and the details screen it was opened from.
        assertTrue(details.isFinishing());
        assertEquals(5, demand(2).get("status").getAsInt());
        assertEquals("预算不足，暂缓设计", demand(2).get("close_reason").getAsString());
        // The list reloads asynchronously, so the row's status text is polled; each poll goes
        // through row(), which lays the list out again and so sees a rebound holder.
        waitFor(() -> "已关闭".equals(((TextView) row(list, 3).findViewById(R.id.tv_demand_status)).getText().toString()));
    }

    @Test
    public void aTypedReasonClosesTheDemandFromItsRowAndNothingChosenOrTypedIsRefused() {
        RecyclerView list = myDemands(this);
        // Closing from the list row skips the details screen entirely.
        click(row(list, 4).findViewById(R.id.tv_demand_close)); // demand 1, 待响应
        CanlenDemandActivity close = open(CanlenDemandActivity.class);
        RecyclerView reasons = reasons(close);
        View submit = close.findViewById(R.id.tvSendSubmit);
        // With no reason checked and nothing typed, submit is refused with 请输入理由.
        click(submit);
        assertEquals("请输入理由", toast());
        // A tap on the row body, not its checkbox, selects the first reason.
        click(row(reasons, 0));
        click(close.findViewById(R.id.all_checkBox)); // drops the listed choice
        click(submit);
        // A count of 2 shows the second refusal raised a new toast, rather than the first toast
        // still being the latest.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("请输入理由", toast());
        // settle lets any pending request end, so an unchanged status 1 shows the refused submits
        // closed nothing.
        settle();
        assertEquals(1, demand(1).get("status").getAsInt());

        // A typed reason alone is enough and is stored verbatim as close_reason.
        type(close.findViewById(R.id.ed_demand_content), "改由内部团队设计");
        click(submit);
        waitFor(close::isFinishing);
        assertEquals("需求已关闭", toast());
        assertEquals(5, demand(1).get("status").getAsInt());
        assertEquals("改由内部团队设计", demand(1).get("close_reason").getAsString());
        waitFor(() -> "已关闭".equals(((TextView) row(list, 4).findViewById(R.id.tv_demand_status)).getText().toString()));
    }

    /** Logged in, from the demand tab's 查看 to 我的需求, whose 全部 list shows demands 5 to 1. */
    static RecyclerView myDemands(AppTest test) {
        test.loggedIn();
        MainActivity main = test.startApp();
        click(main.findViewById(R.id.tv_demand));
        click(MainTabsTest.shownFragment(main).getView().findViewById(R.id.tv_to_view));
        MyDemandActivity mine = test.open(MyDemandActivity.class);
        // The 全部 list lives in the activity's first fragment, so it is looked up through that
        // fragment's view rather than the activity layout.
        RecyclerView list = mine.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycle_demand);
        // Waiting for exactly five rows lets callers index positions 0 to 4.
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        return list;
    }

    static DemandDetailActivity details(AppTest test, RecyclerView list, int position) {
        click(row(list, position).findViewById(R.id.tv_demand_see_detail));
        DemandDetailActivity details = test.open(DemandDetailActivity.class);
        waitFor(() -> texts(details).contains("需求编号：XQ"));
        return details;
    }

    /**
     * View holders exist only for laid-out rows, so the list is measured and laid out at a fixed
     * 1080 by 1920 pixels first; a position that does not fit gets no holder.
     */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static RecyclerView reasons(CanlenDemandActivity close) {
        RecyclerView reasons = close.findViewById(R.id.recycle_liyou);
        waitFor(() -> reasons.getAdapter().getItemCount() == 4);
        // Lays the reason list out once before it is returned.
        row(reasons, 0);
        return reasons;
    }

    private JsonObject demand(int id) {
        // get() throws if PHONE's demands have no entry with that id.
        return server.demands(PHONE).stream().filter(d -> d.get("id").getAsInt() == id).findFirst().get();
    }
}
