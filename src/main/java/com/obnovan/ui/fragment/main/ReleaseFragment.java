/*
 * Builds the demand-publishing tab: a paged grid of shortcut items, an optional image, and a form
 * with description, phone and, when isPhone() is false, an SMS code. initData sets up the toolbar,
 * grid and countdown, then getType fetches the "demand" menu, whose entries trigger getShortcut
 * and getDemand. Each edit to the phone or code field runs afterTextChanged, which enables the
 * buttons by phone length. Submitting validates through DemandUtils, posts the form as JSON via
 * onSendDemand, and on success broadcasts a "demand" RxBus event.
 */
package com.obnovan.ui.fragment.main;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.shehuan.niv.NiceImageView;
import com.obnovan.R;
import com.obnovan.adapter.release.ReleaseAdapter;
import com.obnovan.api.DefaultObserver;
import com.obnovan.api.IdeaApi;
import com.obnovan.base.BaseFrament;
import com.obnovan.base.BasicResponse;
import com.obnovan.entity.DemandEntity;
import com.obnovan.entity.HomeEntity;
import com.obnovan.entity.RxBusEntity;
import com.obnovan.entity.ShortcutEntity;
import com.obnovan.toast.ByAlert;
import com.obnovan.utils.DemandUtils;
import com.obnovan.utils.Imageloader;
import com.obnovan.utils.JsonUtils;
import com.obnovan.utils.RxBus;
import com.obnovan.utils.SystemBarHelper;
import com.obnovan.utils.TextIsEmpty;
import com.obnovan.utils.TextUtil;
import com.obnovan.utils.TimeCount;
import com.obnovan.utils.TokenUtil;
import com.obnovan.view.HorizontalPageLayoutManager;
import com.obnovan.view.Indicator;
import com.obnovan.view.PagingScrollHelper;
import com.obnovan.weight.LoweLinearLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 需求发布
 */
public class ReleaseFragment extends BaseFrament implements PagingScrollHelper.onPageChangeListener, TextWatcher {
    @BindView(R.id.recycle)
    RecyclerView recyclerView;
    @BindView(R.id.indicator)
    Indicator indicator;
    @BindView(R.id.tv_send_phone_code)
    TextView tv_send_phone_code;
    @BindView(R.id.edit_code)
    EditText edit_code;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;//标题栏
    @BindView(R.id.tv_title_name)
    TextView mTitleName;//标题
    @BindView(R.id.tvSendSubmit)
    TextView tvSendSubmit;//提交
    @BindView(R.id.tv_demand_title)
    TextView tv_demand_title;
    @BindView(R.id.edi_description)
    EditText edi_description;//详情描述
    @BindView(R.id.edit_demand_phone)
    EditText edit_demand_phone;//手机号
    /**
     * Holds the demand image. getDemand passes it the width-to-height ratio through setmRatio
     * before loading the picture.
     */
    @BindView(R.id.loweliner)
    LoweLinearLayout loweLinearLayout; //宽高比
    @BindView(R.id.nice_demand)
    NiceImageView nice_demand;
    @BindView(R.id.llt_indicator)
    LinearLayout llt_indicator;
    @BindView(R.id.relayout_code)
    RelativeLayout relayout_code;
    /**
     * Counts 60000 ms in 1000 ms steps on tv_send_phone_code. It is created in setInitData, so
     * getVerifyCode depends on that having run first.
     */
    private TimeCount timeCount;
    /**
     * Pages of shortcut items, the same list object handed to releaseAdapter. getShortcut appends
     * to it, so the adapter and indicator grow with each response.
     */
    List<List<ShortcutEntity.DataBean.ItemBean>> recyeleList = new ArrayList<>();
    private ReleaseAdapter releaseAdapter;
    /**
     * Last width-over-height value from getDemand; for example, 800 by 400 gives 2.
     */
    private float ratio;


    @Override
    protected void initData() {
        setInitData();
    }

    private void setInitData() {
        // Without isPhone() the user types a number and needs an SMS code, so the code row shows
        // and the phone field is editable. With it, the stored mobile is shown read-only and
        // submit starts enabled.
        if (!isPhone()){
            relayout_code.setVisibility(View.VISIBLE);
             edit_demand_phone.setFocusableInTouchMode(true);
        }else{
            tvSendSubmit.setEnabled(true);
            edit_demand_phone.setFocusableInTouchMode(false);
        }

        mTitleName.setText("需求发布");
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(null);
        //顶部向下移动一个StatusHeight
        SystemBarHelper.setHeightAndPadding(getActivity(), mToolbar);
        // The adapter must exist before getType's responses reach getShortcut, which appends to it
        // and calls releaseAdapter.
        onPageGridView();
        timeCount = new TimeCount(60000, 1000, tv_send_phone_code, getActivity());
        // This text is set before the TextWatcher is attached, so the initial value does not run
        // afterTextChanged.
        edit_demand_phone.setText(TokenUtil.getMobile());
        edit_code.addTextChangedListener(this);
        edit_demand_phone.addTextChangedListener(this);
        getType();
    }

