/*
 * Runs a two-step password reset screen. The send-code button checks the phone's format and then
 * asks the server for an SMS code through getVerifyCode. The next button runs onPasswordNext,
 * which checks the phone and code and swaps the first panel for the second. The submit button runs
 * onResetPassowrd, which checks both new passwords and posts phone, new password and code as JSON
 * through getResetPassword. Each request is preceded by a loading dialog, runs on the io
 * scheduler, and reports back on the main thread, where the dialog is dismissed.
 */
package com.obnovan.ui.activity.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnovan.R;
import com.obnovan.api.DefaultObserver;
import com.obnovan.api.IdeaApi;
import com.obnovan.base.BaseActivity;
import com.obnovan.base.BasicResponse;
import com.obnovan.entity.VerfyCodeEntity;
import com.obnovan.toast.ByAlert;
import com.obnovan.utils.JsonUtils;
import com.obnovan.utils.SystemBarHelper;
import com.obnovan.utils.TextUtil;
import com.obnovan.utils.TimeCount;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * <p>
 *     忘记密码
 * </p>
 */
public class ForgetPasswordActivity extends BaseActivity {
    @BindView(R.id.tv_title_name)
    TextView mTitleName;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.edi_phone)
    EditText edi_phone;
    @BindView(R.id.edit_code)
    EditText edit_code;
    @BindView(R.id.tv_registered_code)
    TextView tv_registered_code;
    @BindView(R.id.edi_password)
    EditText edi_password;
    @BindView(R.id.edi_new_password)
    EditText edi_new_password;
    @BindView(R.id.llt_forget_next)
    LinearLayout llt_forget_next;
    @BindView(R.id.llt_forget_sbmit)
    LinearLayout llt_forget_sbmit;

    /**
     * Set only in onPasswordNext, so edits to the phone box after the next step are not sent with
     * the reset.
     */
    private String phone;
    /**
     * Read again in onResetPassowrd, so the code sent is whatever the box holds at submit time.
     */
    private String code;

    private String passowrd;
    private String password_new;
    /**
     * Tied to the send-code button; it is started after a successful send and its onFinish is
     * called directly when the server refuses.
     */
    private TimeCount timeCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        mTitleName.setText("忘记密码");
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        SystemBarHelper.immersiveStatusBar(this);
        SystemBarHelper.setHeightAndPadding(this, mToolbar);

        // Given 60000 and 1000 along with the send-code button; getVerifyCode relies on this
        // instance existing before its first reply arrives.
        timeCount = new TimeCount(60000, 1000, tv_registered_code, this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen; the call still falls through to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.tv_registered_code, R.id.tv_forget_netxt, R.id.tv_registered_sbumit})
    protected void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_registered_code:
                String sendPhone = edi_phone.getText().toString();
                // An empty box and a malformed number each stop with an alert before the dialog is
                // shown, so no dialog opens without a request.
                if (TextUtils.isEmpty(sendPhone)) {
                    ByAlert.alert("请输入手机号码");
                    return;
                }
                if (!TextUtil.isMobileExact(sendPhone)) {
                    ByAlert.alert("请输入正确的手机号码");
                    return;
                }
                // This dialog is dismissed only in getVerifyCode's onResult.
                showLoadingDialog("正在发送验证码");
                getVerifyCode(sendPhone);

                break;
            case R.id.tv_forget_netxt:
                onPasswordNext();
                break;
            case R.id.tv_registered_sbumit:
                onResetPassowrd();
                break;
            default:
                break;
        }
    }


    /**
     * 校验手机号和验证码，进入设置新密码步骤
     */
    private void onPasswordNext() {
        phone = edi_phone.getText().toString();
        code = edit_code.getText().toString();

        // Only emptiness and a length of exactly 11 are checked here; the code is not checked with
        // the server until the reset request.
        if (TextUtils.isEmpty(phone)) {
            ByAlert.alert("请输入手机号码");
            return;
        }
        if (phone.length() != 11) {
            ByAlert.alert("手机号不合法");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ByAlert.alert("请输入验证码");
            return;
        }
        // Hides the phone and code panel and shows the new-password panel, which holds the submit
        // button.
        llt_forget_next.setVisibility(View.GONE);
        llt_forget_sbmit.setVisibility(View.VISIBLE);
    }

    /**
     * 新密码提交
     */
    private void onResetPassowrd() {
        passowrd = edi_password.getText().toString();
        password_new = edi_new_password.getText().toString();
        // Re-read because the code box may have changed since the next step.
        code = edit_code.getText().toString();

        if (TextUtils.isEmpty(passowrd)) {
            ByAlert.alert("请输入新密码");
            return;
        }
        if (TextUtils.isEmpty(password_new)) {
            ByAlert.alert("请再次输入新密码");
            return;
        }
        if (TextUtil.isEntyim(code)) {
            ByAlert.alert("请输入验证码");
            return;
        }
        // On a mismatch only the confirm box is cleared, so the first password is kept for the
        // retry.
        if (!password_new.equals(passowrd)) {
            ByAlert.alert("两次密码不一致，请重新输入");
            edi_new_password.setHint("请再次输入新密码");
            edi_new_password.setText("");
            return;
        }
        if (passowrd.length() < 8 && password_new.length() < 8) {
            ByAlert.alert("密码长度不能小于8个字符");
            return;
        }
        // The keys phone, password and code form the JSON body; password carries password_new,
        // which equals passowrd after the check above.
        Map<String, String> map = new HashMap<>();
        map.put("phone","" + phone);
        map.put("password","" + password_new);
        map.put("code","" + code);
        showLoadingDialog("密码重置中...");
        getResetPassword(JsonUtils.mapToJson(map));
    }

    /**
     * 忘记密码
     */
    private void getResetPassword(RequestBody requestBody) {
        // subscribeOn moves the network call onto an io thread and observeOn returns the reply to
        // the main thread, so onResult may touch views and finish the activity.
        IdeaApi.getApiInterface().getResetPassword(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse>(this,false) {
                    @Override
                    protected void onResult(BasicResponse baseResponse) {
                        dismissLoadingDialog();
                        // Any nonzero code counts as failure and shows the server's message; the
                        // screen stays open so the user can try again.
                        if (baseResponse.getCode() !=0){
                            ByAlert.alert(baseResponse.getMsg());
                            return;
                        }
                        ByAlert.alert("密码重置成功！");
                        finish();
                    }
                });
    }

    /**
     * 获取验证码
     */
    public void getVerifyCode(String phoneNumber) {
        // Uses the same threading as getResetPassword; the phone number is passed straight to the
        // API, not wrapped in JSON.
        IdeaApi.getApiInterface().getResetSendverfy(phoneNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<VerfyCodeEntity>(this,false) {
                    @Override
                    protected void onResult(VerfyCodeEntity baseResponse) {
                        dismissLoadingDialog();
                        if (baseResponse.getCode() == 0) {
                            // The countdown starts only once the server confirms the send with
                            // code 0.
                            timeCount.start();
                            ByAlert.alert("验证码已发送");
                        } else {
                            timeCount.onFinish();
                            ByAlert.alert(baseResponse.getMsg()+"");
                        }
                    }
                });
    }
}
