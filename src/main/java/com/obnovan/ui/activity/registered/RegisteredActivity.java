/*
 * Registration screen where the user enters a phone number, requests a verification code, types a
 * password and the code, ticks the agreement box and submits. Clicks from the code button, the
 * submit button and the agreement link arrive in onViewClicked, which dispatches on the view id. A
 * code request runs through getVerifyCode and drives the TimeCount countdown on the code button. A
 * submission runs through the checks in onSendRegistered and then getRegisterdPost. The accepted
 * field, written by the checkbox listener, gates submission. After a successful registration the
 * screen closes and posts the phone number on RxBus.
 */
package com.obnovan.ui.activity.registered;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnovan.R;
import com.obnovan.api.DefaultObserver;
import com.obnovan.api.IdeaApi;
import com.obnovan.base.BaseActivity;
import com.obnovan.base.BasicResponse;
import com.obnovan.entity.RxBusEntity;
import com.obnovan.entity.VerfyCodeEntity;
import com.obnovan.toast.ByAlert;
import com.obnovan.ui.activity.webview.WebActivity;
import com.obnovan.utils.JsonUtils;
import com.obnovan.utils.RxBus;
import com.obnovan.utils.SystemBarHelper;
import com.obnovan.utils.TextUtil;
import com.obnovan.utils.TimeCount;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class RegisteredActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title_name)
    TextView mTitleName;
    @BindView(R.id.edi_phone)
    EditText edi_phone;
    @BindView(R.id.edit_code)
    EditText edit_code;
    @BindView(R.id.tv_registered_code)
    TextView tv_registered_code;
    @BindView(R.id.edi_password)
    EditText edi_password;
    @BindView(R.id.check_registerd)
    CheckBox check_registerd;


    @BindView(R.id.iv_check)
    ImageView iv_check;
    /**
     * Tracks which image iv_check shows and is toggled together with accepted.
     */
    private boolean flag = false;

    /**
     * Created in init, so nothing may start or stop it before init has run.
     */
    private TimeCount timeCount;
    /**
     * Holds 1 when the agreement is accepted and 0 otherwise; it starts at 0, so submission is
     * refused until the user ticks the box.
     */
    private int accepted;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_registered;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        mTitleName.setText("注册");
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        // Shows the up arrow, whose android.R.id.home click is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        SystemBarHelper.immersiveStatusBar(this);
        SystemBarHelper.setHeightAndPadding(this, mToolbar);
        // A total of 60000 ms in 1000 ms steps gives a 60-tick, one-second countdown shown on the
        // code button.
        timeCount = new TimeCount(60000, 1000, tv_registered_code, this);

        // Keeps accepted in step with the checkbox: checking sets it to 1 and unchecking sets it
        // back to 0.
        this.check_registerd.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                this.accepted = 1;
            } else {
                this.accepted = 0;
            }
        });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen, and the item is still passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    @OnClick({R.id.tv_registered_code, R.id.tv_registered_sbumit, R.id.tvagreement})
    protected void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvagreement:
                // Opens WebActivity with "url" and "title" extras that point it at the user
                // agreement page.
                Bundle bundle = new Bundle();
                bundle.putString("url","https://mp.example/doc/UserAgreement.html");
                bundle.putString("title", "用户协议");
                start(WebActivity.class, bundle);

                break;
            case R.id.iv_check:
                if (flag) {
                    flag = false;
                    this.accepted =  0;
                    iv_check.setImageResource(R.drawable.round_check_active);
                } else {
                    flag = true;
                    this.accepted =  1;
                    iv_check.setImageResource(R.drawable.round_check_selected);
                }
                break;
            case R.id.tv_registered_code:
                // The phone number is checked before any request is made: if it is empty or fails
                // isMobileExact, an alert appears and no loading dialog is shown.
                String phone = edi_phone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ByAlert.alert("请输入手机号码");
                    return;
                }
                if (!TextUtil.isMobileExact(phone)) {
                    ByAlert.alert("请输入正确的手机号码");
                    return;
                }
                // The dialog opened here is dismissed in getVerifyCode's onResult.
                showLoadingDialog("正在发送验证码");
                getVerifyCode(phone);
                break;
            case R.id.tv_registered_sbumit:
                onSendRegistered();
                break;
        }
    }

    /**
     * 验证码
     */
    public void getVerifyCode(String phone) {
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // which lets onResult touch dialogs and views.
        IdeaApi.getApiInterface().getSendverfy(phone).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<VerfyCodeEntity>(this, false) {
            @Override
            protected void onResult(VerfyCodeEntity bean) {
                dismissLoadingDialog();
                // Code 0 means the code was sent and starts the countdown; any other code calls
                // timeCount.onFinish to put the button back and shows the server's message.
                if (bean.getCode() == 0) {
                    ByAlert.alert("验证码已发送");
                    timeCount.start();
                } else {
                    timeCount.onFinish();
                    ByAlert.alert("" + bean.getMsg());
                }
            }
        });

    }

    private void onSendRegistered() {
        // The checks run in a fixed order, and the first failure shows its alert and returns, so
        // the user sees one problem at a time.
        String phone = edi_phone.getText().toString();
        String password = edi_password.getText().toString();
        String code = edit_code.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ByAlert.alert("请输入手机号码");
            return;
        }
        // Only the length is checked here, so any 11-character entry passes even though the code
        // button also requires isMobileExact.
        if (phone.length() != 11) {
            ByAlert.alert("手机号不合法");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ByAlert.alert("请输入密码");
            return;
        }
        // The password must have at least 6 characters: "abcde" is rejected and "abcdef" passes.
        if (password.length() < 6) {
            ByAlert.alert("密码不能小于6个字符");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ByAlert.alert("请输入验证码");
            return;
        }
        // Submission also needs accepted to be 1, which only the checkbox listener sets.
        if (this.accepted == 0) {
            ByAlert.alert("您还未同意证企宝会员服务协议");
            return;
        }
        // Each value is turned into a String and the map is converted to a JSON request body by
        // JsonUtils.mapToJson.
        Map<String, Object> postInfo = new HashMap<>();
        postInfo.put("phone", "" + phone);
        postInfo.put("password", "" + password);
        postInfo.put("code", "" + code);
        RequestBody requestBody = JsonUtils.mapToJson(postInfo);
        getRegisterdPost(requestBody,phone);
    }

    /**
     * 注册
     *
     * @param requestBody
     */
    private void getRegisterdPost(RequestBody requestBody, String phone) {
        IdeaApi.getApiInterface().getUserInfoRegisterd(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<BasicResponse>(this, true) {
            @Override
            protected void onResult(BasicResponse bean) {
                // Code 0 closes the screen and posts an RxBusEntity with tag 0 that carries the
                // phone number, so any subscriber to that tag receives the newly registered
                // number.
                if (bean.getCode() == 0) {
                    finish();
                    ByAlert.alert("注册成功,请立即登录");
                    RxBus.getInstance().post(new RxBusEntity<String>(0,phone));
                } else {
                    ByAlert.alert("" + bean.getMsg());
                }
            }
        });

    }

}
