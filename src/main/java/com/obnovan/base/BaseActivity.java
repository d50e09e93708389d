/*
 * Gives each screen a fixed start-up order and shared helpers. onCreate sets the layout from
 * getLayoutId, binds annotated views with ButterKnife and then calls init. Login state is read
 * from saved preferences through saved, and loginCheck both tests it and redirects; BaseFrament
 * reuses these two package-level methods. One loading dialog per screen is created on first use
 * and reused after that.
 */
package com.obnovan.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.obnovan.app.App;
import com.obnovan.iml.BaseView;
import com.obnovan.ui.activity.login.LoginActivity;
import com.obnovan.utils.SPUtils;

import butterknife.ButterKnife;

// Base screen: sets getLayoutId(), binds views, calls init; navigation, login checks, loading dialog.
public abstract class BaseActivity extends AppCompatActivity implements BaseView {

    /**
     * Created lazily by showLoadingDialog and kept for the activity's lifetime.
     */
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding because ButterKnife looks the views up in it; init
        // comes last so subclasses find their fields bound.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        init(savedInstanceState);
    }

    protected abstract int getLayoutId();

    protected abstract void init(@Nullable Bundle savedInstanceState);

    protected abstract void onViewClicked(View view);

    public void start(Class<?> cls) {
        start(cls, null);
    }

    public void start(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void showLoadingDialog(String msg) {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            // Taps outside do not close it, but Dialog's default still lets the back key cancel
            // it.
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        // Calling again while the dialog is shown only changes its text.
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    @Override
    public void dismissLoadingDialog() {
        // Does nothing when the dialog was never created or is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    // Value saved at login under key ("token", "phone"), or "" when none is.
    static String saved(String key) {
        return SPUtils.getString(App.getInstance(), null, key);
    }

    // Opens LoginActivity and returns true when no token is saved.
    static boolean loginCheck(Context context) {
        // A saved token ends the check with no navigation.
        if (!TextUtils.isEmpty(saved("token"))) return false;
        context.startActivity(new Intent(context, LoginActivity.class));
        // true tells the caller that the user was sent to log in and that the action should stop.
        return true;
    }

    /**
     * Same test as loginCheck, without opening the login screen.
     */
    public boolean getCheckLoged() {
        return !TextUtils.isEmpty(saved("token"));
    }

    public boolean isLoginCheck() {
        return loginCheck(this);
    }

    public boolean isPhone() {
        return !TextUtils.isEmpty(saved("phone"));
    }

    /**
     * Uses the decor view's token, so the keyboard closes whichever view holds focus.
     */
    public void hideSoftKeyboard() {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }
}
