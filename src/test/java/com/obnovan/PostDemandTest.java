/*
 * Posts demands through four entry points (the home-tab form, the release tab, the demand tab's
 * button and a service's confirm button) using the real screens and server, then checks the stored
 * record and the demand tab's list. The owner PHONE starts with five demands, so a good post shows
 * as a sixth record at index 5 and a six-row list, and a refused one leaves the count at five.
 * Private helpers open the home form or the release tab and wait for their async content. They
 * store its root in tab, which later lookups read, so a helper must run before those lookups.
 * assertStopped checks that a local check ended the attempt before any request was sent.
 */
package com.obnovan;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obnovan.ui.activity.demand.SendDemandActivity;
import com.obnovan.ui.activity.login.LoginActivity;
import com.obnovan.utils.DemandUtils;
import com.obnovan.utils.DensityUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.UNSPECIFIED;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PostDemandTest extends AppTest {
    /**
     * Set in each test, directly or through homeForm, before any helper clicks a tab or looks up
     * the shown fragment.
     */
    private MainActivity main;
    /**
     * Root view of the fragment opened last by homeForm or releaseTab; the first test keeps using
     * it after switching to the demand tab and back.
     */
    private View tab;

    /** DemandUtils keeps the last entries in static fields: start each test as a fresh process does. */
    @Before
    public void freshProcess() {
        DemandUtils.bind = 0;
        DemandUtils.verify_code = null;
        DemandUtils.phoneDemand = null;
        DemandUtils.type = 0;
    }

    @Test
    public void homeFormPostsForTheSavedPhoneAndTheDemandTabListsIt() {
        loggedIn();
        homeForm();
        demandTab(5);
        click(main.findViewById(R.id.tv_home));
        TextView phone = tab.findViewById(R.id.edit_demand_phone);
        assertEquals(PHONE, phone.getText().toString());
        assertFalse(phone.isFocusableInTouchMode());
        assertFalse(tab.findViewById(R.id.relayout_code).isShown());
        TextView content = tab.findViewById(R.id.ed_demand_content);
        type(content, "门店招牌设计");
        click(tab.findViewById(R.id.tvSendSubmit));
        waitFor(() -> "发布成功".equals(toast()));
        // A successful post empties the description box.
        assertEquals("", content.getText().toString());
        assertNewDemand(PHONE, "门店招牌设计", 2);
        assertDemandTabLists("门店招牌设计");
    }

    @Test
    public void homeFormNeedsTextAndWithoutSavedPhoneElevenDigitsThenLogin() {
        homeForm();
        View submit = tab.findViewById(R.id.tvSendSubmit);
        assertTrue(tab.findViewById(R.id.relayout_code).isShown());
        type(tab.findViewById(R.id.edit_demand_phone), "1391234567");
        assertFalse(submit.isEnabled());
        type(tab.findViewById(R.id.edit_demand_phone), "13912345678");
        click(submit);
        assertStopped("请输入描述内容");
        type(tab.findViewById(R.id.ed_demand_content), "门店招牌设计");
        click(submit);
        open(LoginActivity.class);
        // settle lets pending requests finish, so a post made by that click would already show in
        // the count.
        settle();
        assertEquals(5, server.demands(PHONE).size());
    }

    @Test
    public void releaseTabPostsForTheSavedPhoneAndTheDemandTabListsIt() {
        loggedIn();
        main = startApp();
        demandTab(5);
        releaseTab();
        View picture = tab.findViewById(R.id.loweliner), indicator = tab.findViewById(R.id.indicator);
        // An exact 750 px width with an unconstrained height lets the view derive its height from
        // its picture.
        picture.measure(makeMeasureSpec(750, EXACTLY), makeMeasureSpec(0, UNSPECIFIED));
        assertEquals("as the 750×300 picture", 300, picture.getMeasuredHeight());
        // With both specs unconstrained, the width is what the indicator asks for, compared
        // against dip2px of 6 dp plus 8 dp for the current density.
        indicator.measure(makeMeasureSpec(0, UNSPECIFIED), makeMeasureSpec(0, UNSPECIFIED));
        assertEquals("one dot for its one page", DensityUtil.dip2px(main, 6) + DensityUtil.dip2px(main, 8), indicator.getMeasuredWidth());
        TextView phone = tab.findViewById(R.id.edit_demand_phone);
        assertEquals(PHONE, phone.getText().toString());
        assertFalse(phone.isFocusableInTouchMode());
        assertFalse(tab.findViewById(R.id.relayout_code).isShown());
        TextView description = tab.findViewById(R.id.edi_description);
        type(description, "新品海报设计");
        click(tab.findViewById(R.id.tvSendSubmit));
        waitFor(() -> "发布成功".equals(toast()));
        assertEquals("", description.getText().toString());
        assertNewDemand(PHONE, "新品海报设计", 3);
        assertDemandTabLists("新品海报设计");
    }

    @Test
    public void releaseTabWithoutSavedPhonePostsWithTheStandInsCode() {
        main = startApp();
        releaseTab();
        TextView phone = tab.findViewById(R.id.edit_demand_phone);
        TextView code = tab.findViewById(R.id.tv_send_phone_code);
        View submit = tab.findViewById(R.id.tvSendSubmit);
        assertTrue(phone.isFocusableInTouchMode());
        type(phone, "1380000000");
        assertFalse(submit.isEnabled() || code.isEnabled());
        type(phone, PHONE);
        click(code);
        waitFor(() -> "验证码已发送".equals(toast()));
        assertFalse(code.isEnabled());
        type(tab.findViewById(R.id.edi_description), "新品海报设计");
        type(tab.findViewById(R.id.edit_code), server.lastCode(PHONE));
        click(submit);
        waitFor(() -> "发布成功".equals(toast()));
        // Here the phone box, not the description, is what a success clears.
        assertEquals("", phone.getText().toString());
        assertNewDemand(PHONE, "新品海报设计", 3);
        loggedIn();
        assertDemandTabLists("新品海报设计");
    }

    @Test
    public void releaseTabChecksTextPhoneAndCode() {
        main = startApp();
        releaseTab();
        View submit = tab.findViewById(R.id.tvSendSubmit);
        // Eleven digits but rejected by the format check, unlike the 10-digit cases, which only
        // disable buttons.
        type(tab.findViewById(R.id.edit_demand_phone), "12345678901");
        click(submit);
        assertStopped("请输入描述内容");
        type(tab.findViewById(R.id.edi_description), "新品海报设计");
        click(tab.findViewById(R.id.tv_send_phone_code));
        assertStopped("请输入正确的手机号码");
        click(submit);
        assertStopped("请输入正确的手机号码");
        type(tab.findViewById(R.id.edit_demand_phone), PHONE);
        click(submit);
        assertStopped("请输入验证码");
        type(tab.findViewById(R.id.edit_code), "000000");
        click(submit);
        waitFor(() -> "验证码错误".equals(toast()));
        assertEquals(5, server.demands(PHONE).size());
    }

    @Test
    public void demandTabButtonPostsAndClosesAndTheTabListsIt() {
        loggedIn();
        main = startApp();
        click(main.findViewById(R.id.tv_demand));
        click(shown().findViewById(R.id.tv_send_demand));
        SendDemandActivity send = open(SendDemandActivity.class);
        assertFalse(send.findViewById(R.id.tv_type_demand).isShown());
        assertFalse(send.findViewById(R.id.relayout_code).isShown());
        TextView phone = send.findViewById(R.id.ed_details_phone);
        assertEquals(PHONE, phone.getText().toString());
        assertFalse(phone.isFocusableInTouchMode());
        click(send.findViewById(R.id.tv_send_demand));
        assertStopped("请输入描述内容");
        type(send.findViewById(R.id.ed_demand_content), "画册设计");
        click(send.findViewById(R.id.tv_send_demand));
        waitFor(send::isFinishing);
        assertNewDemand(PHONE, "画册设计", 2);
        assertDemandTabLists("画册设计");
    }

    @Test
    public void serviceConfirmPostsItsTitleAsTheDemand() {
        loggedIn();
        main = startApp();
        click(DetailTest.openDetail(this, main, 1).findViewById(R.id.tvConfirm));
        SendDemandActivity send = open(SendDemandActivity.class);
        assertEquals("品牌VI设计", ((TextView) send.findViewById(R.id.tv_type_demand)).getText().toString());
        click(send.findViewById(R.id.tv_send_demand));
        waitFor(send::isFinishing);
        assertNewDemand(PHONE, "品牌VI设计", 2);
        assertDemandTabLists("品牌VI设计");
    }

    /**
     * Starts the app on its first tab and waits until the included demand form is shown before any
     * field is read.
     */
    private void homeForm() {
        main = startApp();
        tab = shown();
        waitFor(() -> tab.findViewById(R.id.include_demand).isShown());
    }

    /**
     * Opens the release tab and waits for its async content: a grid with exactly one item, the
     * quick-post heading, and an ImageView whose drawable is set and is not a plain ColorDrawable.
     */
    private void releaseTab() {
        click(main.findViewById(R.id.tv_demand_release));
        tab = shown();
        RecyclerView grid = tab.findViewById(R.id.recycle);
        waitFor(() -> grid.getAdapter().getItemCount() == 1);
        assertTrue(texts(tab).contains("快速发布"));
        ImageView image = tab.findViewById(R.id.nice_demand);
        waitFor(() -> image.isShown() && image.getDrawable() != null && !(image.getDrawable() instanceof ColorDrawable));
    }

    /** The alert shows and no request follows it (a reply would show another). */
    private static void assertStopped(String alert) {
        assertEquals(alert, toast());
        // Count before settle; settle runs all pending work, so any reply to a sent request would
        // add a toast and change it.
        int shown = ShadowToast.shownToastCount();
        settle();
        assertEquals(shown, ShadowToast.shownToastCount());
    }

    private View shown() {
        // MainTabsTest.shownFragment picks the fragment currently visible in main; its root view
        // is where tab-specific lookups search.
        return MainTabsTest.shownFragment(main).getView();
    }

    private void assertNewDemand(String owner, String title, int type) {
        // The owner starts with five demands, so one successful post makes six with the new one
        // last at index 5; its title, type and phone must all match.
        List<JsonObject> demands = server.demands(owner);
        assertEquals(6, demands.size());
        JsonObject demand = demands.get(5);
        assertEquals(title, demand.get("title").getAsString());
        assertEquals(type, demand.get("type").getAsInt());
        assertEquals(owner, demand.get("phone").getAsString());
    }

    /**
     * Clicks the demand tab and waits until its list has an adapter holding exactly rows items;
     * the null check covers the time before the adapter is set.
     */
    private RecyclerView demandTab(int rows) {
        click(main.findViewById(R.id.tv_demand));
        RecyclerView list = shown().findViewById(R.id.recycle_demand);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        return list;
    }

    /** The demand tab (loaded before or now) shows the new demand first. */
    private void assertDemandTabLists(String title) {
        // Five rows before a post become six after it; demandTab(6) also serves a tab that is
        // loaded for the first time here.
        RecyclerView list = demandTab(6);
        // A RecyclerView binds view holders only during layout, so without measure and layout
        // findViewHolderForAdapterPosition(0) would return null.
        list.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(1920, EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(title, ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_demand_title)).getText().toString());
    }
}
