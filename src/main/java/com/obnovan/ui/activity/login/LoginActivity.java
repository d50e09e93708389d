/*
 * Hosts the login screen: a tab strip over a pager with a phone quick-login page and an
 * account-password page, plus links to registration, password reset and WeChat login. init sets up
 * the toolbar, creates and registers the WeChat API object, subscribes to RxBus events and builds
 * the tabs. The WeChat button only launches an authorisation request through that registered
 * object; its reply is not handled in this class.
 */
package com.obnovan.ui.activity.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.obnovan.R;
import com.obnovan.app.App;
import com.obnovan.base.BaseActivity;
import com.obnovan.constant.Constant;
import com.obnovan.entity.RxBusEntity;
import com.obnovan.ui.activity.registered.RegisteredActivity;
import com.obnovan.ui.fragment.login.FistPhoneLoginFragment;
import com.obnovan.ui.fragment.login.PasswordLoginFragment;
import com.obnovan.utils.RxBus;
import com.obnovan.utils.SystemBarHelper;

/**
 * <p>
 *     登录
 * </p>
 */
public class LoginActivity extends BaseActivity {
    @BindView(R.id.tv_title_name)
    TextView mTitleName;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tablayout)
    TabLayout tabMyOrder;
    @BindView(R.id.viewOrdre)
    ViewPager viewOrdre;
    /**
     * Tab titles; their count sets the number of pages, and their order must match getItem, where
     * index 0 is phone login.
     */
    private String[] title = {"手机快捷登录","账号密码登录"};
    /**
     * Filled from RxBus events that carry code 0.
     */
    private String phone;
    /**
     * Created and registered in init; welongin uses it, so it must not run before init.
     */
    private IWXAPI api;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        mTitleName.setText("登录");
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        SystemBarHelper.immersiveStatusBar(this);
        SystemBarHelper.setHeightAndPadding(this,mToolbar);
        // Built with the application context rather than the activity, and registered under the
        // same app id before any request is sent.
        api = WXAPIFactory.createWXAPI(App.getInstance(), Constant.WECHART_APPID);
        api.registerApp(Constant.WECHART_APPID);

        RxBusPost();

        getonLoginTablayout();

        App.addDestoryActivity(LoginActivity.this, "LoginTypeActivity");
        App.getInstance().addActivity(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.tv_registered,R.id.tv_reset_password,R.id.iv_wechat_login})
    protected void onViewClicked(View view) {
        switch (view.getId()) {
            // Password reset and registration open other screens without closing this one.
            case R.id.tv_reset_password:   // 忘记密码
                start(ForgetPasswordActivity.class);
                break;
            case R.id.tv_registered: // 注册

                start(RegisteredActivity.class);
                break;
            case R.id.iv_wechat_login: // 微信登录
                welongin();
                break;
            default:
                break;
        }
    }

    @SuppressLint("CheckResult")
    private void RxBusPost(){
        // Listens for RxBusEntity events; only those with code 0 change phone, and their message
        // is stored as the phone number.
        RxBus.getInstance().toObservable(this, RxBusEntity.class).subscribe(rxBusEntity -> {
            if (rxBusEntity.getCode() == 0) {
                phone = rxBusEntity.getMsg();
            }
        });

    }

    /**
     *
     * 调起微信登录
     */
    private void welongin() {
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks WeChat for user-information authorisation; WeChat returns state
        // unchanged in its reply, so the reply can be matched to this request.
        req.scope = "snsapi_userinfo";
        req.state = "wysh_app_login_2017";
        req.transaction = "login";
        api.sendReq(req);
    }

    /**
     * 设置 TabLayout的fragment
     */
    public void getonLoginTablayout(){
        // The adapter must be set before setupWithViewPager, which builds one tab per page from
        // getPageTitle.
        FragmentLoginAdapter adapter = new FragmentLoginAdapter(getSupportFragmentManager(),title);
        viewOrdre.setAdapter(adapter);
        tabMyOrder.setupWithViewPager(viewOrdre);

        // Tabs scroll and sit centred in the strip; the indicator height is given in pixels.
        tabMyOrder.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabMyOrder.setTabGravity(TabLayout.GRAVITY_CENTER);

        tabMyOrder.setTabTextColors(getResources().getColor(R.color.gray),getResources().getColor(R.color.text_red));
        tabMyOrder.setSelectedTabIndicatorColor(getResources().getColor(R.color.text_red));
        tabMyOrder.setSelectedTabIndicatorHeight(3);
        viewOrdre.setOffscreenPageLimit(0);
    }
    /**
     * The state adapter may destroy off-screen fragments and call getItem again, which returns a
     * fresh instance each time.
     */
    public class FragmentLoginAdapter extends FragmentStatePagerAdapter {
        private String[] title;
        public FragmentLoginAdapter(FragmentManager fm,String[] title) {
            super(fm);
            this.title = title;
        }

        @Override
        public Fragment getItem(int i) {
            // Any index other than 0 gives the password page; with two titles only 0 and 1 occur.
            return i == 0 ? FistPhoneLoginFragment.newInstance() : PasswordLoginFragment.newInstance();
        }

        @Override
        public int getCount() {
            return title.length;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return title[position];
        }
    }
}
