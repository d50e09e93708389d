/*
 * Covers the Me tab for a logged-in user: the profile texts, the screens its entries open, the
 * company radar links, and the profile screen that edits the nickname and uploads an avatar. meTab
 * clicks the Me tab and returns the shown fragment's view. files builds the server's files URL.
 * assertWeb checks a WebActivity's title and loaded URL, and other tests use it too. Results are
 * read from toasts, started intents and the server's user record.
 */
package com.obnovan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnovan.app.App;
import com.obnovan.ui.activity.collecton.CollectionActivity;
import com.obnovan.ui.activity.me.FootprintActivity;
import com.obnovan.ui.activity.me.SettingsActivity;
import com.obnovan.ui.activity.personal.PersonalActivity;
import com.obnovan.ui.activity.webview.WebActivity;
import com.obnovan.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MeTest extends AppTest {

    @Test
    public void meTabLoadsProfileAndOpensItsScreens() {
        loggedIn();
        View me = meTab(startApp());
        waitFor(() -> texts(me).contains("设计爱好者"));
        assertTrue(texts(me).contains("138****0000"));
        // Entries and screens pair by index; each click is checked through the next started
        // intent, without opening that screen.
        int[] entries = {R.id.tv_foot, R.id.tv_collection, R.id.tv_settings, R.id.nice_header};
        Class<?>[] screens = {FootprintActivity.class, CollectionActivity.class, SettingsActivity.class, PersonalActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(me.findViewById(entries[i]));
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
        // The service entry uses the saved contact, so the test waits until that value is stored.
        waitFor(() -> !SPUtils.getString(App.getInstance(), null, "contact").isEmpty()); // MainActivity saved it
        click(me.findViewById(R.id.tv_my_service));
        assertWeb(open(WebActivity.class), "我的客服", files() + "info.html?page=contact");
    }

    @Test
    public void radarsOpenTheCompanyPagesOrSayThereIsNone() {
        loggedIn();
        View me = meTab(startApp());
        click(me.findViewById(R.id.tv_al_radar));
        // A start is queued only after the radar's reply arrives, so the test waits for it before
        // opening the page.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertWeb(open(WebActivity.class), "示例文化创意有限公司", files() + "info.html?page=ai");
        click(me.findViewById(R.id.tv_boss_radar));
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertWeb(open(WebActivity.class), "示例文化创意有限公司", files() + "info.html?page=boss");

        // Registers and logs in a second account that has no company, then saves its token so the
        // tab makes its requests as that account.
        post("auth/getcode", "{\"phone\":\"13900000000\"}");
        post("auth/register", "{\"phone\":\"13900000000\",\"password\":\"abcdefgh\",\"code\":\"" + server.lastCode("13900000000") + "\"}");
        SPUtils.put(App.getInstance(), null, "token", post("auth/login", "{\"phone\":\"13900000000\",\"password\":\"abcdefgh\"}")
                .getAsJsonObject("data").get("token").getAsString());
        click(me.findViewById(R.id.tv_al_radar));
        waitFor(() -> "您还没有添加企业".equals(toast()));
        // After reset the saved token is unknown, and the boss radar shows its own text while
        // nothing starts.
        server.reset(); // the saved token is no longer known
        click(me.findViewById(R.id.tv_boss_radar));
        waitFor(() -> "您还添加任何企业".equals(toast()));
        assertNull(nextStarted());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real decoding: a file that is no picture decodes to nothing
    public void profileSavesNicknameAndUploadsAvatar() throws Exception {
        loggedIn();
        View me = meTab(startApp());
        waitFor(() -> texts(me).contains("设计爱好者"));
        click(me.findViewById(R.id.nice_header));
        PersonalActivity personal = open(PersonalActivity.class);
        TextView nickname = personal.findViewById(R.id.edi_nickname);
        waitFor(() -> "设计爱好者".equals(nickname.getText().toString()));

        // A single space counts as no nickname.
        type(nickname, " ");
        click(personal.findViewById(R.id.tv_save_name));
        assertEquals("请输入昵称", toast());
        type(nickname, "新名字");
        click(personal.findViewById(R.id.tv_save_name));
        // The Me tab shows the new name without being reopened.
        waitFor(() -> texts(me).contains("新名字"));
        assertEquals("昵称修改成功", toast());
        assertEquals("新名字", server.user(PHONE).get("nickname").getAsString());

        click(personal.findViewById(R.id.iv_header));
        Intent pick = nextStarted();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File png = new File(personal.getFilesDir(), "pick.png");
        // A 64x64 red PNG written to the app's files directory stands as the picked image.
        Bitmap red = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888); // the header's size, so shown uncropped
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(png)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers the pick result as if the gallery had returned the file's URI.
        shadowOf(personal).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        waitFor(() -> "头像修改成功".equals(toast()));
        assertEquals("files/avatar/0.jpg", server.user(PHONE).get("photo").getAsString());

        File text = new File(personal.getFilesDir(), "pick.txt"); // not a picture: not sent
        Files.write(text.toPath(), "文字".getBytes());
        shadowOf(personal).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(text)));
        // The text file does not decode, so the toast shows at once; settle then lets any request
        // finish before the photo is checked again.
        assertEquals("图片读取失败", toast());
        settle();
        assertEquals("files/avatar/0.jpg", server.user(PHONE).get("photo").getAsString());
        ImageView header = me.findViewById(R.id.nice_header);
        // The 0xF0F0F0 mask keeps only each channel's high nibble, so small shifts in the stored
        // image pass: pure red 0xFF0000 gives 0xF00000, while green or blue up to 15 still match.
        waitFor(() -> header.getDrawable() instanceof BitmapDrawable
                && (((BitmapDrawable) header.getDrawable()).getBitmap().getPixel(32, 32) & 0xF0F0F0) == 0xF00000); // red
    }

    private View meTab(MainActivity main) {
        click(main.findViewById(R.id.tv_personnel));
        return MainTabsTest.shownFragment(main).getView();
    }

    private String files() {
        return server.baseUrl().replace("service/app/", "files/");
    }

    /** WebActivity shows the title and loads the URL it was given. */
    static void assertWeb(WebActivity web, String title, String url) {
        assertEquals(title, ((TextView) web.findViewById(R.id.tv_title_name)).getText().toString());
        // The WebView is taken as the first child of the webView container.
        WebView view = (WebView) ((ViewGroup) web.findViewById(R.id.webView)).getChildAt(0);
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
    }
}