    @Override
    public int initView() {
        return R.layout.fragment_release;
    }

    /**
     * Requests the "demand" menu. initBanner then sends one request per matching entry.
     */
    public void getType() {
        IdeaApi.getApiInterface().getMeanList("demand")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<HomeEntity>(this, true) {
                    @Override
                    protected void onResult(HomeEntity entity) {
                        dismissLoadingDialog();
                        if (entity.getCode() == 0) {
                            initBanner(entity.getData());
                        }

                    }
                });
    }

    @Override
    @OnClick({R.id.tv_send_phone_code, R.id.tvSendSubmit})
    protected void widgetClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send_phone_code: //获取验证码
                // Checks run in order: empty number, then format via TextUtil.isMobileExact. Only
                // after both does the loading dialog show, so a rejected number never triggers a
                // request.
                String myMobile = edit_demand_phone.getText().toString();
                if (TextUtils.isEmpty(myMobile)) {
                    ByAlert.alert("请输入手机号码");
                    return;
                }
                if (!TextUtil.isMobileExact(myMobile)) {
                    ByAlert.alert("请输入正确的手机号码");
                    return;
                }
                showLoadingDialog("正在发送验证码");
                getVerifyCode(myMobile);
                break;
            case R.id.tvSendSubmit: //发布需求
               senDeamnd();
                break;
        }
    }

    @SuppressLint("WrongConstant")
    private void onPageGridView() {
        releaseAdapter = new ReleaseAdapter(R.layout.item_recycle, recyeleList);
        recyclerView.setAdapter(releaseAdapter);
        PagingScrollHelper pagingScrollHelper = new PagingScrollHelper();
        // The paging helper is given this 2-by-3 manager, but the LinearLayoutManager set a few
        // lines later is what the RecyclerView ends up with, because setLayoutManager replaces the
        // previous one.
        HorizontalPageLayoutManager layoutManager = new HorizontalPageLayoutManager(2, 3);
        pagingScrollHelper.setUpRecycleView(recyclerView);
        pagingScrollHelper.setOnPageChangeListener(ReleaseFragment.this);
        recyclerView.setLayoutManager(layoutManager);
        pagingScrollHelper.updateLayoutManger();
        pagingScrollHelper.scrollToPosition(0);
        recyclerView.setHorizontalScrollBarEnabled(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // recyeleList is still empty at this point, so the indicator starts at zero pages until
        // getShortcut updates the total.
        indicator.setTotalIndex(recyeleList.size());
    }

    private  void   senDeamnd(){
        // type, description and phone are always sent; bind and verify_code are added only when
        // isPhone() is false.
        Map<String ,String > maps=new HashMap<>();
        String description = edi_description.getText().toString().trim();
        // The description is trimmed first, so text made only of spaces counts as empty.
        if (TextUtils.isEmpty(description)) {
            ByAlert.alert("请输入描述内容");
            return;
        }
        // Runs before bind, verify_code, type and phoneDemand are read from DemandUtils below.
        if (!DemandUtils.onDemandDesription(edit_demand_phone,edit_code,3)) return;
        if (!isPhone()){
            maps.put("bind", "" + DemandUtils.bind);
            maps.put("verify_code", "" + DemandUtils.verify_code);
        }
        maps.put("type", "" + DemandUtils.type);
        maps.put("description", description);
        maps.put("phone", DemandUtils.phoneDemand);
        onSendDemand(maps);

    }

    private void initBanner(List<HomeEntity.DataBean> data) {
        // Entries of type "shortcut" load the grid and show the indicator. Entries of type
        // "demand" load the image and repeat the phone setup from setInitData. Other types are
        // skipped. Two entries of the same type each send their own request, so grid items would
        // be appended twice.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getType().equals("shortcut")) {
                getShortcut(data.get(i).getId() + "");
                llt_indicator.setVisibility(View.VISIBLE);
            } else  if (data.get(i).getType().equals("demand")) {
                getDemand(data.get(i).getId() + "");
                loweLinearLayout.setVisibility(View.VISIBLE);
                edit_demand_phone.setText(TokenUtil.getMobile());
                if (!isPhone()) {
                    relayout_code.setVisibility(View.VISIBLE);
                    edit_demand_phone.setFocusableInTouchMode(true);
                } else {
                    tvSendSubmit.setEnabled(true);
                    edit_demand_phone.setFocusableInTouchMode(false);
                }
            }
        }
    }

    public void getDemand(String id) {
        IdeaApi.getApiInterface().getDemand(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<DemandEntity>(this, false) {
                    @Override
                    protected void onResult(DemandEntity entity) {
                        dismissLoadingDialog();
                        if (entity.getCode() == 0) {
                            if (!TextUtils.isEmpty(entity.getData().getItem().getUrl())) {
                                // Width is divided by height, for example 800 over 400 gives 2,
                                // and the result is set on the layout before the image loads. With
                                // an empty URL the image view is hidden instead.
                                ratio = entity.getData().getWidth() / entity.getData().getHeight();
                                loweLinearLayout.setmRatio(ratio);
                                Imageloader.setImageUrl(entity.getData().getItem().getUrl(), nice_demand);
                            } else {
                                nice_demand.setVisibility(View.GONE);
                            }


                        }
                    }
                });
    }

    public void getShortcut(String id) {
        IdeaApi.getApiInterface().getShortcut(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ShortcutEntity>(this, true) {
                    @Override
                    protected void onResult(ShortcutEntity entity) {
                        dismissLoadingDialog();
                        if (entity.getCode() == 0) {
                            tv_demand_title.setText(TextIsEmpty.isString(entity.getData().getTitle()));
                            // Items are appended, not replaced, so the indicator total tracks the
                            // list size after each response.
                            recyeleList.addAll(entity.getData().getItem());
                            indicator.setTotalIndex(recyeleList.size());
                            // The column count from the response reaches the adapter before the
                            // redraw.
                            releaseAdapter.addColumn(entity.getData().getColumn());
                            releaseAdapter.notifyDataSetChanged();
                        }

                    }
                });
    }

    public void onSendDemand(Map<String, String> map) {
        // The map is turned into one JSON string by JsonUtils.mapToJson before being passed to the
        // API.
        IdeaApi.getApiInterface().getSendDeamnd(JsonUtils.mapToJson(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse>(this, true) {
                    @Override
                    protected void onResult(BasicResponse response) {
                        dismissLoadingDialog();
                        if (response.getCode() == 0) {
                            ByAlert.alert("发布成功");
                            // On success, DemandUtils.onSuccers receives the three form fields
                            // with the value 1, and the "demand" event is posted to RxBus
                            // subscribers. On failure the server message is shown and the form
                            // keeps what was typed.
                            DemandUtils.onSuccers(getActivity(), edi_description, edit_code, edit_demand_phone, 1);
                            RxBus.getInstance().post(new RxBusEntity<>("demand"));
                        } else {
                            ByAlert.alert(response.getMsg());
                        }
                    }
                });
    }

    public void getVerifyCode(String phone) {
        IdeaApi.getApiInterface().getDemandverfy(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse>(this, false) {
                    @Override
                    protected void onResult(BasicResponse response) {
                        dismissLoadingDialog();
                        if (response.getCode() == 0) {
                            // The countdown starts only after the server accepts the request. On
                            // failure, onFinish is called directly instead of waiting out the
                            // timer.
                            timeCount.start();
                            ByAlert.alert("验证码已发送");
                        } else {
                            timeCount.onFinish();
                            ByAlert.alert("" + response.getMsg());
                        }
                    }
                });
    }

    @Override
    public void onPageChange(int index) {
        // Keeps the indicator in step with the page index the paging helper reports.
        indicator.setCurrentIndex(index);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both text fields share this callback, but only the phone length matters here. Exactly 11
        // characters enables submit, and also the code button when isPhone() is false; 10 or 12
        // characters disables them. The code field's content is never checked here.
        if (!isPhone()){
            if (edit_demand_phone.getText().toString().length() == 11) {
                tvSendSubmit.setEnabled(true);
                tv_send_phone_code.setEnabled(true);
            }else{
                tv_send_phone_code.setEnabled(false);
                tvSendSubmit.setEnabled(false);
            }
        }else{
            if (edit_demand_phone.getText().toString().length() == 11) {
                tvSendSubmit.setEnabled(true);
            }else{
                tvSendSubmit.setEnabled(false);
            }
        }

    }
}
