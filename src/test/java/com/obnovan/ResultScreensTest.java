/*
 * Launches the two result screens directly. The success screen either just closes, or closes a
 * running SearchActivity and starts MyDemandActivity. The error screen counts down five seconds
 * before closing itself, unless its close button is pressed.
 */
package com.obnovan;

import android.widget.TextView;

import com.obnovan.ui.activity.demand.MyDemandActivity;
import com.obnovan.ui.activity.detail.DialogSuccesActivity;
import com.obnovan.ui.activity.detail.ErrorActivity;
import com.obnovan.ui.activity.home.SearchActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The submit result screens; nothing in the app opens them, so they are launched directly. */
public class ResultScreensTest extends AppTest {

    @Test
    public void successClosesOrClosesSearchAndOpensMyDemands() {
        DialogSuccesActivity success = launch(DialogSuccesActivity.class);
        click(success.findViewById(R.id.iv_clean));
        assertTrue(success.isFinishing());
        // The close button finishes without starting another screen.
        assertNull(nextStarted());

        // With a SearchActivity running first, submit finishes that screen as well as itself.
        SearchActivity search = launch(SearchActivity.class);
        success = launch(DialogSuccesActivity.class);
        click(success.findViewById(R.id.tv_submit));
        assertTrue(search.isFinishing());
        assertEquals(MyDemandActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(success.isFinishing());
    }

    @Test
    public void errorCountsDownThenClosesOrClosesAtOnce() {
        ErrorActivity error = launch(ErrorActivity.class);
        TextView time = error.findViewById(R.id.tv_title_time);
        // Each second lowers the number by one: after the first second the label reads 4, after
        // the fifth it reads 0 and the screen has finished. It must still be open at the start of
        // every tick.
        for (int left = 4; left >= 0; left--) {
            assertFalse(error.isFinishing());
            advance(1000);
            assertEquals("需重新提交（" + left + "s）秒", time.getText().toString());
        }
        assertTrue(error.isFinishing());

        error = launch(ErrorActivity.class);
        click(error.findViewById(R.id.iv_clean));
        assertTrue(error.isFinishing());
    }
}
