/*
 * Logs a user in by phone number and SMS code. widgetClick validates the phone before asking the
 * server for a code, and validates phone and code before posting them as JSON. A code-0 reply to
 * the send starts the countdown on the code button. A code-0 login reply saves token, phone and
 * photo to preferences, posts a "login" bus event, opens MainActivity and finishes the host
 * activity. A bus event with code 0 meanwhile fills the phone field from its message.
 */
package com.obnovan.ui.fragment.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnovan.MainActivity;
import com.obnovan.R;
import com.obnovan.api.DefaultObserver;
import com.obnovan.api.IdeaApi;
import com.obnovan.app.App;
import com.obnovan.base.BaseFrament;
import com.obnovan.entity.RxBusEntity;
import com.obnovan.entity.UserInfoEntity;
import com.obnovan.entity.VerfyCodeEntity;
import com.obnovan.toast.ByAlert;
import com.obnovan.utils.JsonUtils;
import com.obnovan.utils.RxBus;
import com.obnovan.utils.SPUtils;
import com.obnovan.utils.TextIsEmpty;
import com.obnovan.utils.TextUtil;
import com.obnovan.utils.TimeCount;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 手机快捷登录
 */

public class FistPhoneLoginFragment extends BaseFrament {

    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.edi_phone)
    EditText edi_phone;
    @BindView(R.id.ed_code)
    EditText ed_code;

    /**
     * Countdown tied to the code button, built in initData and started only after a successful
     * send.
     */
    private TimeCount timeCount;
    /**
     * Last phone number received over the bus; it is only used to fill the input.
     */
    private String phone;

    public static FistPhoneLoginFragment newInstance() {
        FistPhoneLoginFragment fistPhoneLoginFragment = new FistPhoneLoginFragment();
        Bundle args = new Bundle();
        fistPhoneLoginFragment.setArguments(args);
        return fistPhoneLoginFragment;
    }

    @Override
    public int initView() {
        return R.layout.fragment_fist_phone_login;
    }
    @Override
    protected void initData() {
        // Built with a 60000 ms total, a 1000 ms step, the code button and the host activity.
        timeCount=new TimeCount(60000,1000,tv_code, getActivity());
        RxBusPost();
    }
    /**
     * Both the send-code and login buttons reach this method through the generated binding's
     * debounced listeners.
     */
    @OnClick({R.id.tv_code, R.id.tv_code_login})
    @Override
    protected void widgetClick(View v) {
        switch (v.getId()){
            case R.id.tv_code:
                String phone1 = edi_phone.getText().toString();
                if(TextUtils.isEmpty(phone1)){
                    ByAlert.alert("请输入手机号码");
                    return;
                }
                // isMobileExact runs only after the empty check, so an empty field gets its own
                // message.
                if(!TextUtil.isMobileExact(phone1)){
                    ByAlert.alert("请输入正确的手机号码");
                    return;
                }
                showLoadingDialog("正在发送验证码");
                getVerifyCode(phone1);
                break;
            case R.id.tv_code_login:
                String phone = edi_phone.getText().toString();
                String passWord = ed_code.getText().toString();
                if(TextUtils.isEmpty(phone)){
                    ByAlert.alert("请输入手机号码");
                    return;
                }
                if (!TextUtil.isMobileExact(phone)){
                    ByAlert.alert("请输入正确的手机号码");
                    return;
                }
                if(TextUtils.isEmpty(passWord)){
                    ByAlert.alert("请输入验证码");
                    return;
                }
                showLoadingDialog("正在登录....");
                // The body carries the keys "phone" and "code", which JsonUtils turns into a JSON
                // request body.
                Map<String, String> map = new HashMap<String, String>();
                map.put("phone",phone);
                map.put("code",passWord);
                RequestBody requestBody = JsonUtils.mapToJson(map);
                loginUserInfo(requestBody);
                break;
        }
    }


    //登录post传过来的信息
    @SuppressLint("CheckResult")
    private void RxBusPost() {
        RxBus.getInstance().toObservable(this, RxBusEntity.class)
                .subscribe(rxBusEntity ->{
                    if(rxBusEntity.getCode()==0){
                        phone=rxBusEntity.getMsg();//获取到信息
                        // The field is filled only when isEntyim returns false for the message.
                        if(!TextUtil.isEntyim(phone)){
                            edi_phone.setText(phone);
                        }
                    }
                });
    }

    //验证码接口
    public void  getVerifyCode(String phone1){
        IdeaApi.getApiInterface().getLoginSendverfy(phone1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<VerfyCodeEntity>(this, false) {
                    @Override
                    protected void onResult(VerfyCodeEntity result) {
                        dismissLoadingDialog();
                        // On code 0 the countdown runs; otherwise onFinish is called directly and
                        // the server message is shown.
                        if(result.getCode()==0){
                            timeCount.start();
                            ByAlert.alert("验证码已发送");
                        }else{
                            timeCount.onFinish();
                            ByAlert.alert("" + result.getMsg());
                        }
                    }
                });
    }

    //登录
    private void loginUserInfo(RequestBody requestBody) {
        IdeaApi.getApiInterface().getUserInfoSmsLogin(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<UserInfoEntity>(this, true) {
                    @Override
                    protected void onResult(UserInfoEntity result) {
                        // Any other code only shows the server message and leaves the user on this
                        // screen.
                        if(result.getCode()==0){
                            ByAlert.alert("登录成功");
                            onSaveEntity( result.getData());
                        }else{
                            ByAlert.alert(""+result.getMsg());
                        }
                    }
                });
    }

    //保存用户数据
    private void onSaveEntity(UserInfoEntity.DataBean data) {
        // 1、保存当前账户数据
        SPUtils.put(App.getInstance(), null, "token", data.getToken());
        // Unlike the password login, no nickname is stored here; phone and photo pass through
        // TextIsEmpty.isString before saving.
        SPUtils.put(App.getInstance(), null, "phone", TextIsEmpty.isString(data.getUser().getPhone()));
        // Everything is saved before the "login" event is posted, so subscribers that read these
        // preferences see the new values.
        SPUtils.put(App.getInstance(), null, "Avatar", TextIsEmpty.isString(data.getUser().getPhoto()));
        // 发送RxBus
        RxBus.getInstance().post(new RxBusEntity<>("login"));
        // 开启MainActivity
        start(MainActivity.class);
        // Finishing the host activity removes the login screen, so Back from MainActivity does not
        // return to it.
        getActivity().finish();
    }
}
