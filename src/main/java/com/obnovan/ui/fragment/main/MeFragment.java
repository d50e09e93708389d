/*
 * Shows the signed-in user's phone, nickname and avatar on the "me" tab, and routes taps to
 * profile, settings, collection, footprint, customer service and two company radar web pages.
 * initData pads the status-bar spacer, loads the profile once, and subscribes to RxBus. After
 * that, "userName", "avatar" or "login" events reload the profile and "outLogin" blanks it.
 * Profile and company data come from IdeaApi on an io thread and are applied on the main thread
 * inside DefaultObserver.onResult. Every entry except customer service is gated by isLoginCheck.
 */
package com.obnovan.ui.fragment.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnovan.R;
import com.obnovan.api.DefaultObserver;
import com.obnovan.api.IdeaApi;
import com.obnovan.base.BaseFrament;
import com.obnovan.entity.CompanyEntity;
import com.obnovan.entity.RxBusEntity;
import com.obnovan.entity.UserInfoDemandEntity;
import com.obnovan.toast.ByAlert;
import com.obnovan.ui.activity.collecton.CollectionActivity;
import com.obnovan.ui.activity.me.FootprintActivity;
import com.obnovan.ui.activity.me.SettingsActivity;
import com.obnovan.ui.activity.personal.PersonalActivity;
import com.obnovan.ui.activity.webview.WebActivity;
import com.obnovan.utils.Imageloader;
import com.obnovan.utils.RxBus;
import com.obnovan.utils.SystemBarHelper;
import com.obnovan.utils.TextIsEmpty;
import com.obnovan.utils.TokenUtil;
import com.obnovan.utils.Util;
import com.obnovan.view.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 我的
 */
public class MeFragment extends BaseFrament {

    /**
     * These view fields are filled in by MeFragment_ViewBinding's constructor and set back to null
     * by its unbind, so they can only be used between those two calls.
     */
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;//用户名
    @BindView(R.id.tv_user_phone)
    TextView tv_user_phonel;//用户电话
    @BindView(R.id.nice_header)
    CircleImageView nice_header; //头像
    /**
     * Spacer passed to SystemBarHelper.setHeightAndPadding in initData, before any profile data is
     * loaded.
     */
    @BindView(R.id.view)
    View heightView;

    @Override
    protected void initData() {
        SystemBarHelper.setHeightAndPadding(getActivity(), heightView);
        // Loads the profile once here. Later changes only reach the views because RxBusPostCate
        // then subscribes for reload and logout events.
        setinitData();
        RxBusPostCate();
    }




    /**
     * The Disposable returned by subscribe is not stored, which is why the CheckResult lint
     * warning is suppressed. The fragment itself is passed as the first argument to toObservable.
     */
    @SuppressLint("CheckResult")
    private void RxBusPostCate(){
        // The message string alone decides the action. Any other message, for example "demand",
        // falls through both branches and is ignored.
        RxBus.getInstance().toObservable(this, RxBusEntity.class).subscribe(entity -> {
           if (entity.getMsg().equals("userName")||entity.getMsg().equals("avatar")||entity.getMsg().equals("login")){
               setinitData();
                 }else if (entity.getMsg().equals("outLogin")){
                   setUserInfoText();
                 }
        });
    }
    private void setinitData() {
       // When getCheckLoged reports no login, no request is made and the views keep whatever they
       // already show.
       if (getCheckLoged()){
           getUserInfo();
       }
    }

    /**
     * Runs on "outLogin": both text views get empty strings and the avatar is given an empty URL.
     */
    private void setUserInfoText() {
        tv_user_phonel.setText("");
        tv_user_name.setText("");
        Imageloader.setImageUrl("", nice_header);
    }


    @Override
    @OnClick({R.id.nice_header,R.id.tv_settings,R.id.tv_collection,R.id.tv_my_service,R.id.tv_foot,R.id.tv_al_radar,R.id.tv_boss_radar})
    protected  void widgetClick(View view){
        // Six of the seven cases return early when isLoginCheck() is true, before any screen
        // opens. Only tv_my_service skips that check.
        switch (view.getId()){
            case   R.id.nice_header: //进入详情页
                if(isLoginCheck()){
                    return;
                }
                start(PersonalActivity.class);
                break;
            case  R.id.tv_settings: //设置

                if(isLoginCheck()){
                    return;
                }
                start(SettingsActivity.class);
                break;
            case  R.id.tv_collection: //收藏

                if(isLoginCheck()){
                    return;
                }
                 start(CollectionActivity.class);
                break;
            case R.id.tv_my_service: //在线客服
             // The customer-service address comes from TokenUtil.getContact() and reaches
             // WebActivity under the same "url" and "title" keys that getCompany uses.
             Bundle bundle=new Bundle();
             bundle.putString("url", TokenUtil.getContact());
             bundle.putString("title","我的客服");
             start(WebActivity.class,bundle);
                break;

            case R.id.tv_foot: //足迹
                if (isLoginCheck()){
                    return;
                }
                start(FootprintActivity.class);
                break;
            case R.id.tv_al_radar: //AI雷达
                if (isLoginCheck()){
                    return;
                }
                // The literal "ai" selects the AI URL in getCompany. Any other string, such as
                // "boss" below, selects the Boss URL.
                getCompany("ai");
                break;
            case R.id.tv_boss_radar: //Boss雷达
                if (isLoginCheck()){
                    return;
                }
                getCompany("boss");
                break;

        }
    }

    @Override
    public int initView() {
        return   R.layout.fragment_me;
    }



    private  void getUserInfo(){
        IdeaApi.getApiInterface().getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<UserInfoDemandEntity>(this,true) {
                    @Override
                    protected void onResult(UserInfoDemandEntity entity) {
                        dismissLoadingDialog();
                        // Code 0 is treated as success. For any other code nothing is written, so
                        // the views keep their previous text.
                        if (entity.getCode()==0){
                            setUserInfo(entity.getData());
                        }

                    }
                });
    }

    private  void getCompany(String type){
        IdeaApi.getApiInterface().getUserCompany()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<CompanyEntity>(this,true) {
                    @Override
                    protected void onResult(CompanyEntity entity) {
                        dismissLoadingDialog();
                        Bundle bundle=new Bundle();
                        if (entity.getCode()==0){
                            // Only the first company in the list is used. A null or empty list
                            // shows the server message instead of opening a page.
                            if (entity.getData()==null||entity.getData().size()==0){
                                ByAlert.alert(""+entity.getMessage());
                                return;
                            }
                            if (type.equals("ai")){
                                bundle.putString("url",entity.getData().get(0).getAi_url());
                                bundle.putString("title",entity.getData().get(0).getName());
                            }else{
                                bundle.putString("url",entity.getData().get(0).getBoss_url());
                                bundle.putString("title",entity.getData().get(0).getName());
                            }
                            start(WebActivity.class,bundle);
                        }else{
                            ByAlert.alert("您还添加任何企业");
                        }

                    }
                });
    }



    private  void setUserInfo(UserInfoDemandEntity.DataBean demandEntity){
        // The phone passes through Util.dealPhoneNumber before display, and each of the three
        // values is wrapped in TextIsEmpty.isString before it reaches its view.
        tv_user_phonel.setText(TextIsEmpty.isString(Util.dealPhoneNumber(demandEntity.getPhone())));
        tv_user_name.setText(TextIsEmpty.isString(demandEntity.getNickname()));
        Imageloader.setImageUrl(TextIsEmpty.isString(demandEntity.getPhoto()), nice_header);
    }








}
