/*
 * Lets a logged-in user change the password in two steps. init shows the phone number saved at
 * login. The code button checks that number and asks the server to send a reset code. The submit
 * button checks the typed code and the new password, then posts phone, password and code as JSON.
 * Both requests run on the io scheduler and report on the main thread, where the loading dialog is
 * dismissed and the response's code field (0 means success) picks the outcome. One shared
 * TimeCount locks the code button after a successful send and unlocks it when a send fails.
 */
package com.obnovan.ui.activity.personal;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnovan.R;
import com.obnovan.api.DefaultObserver;
import com.obnovan.api.IdeaApi;
import com.obnovan.app.App;
import com.obnovan.base.BaseActivity;
import com.obnovan.base.BasicResponse;
import com.obnovan.entity.VerfyCodeEntity;
import com.obnovan.toast.ByAlert;
import com.obnovan.utils.JsonUtils;
import com.obnovan.utils.SPUtils;
import com.obnovan.utils.SystemBarHelper;
import com.obnovan.utils.TextUtil;
import com.obnovan.utils.TimeCount;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码: a reset code goes to the saved phone, then the new password is set through auth/reset.
 */
public class UpdatePasswordActivity extends BaseActivity {
    @BindView(R.id.tv_title_name)
    TextView mTitleName;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.edit_code)
    EditText edit_code;
    @BindView(R.id.tv_registered_code)
    TextView tv_registered_code;
    @BindView(R.id.edi_password)
    EditText edi_password;
    @BindView(R.id.tv_forget_netxt)
    TextView tv_forget_netxt;

    /**
     * Read once in init. It is "" when no phone was saved, because SPUtils.getString defaults to
     * "". An empty value fails isMobileExact, so no code is requested.
     */
    private String phone;
    private TimeCount timeCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_password;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        mTitleName.setText("修改密码");
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        SystemBarHelper.immersiveStatusBar(this);
        SystemBarHelper.setHeightAndPadding(this, mToolbar);
        // The code goes to the phone saved at login.
        phone = SPUtils.getString(App.getInstance(), null, "phone");
        tv_phone.setText(phone);
        // Counts 60000 ms in 1000 ms ticks on tv_registered_code. It is created once and reused,
        // so each successful send restarts the same countdown.
        timeCount = new TimeCount(60000, 1000, tv_registered_code, this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.tv_registered_code, R.id.tv_forget_netxt})
    @Override
    protected void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_registered_code:
                // Checks the saved number, not a typed one; tv_phone is only a TextView, so the
                // user cannot edit the number here.
                if (!TextUtil.isMobileExact(phone)) {
                    ByAlert.alert("请输入正确的手机号码");
                    return;
                }
                // The dialog stays up until onResult in getVerifyCode dismisses it.
                showLoadingDialog("正在发送验证码");
                getVerifyCode(phone);
                break;
            case R.id.tv_forget_netxt:
                onUpdatePassword();
                break;
        }
    }

    private void onUpdatePassword() {
        String code = edit_code.getText().toString();
        String password = edi_password.getText().toString();
        // The checks run in this order: code present, password present, then password length. Only
        // the first one that fails shows its alert.
        if (TextUtil.isEntyim(code)) {
            ByAlert.alert("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ByAlert.alert("请输入新密码");
            return;
        }
        // For example, "abc12345" (8 characters) passes and "abc1234" (7) is rejected.
        if (password.length() < 8) {
            ByAlert.alert("密码长度不能小于8个字符");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("phone", "" + phone);
        map.put("password", "" + password);
        map.put("code", "" + code);
        showLoadingDialog("密码修改中...");
        IdeaApi.getApiInterface().getResetPassword(JsonUtils.mapToJson(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse>(this, false) {
                    @Override
                    protected void onResult(BasicResponse baseResponse) {
                        // A non-zero code shows the server's message and keeps the screen open, so
                        // the user can correct the input and submit again.
                        dismissLoadingDialog();
                        if (baseResponse.getCode() != 0) {
                            ByAlert.alert(baseResponse.getMsg());
                            return;
                        }
                        ByAlert.alert("密码修改成功！");
                        finish();
                    }
                });
    }

    /**
     * 获取验证码
     */
    private void getVerifyCode(String phoneNumber) {
        IdeaApi.getApiInterface().getResetSendverfy(phoneNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<VerfyCodeEntity>(this, false) {
                    @Override
                    protected void onResult(VerfyCodeEntity baseResponse) {
                        dismissLoadingDialog();
                        if (baseResponse.getCode() == 0) {
                            // The countdown starts only after the server confirms the send.
                            timeCount.start();
                            ByAlert.alert("验证码已发送");
                        } else {
                            // Calling onFinish directly cancels any running count and re-enables
                            // the button with its retry text, so the user can ask again at once.
                            timeCount.onFinish();
                            // Appending "" passes the text "null" to the alert when the server
                            // sends no message.
                            ByAlert.alert(baseResponse.getMsg() + "");
                        }
                    }
                });
    }
}
