/*
 * Shows the current cache size and app version, and handles clicks on the settings rows: clearing
 * the cache, opening the about and disclaimer pages in WebActivity, changing the password, and
 * logging out. Cache clearing starts in a background Runnable, which hands off to a Handler; the
 * Handler clears the cache and refreshes the size on the main thread. Logging out blanks the
 * stored token, phone and Avatar values and posts an "outLogin" event on RxBus. It then replaces
 * MainActivity with a new instance.
 */
package com.obnovan.ui.activity.me;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnovan.MainActivity;
import com.obnovan.R;
import com.obnovan.app.App;
import com.obnovan.base.BaseActivity;
import com.obnovan.entity.RxBusEntity;
import com.obnovan.toast.ByAlert;
import com.obnovan.ui.activity.personal.UpdatePasswordActivity;
import com.obnovan.ui.activity.webview.WebActivity;
import com.obnovan.utils.CacheDataManager;
import com.obnovan.utils.RxBus;
import com.obnovan.utils.SPUtils;
import com.obnovan.utils.SystemBarHelper;
import com.obnovan.utils.Util;

/**
 * 描述:设置页面
 */
public class SettingsActivity extends BaseActivity {

    @BindView(R.id.tv_title_name)
    TextView mTitleName;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_versionName)
    TextView tv_versionName;
    /**
     * Holds the last size text read from CacheDataManager; it is set at startup and again after
     * clearing.
     */
    private String cacheSize;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        mTitleName.setText("设置");
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        SystemBarHelper.immersiveStatusBar(this);
        SystemBarHelper.setHeightAndPadding(this, mToolbar);
       setCacheSize();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            //返回键按钮
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 设置显示缓存大小值
     */
    private void setCacheSize() {
        // One try block covers both steps, so if reading the cache size throws, the version label
        // is not set either.
        try {
            cacheSize = CacheDataManager.getTotalCacheSize(this);
            tv_cancel.setText(cacheSize+"");
            //版本名称
            String  versionName = Util.getLocalVersionName(this);
            // A version name of "1.0" is shown as "V1.0".
            tv_versionName.setText("V"+versionName);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    @OnClick({R.id.tv_update_passwrod, R.id.tv_about, R.id.tv_cancel, R.id.tv_out_login,R.id.tv_versionName,R.id.tv_mainze})
    @Override
    protected void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:  //缓存清理
                // Each tap starts a new thread. The thread only sends message 1; the cache work
                // itself runs in handleMessage.
                Thread thread = new Thread(new MyThread());
                //启动线程
                thread.start();
                break;
            case R.id.tv_about:  //关于我们
                Bundle b = new Bundle();
                b.putString("url", "https://app.example/doc/aboutUs.html");
                b.putString("title", "关于我们");
                start(WebActivity.class, b);
                break;

            case R.id.tv_mainze: //免责声明
                Bundle bu = new Bundle();
                bu.putString("url", "https://app.example/doc/UserAgreement.html");
                bu.putString("title", "免责声明");
                start(WebActivity.class, bu);
                break;
            case R.id.tv_update_passwrod://修改密码
                start(UpdatePasswordActivity.class);
                break;
            case R.id.tv_out_login://退出登录
                SPUtils.put(App.getInstance(), null, "token", "");
                SPUtils.put(App.getInstance(), null, "phone", "");
                SPUtils.put(App.getInstance(), null, "Avatar", "");
                RxBus.getInstance().post(new RxBusEntity<String>("outLogin"));
                // MainActivity is destroyed by name through App before a new one is started, so
                // the user lands on a fresh instance.
                App.destoryActivity("MainActivity");
                start(MainActivity.class);
                finish();
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 1, the value MyThread sends, triggers clearing; any other message is
            // ignored.
            if (msg.what == 1) {
                try {
                    //清除缓存文件
                    CacheDataManager.clearAllCache(getApplicationContext());
                    //设置文件大小
                    cacheSize = CacheDataManager.getTotalCacheSize(SettingsActivity.this);
                    tv_cancel.setText(cacheSize + "");
                    // This message appears only if clearing and re-reading the size both succeed;
                    // an exception skips it and leaves the old size on screen.
                    ByAlert.alert("清理成功！");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    class MyThread implements Runnable {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 1;
            // sendMessage only queues the message, so run returns at once and the clearing happens
            // later on the Handler's thread.
            handler.sendMessage(message);
        }
    }
}
