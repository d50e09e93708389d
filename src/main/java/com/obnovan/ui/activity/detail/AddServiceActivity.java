/*
 * Screen with no setup of its own: init does nothing, and the only click it handles, on tv_clean,
 * finishes the activity.
 */
package com.obnovan.ui.activity.detail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.OnClick;

import com.obnovan.R;
import com.obnovan.base.BaseActivity;

/**
 * 添加服务页面: only a title and tv_clean, which closes it.
 */
public class AddServiceActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_service;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
    }

    /**
     * The id check means that any other view passed in is ignored.
     */
    @OnClick(R.id.tv_clean)
    @Override
    protected void onViewClicked(View view) {
        if (view.getId() == R.id.tv_clean) {
            finish();
        }
    }
}
