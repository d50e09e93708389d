/*
 * Drives login from the Me tab's avatar through the SMS and password tabs. It checks the form's
 * local checks, the server's answers, the account values saved afterwards and what MainActivity
 * then shows. openLogin opens the screen on a chosen tab. assertLoggedIn waits for that screen to
 * finish, then reads the saved values and the Me tab. saved reads string values stored through
 * SPUtils.
 */
package com.obnovan;

import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obnovan.app.App;
import com.obnovan.ui.activity.login.LoginActivity;
import com.obnovan.utils.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LoginTest extends AppTest {

    @Test
    public void passwordLoginSavesAccountAndMeTabShowsIt() {
        LoginActivity login = openLogin(1);
        type(login.findViewById(R.id.edi_login_name), PHONE);
        type(login.findViewById(R.id.edi_login_pwd), PASSWORD);
        click(login.findViewById(R.id.tv_login));
        assertLoggedIn(login);
        // The saved nickname must equal the one in the server's record.
        assertEquals(server.user(PHONE).get("nickname").getAsString(), saved("nickname"));
    }

    @Test
    public void passwordLoginChecksAndWrongPassword() {
        LoginActivity login = openLogin(1);
        // Each case is phone, password and expected toast: empty phone, a ten-digit phone, empty
        // password, 7 and 21 characters on either side of the 8-20 range, and a well-formed but
        // wrong password that only the server rejects.
        String[][] cases = {{"", PASSWORD, "请输入手机号"}, {"1380000000", PASSWORD, "手机号格式不正确"},
                {PHONE, "", "请输入密码"}, {PHONE, "1234567", "请输入8-20位字符"},
                {PHONE, "123456789012345678901", "请输入8-20位字符"}, {PHONE, "87654321", "密码错误"}};
        for (String[] c : cases) {
            type(login.findViewById(R.id.edi_login_name), c[0]);
            type(login.findViewById(R.id.edi_login_pwd), c[1]);
            click(login.findViewById(R.id.tv_login));
            settle(); // a request sent would answer "密码错误" (or "登录成功") in its place
            assertEquals(c[2], toast());
        }
        // After all six cases, no screen has started and no token was saved.
        assertNull(nextStarted());
        assertEquals("", saved("token"));
    }

    @Test
    public void smsLoginSendsCodeThenLogsIn() {
        LoginActivity login = openLogin(0);
        type(login.findViewById(R.id.edi_phone), PHONE);
        click(login.findViewById(R.id.tv_code));
        waitFor(() -> "验证码已发送".equals(toast()));
        // The send-code button is disabled once a code has gone out.
        assertFalse(login.findViewById(R.id.tv_code).isEnabled());
        type(login.findViewById(R.id.ed_code), server.lastCode(PHONE));
        click(login.findViewById(R.id.tv_code_login));
        assertLoggedIn(login);
    }

    @Test
    public void smsLoginChecks() {
        LoginActivity login = openLogin(0);
        // Each case is phone, code, button name and expected toast; the number starting with 128
        // has eleven digits but must still be refused.
        String[][] cases = {{"", "", "tv_code", "请输入手机号码"}, {"12800000000", "", "tv_code", "请输入正确的手机号码"},
                {"", "123456", "tv_code_login", "请输入手机号码"}, {"1380000000", "123456", "tv_code_login", "请输入正确的手机号码"},
                {PHONE, "", "tv_code_login", "请输入验证码"}};
        for (String[] c : cases) {
            type(login.findViewById(R.id.edi_phone), c[0]);
            type(login.findViewById(R.id.ed_code), c[1]);
            // The button name picks one of the two ids.
            click(login.findViewById(c[2].equals("tv_code") ? R.id.tv_code : R.id.tv_code_login));
            settle();
            assertEquals(c[3], toast());
        }
        // No code was issued for the refused number, so the check happened before any request.
        assertNull(server.lastCode("12800000000"));
        assertNull(nextStarted());
    }

    @Test
    public void wechatLoginHandsAuthRequestToSdk() {
        LoginActivity login = openLogin(0);
        click(login.findViewById(R.id.iv_wechat_login));
        // No WeChat app here: the SDK takes the request and refuses it, and nothing else happens.
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(log -> log.msg.startsWith("sendReq failed")));
        assertFalse(login.isFinishing());
        assertNull(nextStarted());
    }

    /** Not logged in, the Me tab's avatar opens the login screen; shows its tab (0 SMS, 1 password). */
    private LoginActivity openLogin(int tab) {
        MainActivity main = startApp();
        click(main.findViewById(R.id.tv_personnel));
        click(main.findViewById(R.id.nice_header));
        LoginActivity login = open(LoginActivity.class);
        ((TabLayout) login.findViewById(R.id.tablayout)).getTabAt(tab).select();
        idle();
        return login;
    }

    /** The login closed its screen, saved the account and opened MainActivity, whose Me tab shows it. */
    private void assertLoggedIn(LoginActivity login) {
        waitFor(login::isFinishing);
        assertEquals("登录成功", toast());
        JsonObject user = server.user(PHONE);
        assertEquals(PHONE, saved("phone"));
        // Only the end of the saved avatar must match the server's photo path, so a prefix may
        // come before it.
        assertTrue(saved("Avatar").endsWith(user.get("photo").getAsString()));
        assertFalse(saved("token").isEmpty());
        MainActivity main = open(MainActivity.class);
        click(main.findViewById(R.id.tv_personnel));
        // The name appears once the Me tab has loaded; the phone is shown masked, with its middle
        // four digits replaced by stars.
        waitFor(() -> user.get("nickname").getAsString().equals(text(main, R.id.tv_user_name)));
        assertEquals("138****0000", text(main, R.id.tv_user_phone));
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static String saved(String key) {
        return SPUtils.getString(App.getInstance(), null, key);
    }
}
