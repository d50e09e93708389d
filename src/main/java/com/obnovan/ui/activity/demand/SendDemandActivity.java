/*
 * Collects a demand description and a phone number, then submits them as a JSON map through
 * IdeaApi. init fills the whole window, then uses isPhone() to pick one of two modes: when false
 * the verification-code row is shown and the phone field is editable; when true the row is hidden,
 * the phone field is locked and prefilled from TokenUtil.getMobile(), and sending is enabled. A
 * tv_code click validates the number and requests a code, driving the shared timeCount. A
 * tv_send_demand click runs senDeamnd, which merges form text with static values held in
 * DemandUtils and hands the map to onSendDemand. A successful response broadcasts on RxBus and
 * closes the screen.
 */
package com.obnovan.ui.activity.demand;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnovan.R;
import com.obnovan.api.DefaultObserver;
import com.obnovan.api.IdeaApi;
import com.obnovan.base.BaseActivity;
import com.obnovan.base.BasicResponse;
import com.obnovan.entity.RxBusEntity;
import com.obnovan.toast.ByAlert;
import com.obnovan.utils.DemandUtils;
import com.obnovan.utils.JsonUtils;
import com.obnovan.utils.RxBus;
import com.obnovan.utils.TextUtil;
import com.obnovan.utils.TimeCount;
import com.obnovan.utils.TokenUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class SendDemandActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.ed_demand_content)
    EditText ed_demand_content;
    @BindView(R.id.ed_details_phone)
    EditText ed_details_phone;
    @BindView(R.id.edi_code)
    EditText edi_code;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.tv_send_demand)
    TextView tv_send_demand;
    @BindView(R.id.relayout_code)
    RelativeLayout relayout_code;
    @BindView(R.id.tv_type_demand)
    TextView tv_type_demand;


    /**
     * Countdown bound to tv_code. It is started only when the server accepts a code request, and
     * ended through onFinish() when the server rejects one.
     */
    private TimeCount timeCount;
    /**
     * Holds the "type" extra: "demand" means free-form input, while any other value is shown as a
     * label and used as the initial description.
     */
    private String type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_demand;
    }


    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        // Clears the decor view padding and sets MATCH_PARENT for both dimensions, so the content
        // fills the window with no inset.
        Window window = this.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        if (!isPhone()) {
            relayout_code.setVisibility(View.VISIBLE);
            ed_details_phone.setFocusableInTouchMode(true);
        } else {
            tv_send_demand.setEnabled(true);
            ed_details_phone.setFocusableInTouchMode(false);
            relayout_code.setVisibility(View.GONE);
            ed_details_phone.setText(TokenUtil.getMobile());
        }
        // The launching Intent must supply a "type" string extra, because both the Bundle and the
        // value are dereferenced directly here.
        type = getIntent().getExtras().getString("type");
        if (type.equals("demand")) {
            tv_type_demand.setVisibility(View.GONE);
            ed_demand_content.setEnabled(true);
        } else {
            tv_type_demand.setVisibility(View.VISIBLE);
            tv_type_demand.setText(type);
            ed_demand_content.setText(type);
        }
        // Created once and reused by every code request, so repeated taps share one countdown on
        // tv_code.
        timeCount = new TimeCount(60000, 1000, tv_code, this);
        edi_code.addTextChangedListener(this);
        ed_details_phone.addTextChangedListener(this);
    }


    @OnClick({R.id.tv_code, R.id.tv_send_demand, R.id.tv_clean})
    @Override
    protected void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_code:
                // Checks for empty input first, then the format through TextUtil.isMobileExact.
                // Either failure alerts and returns before any loading dialog or request starts.
                String phone = ed_details_phone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ByAlert.alert("请输入手机号码");
                    return;
                }
                if (!TextUtil.isMobileExact(phone)) {
                    ByAlert.alert("请输入正确的手机号码");
                    return;
                }
                // The dialog opened here is closed in getVerifyCode's onResult.
                showLoadingDialog("正在发送验证码");
                getVerifyCode(phone);
                break;
            case R.id.tv_send_demand:
                senDeamnd();
                break;
            case R.id.tv_clean:
                finish();
                break;

        }
    }


    public void getVerifyCode(String phone) {

        // The request runs on the io scheduler and its result arrives on the main thread, so
        // onResult can touch views and timeCount directly.
        IdeaApi.getApiInterface().getDemandverfy(phone).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse>(this, false) {

                    @Override
                    protected void onResult(BasicResponse response) {
                        dismissLoadingDialog();
                        // Code 0 counts as success. Any other code stops the countdown and shows
                        // the server's message; the "" prefix turns a null message into the text
                        // "null".
                        if (response.getCode() == 0) {
                            timeCount.start();
                            ByAlert.alert("验证码已发送");
                        } else {
                            timeCount.onFinish();
                            ByAlert.alert("" + response.getMsg());
                        }


                    }
                });
    }


    private void senDeamnd() {
        Map<String, String> map = new HashMap<>();
        // The text is trimmed, so whitespace-only input counts as empty and is rejected.
        String demand = ed_demand_content.getText().toString().trim();
        if (TextUtils.isEmpty(demand)) {
            ByAlert.alert("请输入描述内容");
            return;
        }
        // The binding and code keys are added only when isPhone() is false. For example, with
        // isPhone() true and the description "fix tap", the map holds just type, title "fix tap"
        // and phone.
        if (!isPhone()) {
            map.put("bind", "" + DemandUtils.bind);
            map.put("verify_code", "" + DemandUtils.verify_code);
        }

        // Must run before the type and phone entries below, because those read DemandUtils fields
        // after this call. bind and verify_code, by contrast, were read before it.
        DemandUtils.onDemandDesription(ed_details_phone, edi_code, 2);
        map.put("type", "" + DemandUtils.type);
        map.put("title", demand);
        map.put("phone", DemandUtils.phoneDemand);
        onSendDemand(map);

    }

    /**
     * 提交发布需求
     */
    public void onSendDemand(Map<String, String> map) {

        // JsonUtils.mapToJson flattens the map into a single JSON string argument. As in
        // getVerifyCode, the work runs on io and the result arrives on the main thread.
        IdeaApi.getApiInterface().getSendDeamnd(JsonUtils.mapToJson(map)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse>(this, true) {

                    @Override
                    protected void onResult(BasicResponse response) {
                        dismissLoadingDialog();
                        // Only code 0 leads to onSucces. Otherwise the screen stays open with the
                        // form intact and the server message shown.
                        if (response.getCode() == 0) {
                            onSucces();
                        } else {
                            ByAlert.alert(response.getMsg());
                        }


                    }
                });

    }

    /**
     * Passes the form fields to DemandUtils.onSuccers, posts an RxBusEntity carrying "demand" for
     * RxBus subscribers, then closes the activity.
     */
    private void onSucces() {
        DemandUtils.onSuccers(this, ed_demand_content, edi_code, ed_demand_content, 0);
        RxBus.getInstance().post(new RxBusEntity<String>("demand"));
        finish();

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {


    }
}
