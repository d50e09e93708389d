/*
 * Fragment counterpart of BaseActivity. onCreateView inflates the layout id from initView, binds
 * views to it with ButterKnife and runs initData before returning the view. Navigation, the
 * loading dialog and login checks mirror the activity and reuse BaseActivity.saved and loginCheck.
 * Helpers that use getActivity need the fragment to be attached.
 */
package com.obnovan.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.obnovan.iml.BaseView;

import butterknife.ButterKnife;

// Base fragment: inflates initView(), binds views, calls initData; same helpers as BaseActivity.
public abstract class BaseFrament extends Fragment implements BaseView {

    private ProgressDialog loadingDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        View view = inflater.inflate(initView(), container, false);
        // Bound to the inflated view, since the fragment has no content view of its own.
        ButterKnife.bind(this, view);
        // Runs before the view is attached, so work that needs a laid-out view must wait.
        initData();
        return view;
    }

    public abstract int initView();

    protected abstract void initData();

    protected abstract void widgetClick(View v);

    public void start(Class<?> cls) {
        start(cls, null);
    }

    public void start(Class<?> cls, Bundle bundle) {
        // getActivity() is null once the fragment is detached, so this needs an attached fragment.
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void showLoadingDialog(String msg) {
        if (loadingDialog == null) {
            // Built on the host activity's context; one dialog is reused for each fragment
            // instance.
            loadingDialog = new ProgressDialog(getActivity());
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    @Override
    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    public boolean getCheckLoged() {
        return !TextUtils.isEmpty(BaseActivity.saved("token"));
    }

    public boolean isLoginCheck() {
        // Returns true after starting LoginActivity from the host activity when no token is saved.
        return BaseActivity.loginCheck(getActivity());
    }

    public boolean isPhone() {
        return !TextUtils.isEmpty(BaseActivity.saved("phone"));
    }

    /**
     * Goes through the host's window, so it closes the keyboard for the whole screen, not just
     * this fragment's views.
     */
    public void hideSoftKeyBoard() {
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
    }
}
