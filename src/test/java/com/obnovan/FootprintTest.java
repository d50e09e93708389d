/*
 * Drives the footprint list, reached through the Me tab of a logged-in app, and checks it against
 * the server's data. Each test opens the screen with openFootprints and waits for the first page
 * of ten rows. It then acts through drags, dialog buttons and menu clicks, and compares the list's
 * rows and date headers, the toasts and the server's stored footprints. headers reads the drawn
 * date texts through a recording canvas, and pull sends the drags that the refresh layout turns
 * into a page load or a reload.
 */
package com.obnovan;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.Gson;
import com.obnovan.entity.FootListEntity;
import com.obnovan.ui.activity.me.FootprintActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "h3000dp") // all rows fit: the list is at its top and its end at once
public class FootprintTest extends AppTest {
    /**
     * Set by openFootprints, so the clear-all test can check afterwards that the home activity
     * stays open when the footprint screen finishes.
     */
    private MainActivity main;

    @Test
    public void footprintsShowUnderDatesPageRefreshAndDelete() {
        FootprintActivity foot = openFootprints();
        RecyclerView list = foot.findViewById(R.id.recyc_footprint);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // Four date groups give five texts: the last is the header drawn over the top row, so the
        // first row's date appears twice.
        assertEquals(Arrays.asList("2024-06-03", "2024-06-02", "2024-06-01", "2024-05-30", "2024-06-03"), headers(list)); // + sticky
        assertTrue(texts(list).contains("品牌设计\n品牌VI设计\n¥8800起\n已提供540次此服务\n删除\n"));

        View refresh = foot.findViewById(R.id.refreshLayout);
        // A negative dy drags the finger upward, and with every row on screen the list is already
        // at its end, so page 2 loads and the count goes from 10 to 11.
        pull(refresh, -400); // up at the end: the next page
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        pull(refresh, 400); // down at the top: the first page again
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        pull(refresh, -400);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        leaveAndReturn(foot); // the first page again
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        pull(refresh, -400);
        waitFor(() -> list.getAdapter().getItemCount() == 11);

        // Adapter position 1 is the second row; its delete button asks for confirmation in a
        // dialog first.
        click(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_delete)); // row 2: 品牌VI设计
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("是否删除此条记录"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ok));
        // The toast and the count are checked together, so the wait lasts until the list itself
        // has dropped from 11 rows to 10.
        waitFor(() -> "删除成功".equals(toast()) && list.getAdapter().getItemCount() == 10);
        idle();
        assertFalse(texts(list).contains("品牌VI设计"));
        // The server held 11 footprints across two pages, so one deletion leaves 10.
        assertEquals(10, server.user(PHONE).getAsJsonArray("footprints").size());
    }

    @Test
    public void aFirstFootprintWithoutADateGetsNoHeader() {
        FootprintActivity foot = openFootprints();
        RecyclerView list = foot.findViewById(R.id.recyc_footprint);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // Reads the activity's private row list by field name; the replacement row has only an id
        // and a title, so it has no date.
        List<FootListEntity.DataBean.ListBean> rows = ReflectionHelpers.getField(foot, "arrayList");
        rows.set(0, new Gson().fromJson("{\"id\":11,\"title\":\"LOGO设计\"}", FootListEntity.DataBean.ListBean.class));
        list.getAdapter().notifyDataSetChanged();
        idle();
        assertEquals(Arrays.asList("2024-06-03", "2024-06-02", "2024-06-01", "2024-05-30"), headers(list)); // no sticky
        assertEquals(0, list.getChildAt(0).getTop()); // nor room for one
    }

    @Test
    public void clearAllEmptiesTheListThenNothingToClearAndGoHome() {
        FootprintActivity foot = openFootprints();
        RecyclerView list = foot.findViewById(R.id.recyc_footprint);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        pull(foot.findViewById(R.id.refreshLayout), -400); // a later page is loaded too
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        shadowOf(foot).clickMenuItem(R.id.action_commit);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("是否清空所有足迹？"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ok));
        // Once clearing succeeds, the empty view llt_colleection shows in place of the list.
        waitFor(() -> "已清空足迹".equals(toast()) && foot.findViewById(R.id.llt_colleection).isShown());
        assertFalse(list.isShown());
        assertEquals(0, server.user(PHONE).getAsJsonArray("footprints").size());

        // With nothing left to clear, a toast appears and no dialog opens; getLatestDialog still
        // returns the earlier, dismissed dialog, so it must not be showing.
        shadowOf(foot).clickMenuItem(R.id.action_commit);
        assertEquals("没有可清空对象", toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        click(foot.findViewById(R.id.tvGoHome));
        assertTrue(foot.isFinishing()); // back to the app's home
        assertFalse(main.isFinishing());
    }

    private FootprintActivity openFootprints() {
        loggedIn();
        main = startApp();
        click(main.findViewById(R.id.tv_personnel));
        click(MainTabsTest.shownFragment(main).getView().findViewById(R.id.tv_foot));
        return open(FootprintActivity.class);
    }

    /** The date headers the list draws, in order. */
    private static List<String> headers(RecyclerView list) {
        List<String> headers = new ArrayList<>();
        // The anonymous canvas records every drawText call instead of painting, so headers come
        // out in the order the list draws them; a 1x1 bitmap is enough.
        list.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                headers.add(text);
            }
        });
        return headers;
    }

    /** A finger drag on the view by dy pixels (down is positive). */
    private static void pull(View view, int dy) {
        // Both events share one down time; the up comes 100 ms later at y 600+dy with no move
        // events between, so pull(v, -400) goes from y 600 to 200.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 600, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 600 + dy, 0));
        idle();
    }
}
