/*
 * Logs a user in with phone number and password. widgetClick hands both inputs to
 * onUserLoginEditext, which checks them and posts them as JSON to the login call. A code-0 reply
 * saves token, nickname, phone and photo, posts a "login" bus event, opens MainActivity and
 * finishes the host activity. A bus event with code 0 fills the name field from its message.
 */
package com.obnovan.ui.fragment.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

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
import com.obnovan.toast.ByAlert;
import com.obnovan.utils.JsonUtils;
import com.obnovan.utils.RxBus;
import com.obnovan.utils.SPUtils;
import com.obnovan.utils.TextIsEmpty;
import com.obnovan.utils.TextUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class PasswordLoginFragment extends BaseFrament {
    @BindView(R.id.edi_login_name)
    EditText edi_login_name;
    @BindView(R.id.edi_login_pwd)
    EditText edi_login_pwd;

    /**
     * Last phone number received over the bus; only used to fill the name input.
     */
    private String phone;

    public static PasswordLoginFragment newInstance() {
        PasswordLoginFragment passwordLoginFragment = new PasswordLoginFragment();
        Bundle args = new Bundle();
        passwordLoginFragment.setArguments(args);
        return passwordLoginFragment;
    }

    @Override
    public int initView() {
        return R.layout.fragment_password_login;
    }

    @OnClick(R.id.tv_login)
    @Override
    protected void initData() {

        RxBusPost();
    }
    @OnClick(R.id.tv_login)
    @Override
    protected void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login:
                onUserLoginEditext(edi_login_name.getText().toString(), edi_login_pwd.getText().toString());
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
                        // The name field is filled only when isEntyim returns false for the
                        // message.
                        if(!TextUtil.isEntyim(phone)){
                            edi_login_name.setText(phone);
                        }
                    }
                });
    }
    //账号登录
    private  void onUserLoginEditext(String accountid,String password){
        if(TextUtils.isEmpty(accountid)){
            ByAlert.alert("请输入手机号");
            return;
        }
        // Only the length is checked: 11 characters pass even if they are not digits, while 10 or
        // 12 are rejected.
        if(accountid.length()!=11){
            ByAlert.alert("手机号格式不正确");
            return;
        }
        if(TextUtils.isEmpty(password)){
            ByAlert.alert("请输入密码");
            return;
        }
        // The range is inclusive, so 8 and 20 characters pass and 7 or 21 fail.
        if(password.length()<8||password.length()>20){
            ByAlert.alert("请输入8-20位字符");
            return;
        }
        //登录接口调用
        Map<String, String> map = new HashMap<String, String>();
        map.put("phone",accountid);
        map.put("password",password);
        RequestBody requestBody = JsonUtils.mapToJson(map);
        onLogin(requestBody);
    }

    //登录
    private void onLogin(RequestBody requestBody) {
        IdeaApi.getApiInterface().getUserInfoLogin(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<UserInfoEntity>(this, true) {
                    @Override
                    protected void onResult(UserInfoEntity result) {
                        // Any other code shows the server message and leaves the inputs as they
                        // are.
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
        // Unlike the SMS login, this also stores the nickname; each user value passes through
        // TextIsEmpty.isString first.
        SPUtils.put(App.getInstance(), null, "nickname", TextIsEmpty.isString(data.getUser().getNickname()));
        SPUtils.put(App.getInstance(), null, "phone", TextIsEmpty.isString(data.getUser().getPhone()));
        // All values are saved before the "login" event is posted, so subscribers that read
        // preferences see the new account.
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
