/*
 * Exercises registration, first as a happy path from a guarded Me-tab entry through LoginActivity
 * to RegisteredActivity. That test checks the code button's countdown, that the server stores the
 * new user with the typed password, and that the login screen comes back with the new number
 * filled in. A second test runs a table of inputs that each stop at a different check, leaving no
 * user created and the screen open.
 */
package com.obnovan;

import android.widget.CheckBox;
import android.widget.TextView;

import com.obnovan.ui.activity.login.LoginActivity;
import com.obnovan.ui.activity.registered.RegisteredActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class RegisterTest extends AppTest {
    /**
     * Phone with no server account before these tests; the second test checks it still has none at
     * the end.
     */
    private static final String NEW = "13900000001";

    @Test
    public void guardedEntryOpensLoginWhereRegisteringPrefillsThePhone() {
        MainActivity main = startApp();
        click(main.findViewById(R.id.tv_personnel));
        click(main.findViewById(R.id.nice_header));
        LoginActivity login = open(LoginActivity.class);
        click(login.findViewById(R.id.tv_registered));
        RegisteredActivity reg = open(RegisteredActivity.class);

        type(reg.findViewById(R.id.edi_phone), NEW);
        TextView codeButton = reg.findViewById(R.id.tv_registered_code);
        click(codeButton);
        waitFor(() -> "验证码已发送".equals(toast()));
        // One second after sending, the button text is two digits starting with 5 followed by s,
        // such as 59s.
        advance(1000);
        assertTrue(codeButton.getText().toString().matches("5\\ds"));
        assertFalse(codeButton.isEnabled());

        type(reg.findViewById(R.id.edi_password), "abcdef");
        type(reg.findViewById(R.id.edit_code), server.lastCode(NEW));
        // Ticks the agreement box; the second test shows that submit is refused without it.
        click(reg.findViewById(R.id.check_registerd));
        click(reg.findViewById(R.id.tv_registered_sbumit));
        waitFor(reg::isFinishing);
        assertEquals("注册成功,请立即登录", toast());
        assertEquals("abcdef", server.user(NEW).get("password").getAsString());
        // Both phone fields on the login screen carry the new number once registration closes.
        assertEquals(NEW, ((TextView) login.findViewById(R.id.edi_phone)).getText().toString());
        assertEquals(NEW, ((TextView) login.findViewById(R.id.edi_login_name)).getText().toString());
    }

    @Test
    public void registerStopsOnEachInputCheck() {
        click(launch(LoginActivity.class).findViewById(R.id.tv_registered));
        RegisteredActivity reg = open(RegisteredActivity.class);
        // Each row sets all three fields and the agreement box, then presses the code button when
        // the code is ask and submit otherwise, and waits for that row's alert. Rows share one
        // screen, so every field is rewritten each time.
        String[][] cases = {
                // phone, password, code, ticked, message (a code is asked for first when the code is "ask")
                {"", "", "ask", "", "请输入手机号码"},
                {"12345678901", "", "ask", "", "请输入正确的手机号码"},
                {"", "abcdef", "1", "1", "请输入手机号码"},
                {"1390000000", "abcdef", "1", "1", "手机号不合法"},
                {NEW, "abcde", "1", "1", "密码不能小于6个字符"},
                {NEW, "abcdef", "1", "", "您还未同意证企宝会员服务协议"},
                {NEW, "abcdef", "000000", "1", "验证码错误"},
        };
        for (String[] c : cases) {
            type(reg.findViewById(R.id.edi_phone), c[0]);
            type(reg.findViewById(R.id.edi_password), c[1]);
            type(reg.findViewById(R.id.edit_code), c[2]);
            ((CheckBox) reg.findViewById(R.id.check_registerd)).setChecked(!c[3].isEmpty());
            click(reg.findViewById(c[2].equals("ask") ? R.id.tv_registered_code : R.id.tv_registered_sbumit));
            waitFor(() -> c[4].equals(toast()));
        }
        // No row got past the checks to create the user, and the screen never closed.
        assertNull(server.user(NEW));
        assertFalse(reg.isFinishing());
    }
}
