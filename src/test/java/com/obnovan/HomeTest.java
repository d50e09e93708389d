/*
 * Checks the home tab once its sections from the server's "index" page are filled, and where its
 * banner pages, shortcut cells and category rows lead. homeLoaded starts the app and sets main and
 * home, which bannerPager, shortcut and bannerPage read, so it must run first. Views are measured
 * and laid out by hand at 1080x1920 so that RecyclerView and ViewPager create their children. A
 * tap is checked either through the next started intent and one string extra, or, for category
 * links, through the tab fragment main shows afterwards.
 */
package com.obnovan;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obnovan.ui.activity.detail.AddServiceActivity;
import com.obnovan.ui.activity.detail.DetailActivity;
import com.obnovan.ui.activity.webview.WebActivity;
import com.obnovan.ui.fragment.main.ClassFragment;
import com.obnovan.ui.fragment.main.HomeFragment;
import com.obnovan.utils.DensityUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.UNSPECIFIED;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTest {

    /**
     * Both set by homeLoaded; null until it runs.
     */
    private MainActivity main;
    private View home;

    /** Starts the app and waits until the home tab's sections from page type "index" are filled. */
    private void homeLoaded() {
        main = startApp();
        home = ((HomeFragment) MainTabsTest.shownFragment(main)).getView();
        TextView title = home.findViewById(R.id.tv_category_list_title);
        RecyclerView grid = home.findViewById(R.id.recycle);
        // All four conditions must hold together, so no test reads a section before it is filled.
        waitFor(() -> title.length() > 0 && grid.getAdapter().getItemCount() > 0 && bannerPager().getAdapter() != null
                && ((RecyclerView) home.findViewById(R.id.crealist_recycle)).getAdapter().getItemCount() > 0);
    }

    private ViewPager bannerPager() {
        // The banner's first child is taken as its ViewPager.
        return (ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
    }

    private static void lay(View view) {
        // Exact specs force a full 1080x1920 measure so the adapters bind their children, and
        // layout then places them.
        view.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(1920, EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The banner's page at that position, scrolled to, once the banner's one-second click guard has passed. */
    private View bannerPage(int position) throws InterruptedException {
        // 1001 ms is one more than the guard's second, so the click that follows is not dropped.
        Thread.sleep(1001);
        ViewPager pager = bannerPager();
        // The pager is laid out before the jump, so it has a width to scroll by, and again after
        // it, so the page at the new position is placed.
        lay(pager);
        pager.setCurrentItem(position, false);
        lay(pager);
        for (int i = 0; ; i++) {
            // The page whose left edge equals the pager's scroll offset is the one in view.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
    }

    private static View row(RecyclerView rv, int position) {
        // Scrolls first so that, after the layout, a holder exists for that position.
        rv.scrollToPosition(position);
        lay(rv);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The shortcut cell's icon on that page at that index. */
    private View shortcut(int page, int index) {
        // Each shortcut page is a GridView held in one row of the recycle list: page picks the
        // row, and index picks the cell.
        GridView grid = (GridView) row(home.findViewById(R.id.recycle), page);
        return grid.getChildAt(index).findViewById(R.id.icon);
    }

    /** The stand-in's about page, as its replies give it (absolute). */
    private String about() {
        // Turns the API base URL into the files URL that the server's replies use.
        return server.baseUrl().replace("service/app/", "files/info.html?page=about");
    }

    private void assertStarted(Class<?> type, String key, String value) {
        Intent intent = nextStarted();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        assertEquals(value, intent.getExtras().getString(key));
    }

    /** After a top_category tap: tab 1 shows, with that category's hot services; then back to home. */
    private void assertCategoryTab(String shown, String notShown) {
        // A category link switches main to the class tab instead of starting an activity, and that
        // tab must list the category's service.
        waitFor(() -> MainTabsTest.shownFragment(main) instanceof ClassFragment
                && texts(MainTabsTest.shownFragment(main).getView()).contains(shown));
        assertFalse(texts(MainTabsTest.shownFragment(main).getView()).contains(notShown));
        // Back to home, so the next tap finds the home views.
        click(main.findViewById(R.id.tv_home));
    }

    @Test
    public void homeShowsIndexSectionsFilled() {
        homeLoaded();
        for (int id : new int[] {R.id.include_banner, R.id.include_meun, R.id.include_list, R.id.include_demand, R.id.nice_demand}) {
            assertTrue(home.findViewById(id).isShown());
        }
        assertEquals(3, bannerPager().getAdapter().getCount());
        RecyclerView grid = home.findViewById(R.id.recycle);
        assertEquals(2, grid.getAdapter().getItemCount());
        String menu = texts(row(grid, 0));
        assertTrue(menu, menu.contains("品牌设计") && menu.contains("标签设计"));
        View indicator = home.findViewById(R.id.indicator);
        indicator.measure(makeMeasureSpec(0, UNSPECIFIED), makeMeasureSpec(0, UNSPECIFIED));
        // Each dot's expected width is dip2px(6) plus dip2px(8); two shortcut pages give twice
        // that.
        int dot = DensityUtil.dip2px(main, 6) + DensityUtil.dip2px(main, 8);
        assertEquals("one dot per page", 2 * dot, indicator.getMeasuredWidth());
        assertEquals("精选服务", ((TextView) home.findViewById(R.id.tv_category_list_title)).getText().toString());
        RecyclerView list = home.findViewById(R.id.crealist_recycle);
        assertEquals(4, list.getAdapter().getItemCount());
        String row = texts(row(list, 3));
        assertTrue(row, row.contains("宣传海报设计") && row.contains("宣传物料") && row.contains("服务承诺"));
        ImageView request = home.findViewById(R.id.nice_demand);
        // The wait ends only once the image has a drawable that is not a plain color.
        waitFor(() -> request.getDrawable() != null && !(request.getDrawable() instanceof ColorDrawable));
    }

    @Test
    public void categoryRowOpensDetailAndItsDotOpensPopupMenu() {
        homeLoaded();
        RecyclerView list = home.findViewById(R.id.crealist_recycle);
        row(list, 1).performClick();
        // Row 1 carries category id 4.
        assertStarted(DetailActivity.class, DetailActivity.category_id, "4");

        row(list, 1).findViewById(R.id.iv_dian).performClick();
        // The dot's menu is found as the application's latest PopupWindow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView items = (ListView) popup.getContentView();
        assertEquals(4, items.getAdapter().getCount());
        // Tapping the second of the four items closes the popup.
        items.performItemClick(items.getAdapter().getView(1, null, items), 1, 1);
        assertFalse(popup.isShowing());
    }

    @Test
    public void shortcutsRouteByType() {
        homeLoaded();
        // Cells route by type: page 0 cell 3 opens a detail, page 1 cell 0 a web page, and page 0
        // cells 1 and 2 switch to the class tab with different categories.
        shortcut(0, 3).performClick();
        assertStarted(DetailActivity.class, DetailActivity.category_id, "1");
        shortcut(1, 0).performClick();
        assertStarted(WebActivity.class, "url", about());
        shortcut(0, 1).performClick();
        assertCategoryTab("礼盒包装", "LOGO设计");
        shortcut(0, 2).performClick();
        assertCategoryTab("易拉宝", "礼盒包装");
    }

    @Test
    public void bannerPagesRouteByType() throws InterruptedException {
        homeLoaded();
        // bannerPage sleeps before each page, so every tap passes the click guard.
        bannerPage(1).performClick();
        assertStarted(DetailActivity.class, DetailActivity.category_id, "4");
        bannerPage(2).performClick();
        assertStarted(WebActivity.class, "url", about());
        bannerPage(0).performClick();
        assertCategoryTab("礼盒包装", "LOGO设计");
    }

    @Test
    public void addServiceClosesOnClean() {
        AddServiceActivity screen = launch(AddServiceActivity.class);
        assertTrue(texts(screen).contains("添加服务"));
        click(screen.findViewById(R.id.tv_clean));
        assertTrue(screen.isFinishing());
    }
}
