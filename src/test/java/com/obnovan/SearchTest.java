/*
 * Covers SearchActivity from its two entry points for a logged-in user. Before typing, the tag
 * area shows hot words and the saved history. A keyboard search fills the results and puts the
 * word at the front of the server's history. Cancel, a hot tag, a blank word, a word with no match
 * and the bin button each change the tag area, the results or the history as checked, and a result
 * opens DetailActivity.
 */
package com.obnovan;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.obnovan.ui.activity.detail.DetailActivity;
import com.obnovan.ui.activity.home.SearchActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SearchTest extends AppTest {

    @Test
    public void homeSearchListsMatchesKeepsTheWordAndOpensAMatch() {
        loggedIn();
        MainActivity main = startApp();
        click(main.findViewById(R.id.tv_home_search));
        SearchActivity search = open(SearchActivity.class);
        View tags = search.findViewById(R.id.llt_seach_tag);
        // Hot words come first, then this user's saved history, before anything is typed.
        waitFor(() -> texts(tags).contains("热门搜索\nLOGO设计\nVI设计\n包装设计\n海报\n历史搜索\n删除\nLOGO\n包装\n"));

        EditText box = search.findViewById(R.id.ed_search);
        type(box, "海报");
        // The search is started by the keyboard's search action, not by a button.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = search.findViewById(R.id.recycle_search);
        waitFor(() -> texts(results).contains("宣传物料\n宣传海报设计\n"));
        assertFalse(tags.isShown());
        // The new word is stored first, ahead of the older history.
        assertEquals("[\"海报\",\"LOGO\",\"包装\"]", server.user(PHONE).get("history").toString());

        click(search.findViewById(R.id.tv_message_cancel));
        assertEquals("", box.getText().toString());
        assertTrue(tags.isShown() && !results.isShown());
        // After cancel the history is reloaded with the new word in front.
        waitFor(() -> texts(tags).contains("删除\n海报\nLOGO\n包装\n"));

        // The second hot tag fills the box with its word and searches for it; exactly one service
        // matches.
        click(((ViewGroup) search.findViewById(R.id.flow_hot)).getChildAt(1));
        assertEquals("VI设计", box.getText().toString());
        waitFor(() -> texts(results).contains("品牌设计\n品牌VI设计\n"));
        assertEquals(1, results.getAdapter().getItemCount());
        click(results.findViewHolderForAdapterPosition(0).itemView);
        DetailActivity detail = open(DetailActivity.class);
        waitFor(() -> texts(detail).contains("¥8800起"));
    }

    @Test
    public void demandSearchAsksForAWordShowsNoMatchAndTheBinEmptiesHistory() {
        loggedIn();
        MainActivity main = startApp();
        click(main.findViewById(R.id.tv_demand));
        click(MainTabsTest.shownFragment(main).getView().findViewById(R.id.tv_home_search));
        SearchActivity search = open(SearchActivity.class);
        View tags = search.findViewById(R.id.llt_seach_tag);
        waitFor(() -> texts(tags).contains("LOGO\n包装"));

        EditText box = search.findViewById(R.id.ed_search);
        // Spaces alone count as empty: the alert comes at once, with no request to wait for.
        type(box, "  ");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", toast());

        type(box, "摄影");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // With no match the tag area stays and the results stay hidden, yet the word still goes to
        // the front of the history.
        waitFor(() -> "没有找到相关服务".equals(toast()));
        assertTrue(tags.isShown() && !search.findViewById(R.id.recycle_search).isShown());
        waitFor(() -> texts(tags).contains("删除\n摄影\nLOGO\n包装\n"));

        // The bin asks for confirmation first. OK empties the on-screen history, leaving only the
        // delete label, and also the server's list.
        click(search.findViewById(R.id.iv_delete));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("是否删除历史记录？"));
        click(dialog.findViewById(R.id.tv_dialog_ok));
        waitFor(() -> texts(tags).endsWith("删除\n"));
        assertEquals(0, server.user(PHONE).getAsJsonArray("history").size());
    }
}
