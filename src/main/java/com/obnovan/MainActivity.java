/*
 * Hosts five tab fragments in the R.id.content container under a bottom bar of five labels, and
 * switches between them only through setTabSelection. That method greys every label, hides every
 * fragment already made, then adds a new fragment for the chosen tab or shows the existing one,
 * and commits. Fragments are made on first use and kept in fields, so afterwards they are only
 * hidden and shown. init takes back restored fragments, opens tab 0, listens for category events
 * on RxBus that open tab 1, and stores the user's contact from a user-info request.
 */
package com.obnovan;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnovan.api.DefaultObserver;
import com.obnovan.api.IdeaApi;
import com.obnovan.app.App;
import com.obnovan.base.BaseActivity;
import com.obnovan.entity.MyServiceEntity;
import com.obnovan.entity.RxEvenbusCateforyModel;
import com.obnovan.ui.fragment.main.ClassFragment;
import com.obnovan.ui.fragment.main.DemandFragment;
import com.obnovan.ui.fragment.main.HomeFragment;
import com.obnovan.ui.fragment.main.MeFragment;
import com.obnovan.ui.fragment.main.ReleaseFragment;
import com.obnovan.utils.RxBus;
import com.obnovan.utils.SPUtils;
import com.obnovan.utils.SystemBarHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MainActivity extends BaseActivity {


    /**
     * Assigned first thing in init; every transaction in setTabSelection depends on it.
     */
    private FragmentManager fragmentManager;
    /**
     * Each tab field stays null until its tab is first opened or a restored one is found in init.
     * Null means setTabSelection adds the fragment instead of showing it, and hideFragments skips
     * it.
     */
    private HomeFragment homeFragment;
    private ClassFragment classFragment;
    private MeFragment meFragment;
    private DemandFragment demandFragment;
    private ReleaseFragment releaseFragment;

    /**
     * Tab indices used by setTabSelection: home 0, class 1, release 2, demand 3, personnel 4.
     */
    @BindView(R.id.tv_home)
    TextView tv_home;
    @BindView(R.id.tv_class)
    TextView tv_class;
    @BindView(R.id.tv_demand)
    TextView tv_demand;
    @BindView(R.id.tv_personnel)
    TextView tv_personnel;
    @BindView(R.id.tv_demand_release)
    TextView tv_demand_release;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        fragmentManager = getSupportFragmentManager();
        // Tabs restored with a saved state are taken back, so that they are hidden and shown like new ones.
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof HomeFragment) homeFragment = (HomeFragment) fragment;
            if (fragment instanceof ClassFragment) classFragment = (ClassFragment) fragment;
            if (fragment instanceof ReleaseFragment) releaseFragment = (ReleaseFragment) fragment;
            if (fragment instanceof DemandFragment) demandFragment = (DemandFragment) fragment;
            if (fragment instanceof MeFragment) meFragment = (MeFragment) fragment;
        }
        SystemBarHelper.immersiveStatusBar(this, 0);
        //注册activity到堆栈
        App.addDestoryActivity(this, "MainActivity");
        // Opens the home tab, so on a first launch homeFragment is created here.
        setTabSelection(0);
        RxBusPostCate();
        getUserInfo();
    }

    /**
     * Index 0 and index 1 both open the category tab, and any other index is ignored. Only index 0
     * posts the event again, and only when the category fragment did not exist before.
     */
    @SuppressLint("CheckResult")
    private void RxBusPostCate() {
        RxBus.getInstance().toObservable(this, RxEvenbusCateforyModel.class).subscribe(rxEvenbusCateforyModel -> {
            if (rxEvenbusCateforyModel.getIndex() == 0) {
                // Read before setTabSelection(1), because that call assigns classFragment.
                boolean fresh = classFragment == null;
                setTabSelection(1);
                // A category tab made just now subscribes only when its transaction runs, after this
                // event, so the transaction is run and the event handed on again for it.
                if (fresh) {
                    fragmentManager.executePendingTransactions();
                    // This subscriber also receives the second post, but classFragment is no
                    // longer null by then, so fresh is false and the event is not posted a third
                    // time.
                    RxBus.getInstance().post(rxEvenbusCateforyModel);
                }
            } else if (rxEvenbusCateforyModel.getIndex() == 1) {
                setTabSelection(1);
            }
        });
    }

    /**
     * setCompoundDrawables draws the drawable with the bounds it already has, so the bounds are
     * set to its minimum size first. The drawable goes above the text.
     */
    private void setDrawable(TextView textView, int id, int color) {
        Drawable drawable = getResources().getDrawable(id);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
        textView.setTextColor(getResources().getColor(color));
    }


    /**
     * The release label maps to index 2 and the demand label to index 3, which is not the order in
     * which the fields are declared.
     */
    @Override
    @OnClick({R.id.tv_home, R.id.tv_class, R.id.tv_personnel, R.id.tv_demand, R.id.tv_demand_release})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_class:
                setTabSelection(1);
                break;
            case R.id.tv_demand_release:
                setTabSelection(2);
                break;
            case R.id.tv_demand:
                setTabSelection(3);
                break;
            case R.id.tv_personnel:
                setTabSelection(4);
                break;
            case R.id.tv_home:
                setTabSelection(0);
                break;

        }
    }


    /**
     * The release label has no icon here, so only its text colour is reset.
     */
    private void clearSelection() {
        setDrawable(tv_home, R.drawable.icon_home_gray, R.color.gray);
        setDrawable(tv_class, R.drawable.icon_class_gray, R.color.gray);
        setDrawable(tv_demand, R.drawable.icon_demand_gray, R.color.gray);
        setDrawable(tv_personnel, R.drawable.icon_me_gray, R.color.gray);
        tv_demand_release.setTextColor(getResources().getColor(R.color.gray));
    }

    /**
     * Colours only the chosen label. An index outside 0–4 leaves all labels grey.
     */
    private void onSetTabSelection(int index) {
        switch (index) {
            case 0:
                setDrawable(tv_home, R.drawable.icon_home_red, R.color.text_red);
                break;
            case 1:
                setDrawable(tv_class, R.drawable.icon_class_red, R.color.text_red);
                break;
            case 2:
                tv_demand_release.setTextColor(getResources().getColor(R.color.text_red));
                break;
            case 3:
                setDrawable(tv_demand, R.drawable.icon_demand_red, R.color.text_red);
                break;
            case 4:
                setDrawable(tv_personnel, R.drawable.icon_me_red, R.color.text_red);
                break;
            default:
                break;
        }
    }

    /**
     * For example, going from tab 0 to tab 3 the first time hides homeFragment and adds a new
     * DemandFragment in one transaction. An index outside 0–4 hides every fragment and adds none,
     * which leaves the content area empty.
     */
    @SuppressLint("ResourceAsColor")
    public void setTabSelection(int index) {
        // 清除掉所有的选中状态。

        clearSelection();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 先隐藏掉所有的Fragment,以防止有多个Fragment显示在界面上的情况
        hideFragments(transaction);
        switch (index) {
            case 0:
                onSetTabSelection(index);
                if (homeFragment == null) {
                    // 如果HomeFragment为空，则创建一个并添加到界面上
                    homeFragment = new HomeFragment();
                    // add is used instead of replace, so the other tabs stay attached while hidden
                    // and keep their state.
                    transaction.add(R.id.content, homeFragment);
                } else {
                    // 如果HomeFragment不为空，则直接将它显示出来

                    transaction.show(homeFragment);
                }
                break;
            case 1:
                onSetTabSelection(index);
                if (classFragment == null) {
                    classFragment = new ClassFragment();
                    transaction.add(R.id.content, classFragment);
                } else {
                    transaction.show(classFragment);
                }
                break;
            case 3:
                onSetTabSelection(index);
                if (demandFragment == null) {
                    // 如果DemandFragment为空，则创建一个并添加到界面上
                    demandFragment = new DemandFragment();
                    transaction.add(R.id.content, demandFragment);
                } else {
                    transaction.show(demandFragment);
                }
                break;
            case 2:
                onSetTabSelection(index);
                if (releaseFragment == null) {
                    // 如果ReleaseFragment为空，则创建一个并添加到界面上
                    releaseFragment = new ReleaseFragment();
                    transaction.add(R.id.content, releaseFragment);
                } else {
                    transaction.show(releaseFragment);
                }
                break;
            case 4:
                onSetTabSelection(index);
                if (meFragment == null) {
                    // 如果MeFragment为空，则创建一个并添加到界面上
                    meFragment = new MeFragment();
                    transaction.add(R.id.content, meFragment);
                } else {
                    transaction.show(meFragment);
                }
                break;
        }
        // The commit is asynchronous, so a newly added fragment is attached only when the
        // transaction runs. The event handler in RxBusPostCate relies on this. Allowing state loss
        // lets a switch still go through after the activity's state has been saved.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 将所有的Fragment都置为隐藏状态。
     *
     * @param transaction
     *            用于对Fragment执行操作的事务
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (classFragment != null) {
            transaction.hide(classFragment);
        }
        if (releaseFragment != null) {
            transaction.hide(releaseFragment);
        }
        if (demandFragment != null) {
            transaction.hide(demandFragment);
        }
        if (meFragment != null) {
            transaction.hide(meFragment);
        }
    }
    /**
     * The request runs on the io scheduler and its result is handled on the main thread. A code of
     * 0 stores the contact under the key "contact". Any other code leaves the stored value as it
     * was.
     */
    private void getUserInfo() {
        IdeaApi.getApiInterface().getUserInfoService().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<MyServiceEntity>(this,false) {
                    @Override
                    protected void onResult(MyServiceEntity dataResponse) {
                        dismissLoadingDialog();
                        if (dataResponse.getCode() == 0) {
                            SPUtils.put(App.getInstance(), null, "contact", dataResponse.getData().getContact());
                        }

                    }
                });
    }


}
