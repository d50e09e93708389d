/*
 * Exercises the main screen's category tab against the stub server. On arrival it shows the first
 * category's hot entries and groups, and tapping another category replaces them and restyles that
 * name. Categories lacking hot entries or any content are covered, as is a pull-to-refresh that
 * reloads back to the first category. classTab() switches tabs and waits until all four categories
 * are bound. assertSelected() compares each name with a freshly inflated row.
 */
package com.obnovan;

import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnovan.ui.activity.detail.DetailActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A tall screen, so that every group of a category is laid out. */
@Config(qualifiers = "h1200dp")
public class ClassTest extends AppTest {

    @Test
    public void categoryTabShowsTheFirstCategoryAndATappedOneAndOpensAnEntry() {
        MainActivity main = startApp();
        View tab = classTab(main);
        RecyclerView left = tab.findViewById(R.id.recycle_left);
        String shown = texts(tab);
        // texts() walks the tree depth-first in child order, so this one block checks the order
        // and adjacency of every name, group and entry, not just their presence.
        assertTrue(shown, shown.contains("品牌设计\n包装设计\n宣传物料\n网站设计\n热门分类\nLOGO设计\nVI设计\n画册设计\n"
                + "标志设计\n收起\nLOGO设计\n查看详情\n商标设计\n查看详情\n字体设计\n查看详情\n品牌形象\n收起\n品牌VI设计\n"));
        assertSelected(left, 0);
        ImageView picture = tab.findViewById(R.id.class_nice);
        // The group picture counts as loaded once a BitmapDrawable is set on it.
        waitFor(() -> picture.getDrawable() instanceof BitmapDrawable);

        click(left.findViewHolderForAdapterPosition(1).itemView);
        assertSelected(left, 1);
        shown = texts(tab);
        assertTrue(shown, shown.contains("热门分类\n产品包装\n礼盒包装\n产品包装\n收起\n产品包装设计\n查看详情\n礼盒包装设计\n"));
        // A name that only the first category shows must be gone, proving the right side was
        // replaced rather than appended to.
        assertFalse(shown.contains("标志设计"));

        // find() returns the first TextView with exactly this text, in depth-first order.
        click(find(tab, "礼盒包装设计"));
        DetailActivity detail = open(DetailActivity.class);
        waitFor(() -> texts(detail).contains("¥3999起"));
    }

    @Test
    public void categoriesWithoutHotEntriesOrGroupsAndAPullThatReloads() {
        MainActivity main = startApp();
        View tab = classTab(main);
        RecyclerView left = tab.findViewById(R.id.recycle_left);
        click(left.findViewHolderForAdapterPosition(2).itemView);
        // This category has no hot section, so its container is hidden while its groups still
        // show.
        assertFalse(tab.findViewById(R.id.llt_host).isShown());
        assertTrue(texts(tab).contains("平面海报"));

        click(left.findViewHolderForAdapterPosition(3).itemView);
        // This category has nothing to show, which is reported by a toast.
        assertEquals("暂无当前分类", toast());

        View refresh = tab.findViewById(R.id.refreshLayout);
        // A made-up drag 300 px down (y 100 to 400) sent straight to the refresh layout rather
        // than through the window.
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 200, MotionEvent.ACTION_MOVE, 300, 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 200, MotionEvent.ACTION_UP, 300, 400, 0));
        // The reload comes back on the first category, whose group name reappears.
        waitFor(() -> texts(tab).contains("标志设计"));
        assertSelected(left, 0);
        assertTrue(tab.findViewById(R.id.llt_host).isShown());
    }

    private View classTab(MainActivity main) {
        click(main.findViewById(R.id.tv_class));
        View tab = MainTabsTest.shownFragment(main).getView();
        RecyclerView left = tab.findViewById(R.id.recycle_left);
        // Waiting for the holder at position 3 as well as the count makes sure every row is laid
        // out before tests click rows by position.
        waitFor(() -> left.getAdapter().getItemCount() == 4 && left.findViewHolderForAdapterPosition(3) != null);
        return tab;
    }

    /** Only that category's name is red and resized; the others keep the row layout's size. */
    private static void assertSelected(RecyclerView left, int position) {
        int red = left.getResources().getColor(R.color.text_red);
        // A freshly inflated row gives the layout's own text size, which every unselected name
        // must keep.
        float plain = ((TextView) LayoutInflater.from(left.getContext()).inflate(R.layout.item_categroy_left, left, false)
                .findViewById(R.id.tv_type_name)).getTextSize();
        for (int i = 0; i < 4; i++) {
            TextView name = left.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_type_name);
            assertEquals(i == position, name.getCurrentTextColor() == red);
            // The selected name must differ in size from the plain row as well as being red.
            assertEquals(i == position, name.getTextSize() != plain);
        }
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // The instanceof test in the loop condition stops at once on views that are not groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        // Returns null when no TextView under the view has that text.
        return null;
    }
}
