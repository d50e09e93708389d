/*
 * Tests the settings area: changing the password with a code sent to the saved phone, that
 * screen's input checks, logging out, and the cache size, version and document pages. loggedIn and
 * any file setup run before a screen is launched, because the screens read the saved login and the
 * cache when they open. In the password checks the rows share one screen, and each toast is read
 * straight after its click.
 */
package com.obnovan;

import android.view.View;
import android.widget.TextView;

import com.obnovan.app.App;
import com.obnovan.ui.activity.login.LoginActivity;
import com.obnovan.ui.activity.me.SettingsActivity;
import com.obnovan.ui.activity.personal.UpdatePasswordActivity;
import com.obnovan.ui.activity.webview.WebActivity;
import com.obnovan.utils.SPUtils;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SettingsTest extends AppTest {

    @Test
    public void changePasswordSendsCodeToSavedPhoneAndSetsNewPassword() {
        loggedIn();
        UpdatePasswordActivity screen = updatePassword();
        assertEquals(PHONE, text(screen.findViewById(R.id.tv_phone)));
        click(screen.findViewById(R.id.tv_registered_code));
        waitFor(() -> "验证码已发送".equals(toast()));
        type(screen.findViewById(R.id.edit_code), server.lastCode(PHONE));
        type(screen.findViewById(R.id.edi_password), "newpass88");
        click(screen.findViewById(R.id.tv_forget_netxt));
        waitFor(screen::isFinishing);
        assertEquals("密码修改成功！", toast());
        assertEquals("newpass88", server.user(PHONE).get("password").getAsString());
    }

    @Test
    public void changePasswordChecksPhoneCodeAndPassword() {
        loggedIn();
        // Overwrites the saved phone after login with a five-digit value the phone check rejects,
        // so no code is requested for it.
        SPUtils.put(App.getInstance(), null, "phone", "12345");
        UpdatePasswordActivity screen = updatePassword();
        click(screen.findViewById(R.id.tv_registered_code));
        assertEquals("请输入正确的手机号码", toast());
        // Each row is code, new password and expected alert: an empty code, an empty password,
        // then a 5-character password against the 8-character minimum.
        String[][] cases = {{"", "newpass88", "请输入验证码"}, {"123456", "", "请输入新密码"}, {"123456", "short", "密码长度不能小于8个字符"}};
        for (String[] c : cases) {
            type(screen.findViewById(R.id.edit_code), c[0]);
            type(screen.findViewById(R.id.edi_password), c[1]);
            click(screen.findViewById(R.id.tv_forget_netxt));
            assertEquals(c[2], toast());
        }
        // settle runs anything pending, so a request sent by one of the clicks would show as a
        // closed screen or a changed password.
        settle();
        assertFalse(screen.isFinishing());
        assertNull(server.lastCode("12345"));
        assertEquals(PASSWORD, server.user(PHONE).get("password").getAsString());
    }

    @Test
    public void logOutForgetsTheUserAndGuardsTheMeTabAgain() {
        loggedIn();
        MainActivity main = startApp();
        click(main.findViewById(R.id.tv_personnel));
        View me = MainTabsTest.shownFragment(main).getView();
        waitFor(() -> texts(me).contains("设计爱好者"));
        click(me.findViewById(R.id.tv_settings));
        SettingsActivity settings = open(SettingsActivity.class);
        click(settings.findViewById(R.id.tv_out_login));
        // Logout sets the token, phone and avatar keys to empty strings.
        for (String key : new String[] {"token", "phone", "Avatar"}) {
            assertEquals("", SPUtils.getString(App.getInstance(), null, key));
        }
        assertEquals("", text(me.findViewById(R.id.tv_user_name)) + text(me.findViewById(R.id.tv_user_phone)));
        // The Me tab's name and phone are emptied and both MainActivity and the settings screen
        // finish; open then picks up the MainActivity that logout starts.
        assertTrue(main.isFinishing() && settings.isFinishing());

        main = open(MainActivity.class);
        click(main.findViewById(R.id.tv_personnel));
        View blank = MainTabsTest.shownFragment(main).getView();
        assertEquals("", text(blank.findViewById(R.id.tv_user_name)) + text(blank.findViewById(R.id.tv_user_phone)));
        // Every guarded entry on the logged-out Me tab, the two radar items included, leads to
        // LoginActivity.
        for (int id : new int[] {R.id.nice_header, R.id.tv_foot, R.id.tv_collection, R.id.tv_settings, R.id.tv_al_radar, R.id.tv_boss_radar}) {
            click(blank.findViewById(id));
            open(LoginActivity.class);
        }
    }

    @Test
    public void settingsShowCacheAndVersionClearCacheAndOpenPages() throws Exception {
        // Writes 2048 zero bytes into the cache directory, which the label shows as 2048 / 1024 =
        // 2.00K.
        try (FileOutputStream out = new FileOutputStream(new File(App.getInstance().getCacheDir(), "junk"))) {
            out.write(new byte[2048]);
        }
        loggedIn();
        SettingsActivity settings = launch(SettingsActivity.class);
        assertEquals("2.00K", text(settings.findViewById(R.id.tv_cancel)));
        assertEquals("V1.0.0.9", text(settings.findViewById(R.id.tv_versionName)));
        click(settings.findViewById(R.id.tv_cancel));
        waitFor(() -> "清理成功！".equals(toast()));
        // After clearing, the same label reads 0.00K.
        assertEquals("0.00K", text(settings.findViewById(R.id.tv_cancel)));

        click(settings.findViewById(R.id.tv_about));
        // Both document entries open WebActivity; MeTest.assertWeb checks the title and address
        // each page gets.
        MeTest.assertWeb(open(WebActivity.class), "关于我们", "https://app.example/doc/aboutUs.html");
        click(settings.findViewById(R.id.tv_mainze));
        MeTest.assertWeb(open(WebActivity.class), "免责声明", "https://app.example/doc/UserAgreement.html");
    }

    /**
     * Reaches the password screen the way a user does, through the settings entry.
     */
    private UpdatePasswordActivity updatePassword() {
        SettingsActivity settings = launch(SettingsActivity.class);
        click(settings.findViewById(R.id.tv_update_passwrod));
        return open(UpdatePasswordActivity.class);
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }
}
