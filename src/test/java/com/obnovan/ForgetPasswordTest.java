/*
 * Covers resetting a password, starting from the login screen's link. toNewPasswordPane fills in
 * the phone and a code and moves to the second pane. Each test then submits new passwords and
 * checks the toasts and the password the server stores. The first test also logs in with the new
 * password on the login screen's password tab.
 */
package com.obnovan;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.obnovan.ui.activity.login.ForgetPasswordActivity;
import com.obnovan.ui.activity.login.LoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class ForgetPasswordTest extends AppTest {

    /** From the login screen's "忘记密码" to the new-password pane, with the phone and the code from the inbox. */
    private ForgetPasswordActivity toNewPasswordPane(LoginActivity login, String code) {
        // A null code types the last code the server issued for PHONE; any other value is typed as
        // given, so the wrong-code test reaches the server's check.
        click(login.findViewById(R.id.tv_reset_password));
        ForgetPasswordActivity forget = open(ForgetPasswordActivity.class);
        type(forget.findViewById(R.id.edi_phone), PHONE);
        click(forget.findViewById(R.id.tv_registered_code));
        waitFor(() -> "验证码已发送".equals(toast()));
        type(forget.findViewById(R.id.edit_code), code == null ? server.lastCode(PHONE) : code);
        click(forget.findViewById(R.id.tv_forget_netxt));
        // Next switches panes right away: the first pane is gone and the submit pane shows,
        // without any wait.
        assertEquals(View.GONE, forget.findViewById(R.id.llt_forget_next).getVisibility());
        assertEquals(View.VISIBLE, forget.findViewById(R.id.llt_forget_sbmit).getVisibility());
        return forget;
    }

    @Test
    public void resetPasswordThenLogInWithIt() {
        LoginActivity login = launch(LoginActivity.class);
        ForgetPasswordActivity forget = toNewPasswordPane(login, null);
        type(forget.findViewById(R.id.edi_password), "newpass88");
        type(forget.findViewById(R.id.edi_new_password), "newpass88");
        click(forget.findViewById(R.id.tv_registered_sbumit));
        // Success finishes the activity, and only then are the toast and the stored password read.
        waitFor(forget::isFinishing);
        assertEquals("密码重置成功！", toast());
        assertEquals("newpass88", server.user(PHONE).get("password").getAsString());

        ((TabLayout) login.findViewById(R.id.tablayout)).getTabAt(1).select();
        idle();
        type(login.findViewById(R.id.edi_login_name), PHONE);
        type(login.findViewById(R.id.edi_login_pwd), "newpass88");
        click(login.findViewById(R.id.tv_login));
        waitFor(() -> "登录成功".equals(toast()));
        // MainActivity opening confirms that the login with the new password went through.
        open(MainActivity.class);
    }

    @Test
    public void resetStopsOnMismatchShortPasswordAndWrongCode() {
        // A fixed code that differs from the issued one, so the last submit fails at the server,
        // not in the form.
        ForgetPasswordActivity forget = toNewPasswordPane(launch(LoginActivity.class), "000000");
        TextView first = forget.findViewById(R.id.edi_password);
        TextView second = forget.findViewById(R.id.edi_new_password);
        type(first, "newpass88");
        type(second, "newpass99");
        click(forget.findViewById(R.id.tv_registered_sbumit));
        assertEquals("两次密码不一致，请重新输入", toast());
        // A mismatch clears only the confirm field and keeps the first.
        assertEquals("", second.getText().toString());
        assertEquals("newpass88", first.getText().toString());

        type(first, "short");
        type(second, "short");
        click(forget.findViewById(R.id.tv_registered_sbumit));
        // Five characters is below the eight-character minimum; the toast shows without a wait.
        assertEquals("密码长度不能小于8个字符", toast());

        type(first, "newpass88");
        type(second, "newpass88");
        click(forget.findViewById(R.id.tv_registered_sbumit));
        waitFor(() -> "验证码错误".equals(toast()));
        // The stored password is still the original PASSWORD, and the screen stays open for
        // another try.
        assertEquals(PASSWORD, server.user(PHONE).get("password").getAsString());
        assertFalse(forget.isFinishing());
    }
}
