/*
 * Success screen with two actions: the close button just finishes it, while submit calls App's
 * finishActivity for SearchActivity, starts MyDemandActivity and then finishes itself.
 */
package com.obnovan.ui.activity.detail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.OnClick;

import com.obnovan.R;
import com.obnovan.app.App;
import com.obnovan.base.BaseActivity;
import com.obnovan.ui.activity.demand.MyDemandActivity;
import com.obnovan.ui.activity.home.SearchActivity;

public class DialogSuccesActivity extends BaseActivity {


    /**
     * Nothing to set up: the layout comes from getLayoutId and clicks arrive through the OnClick
     * binding.
     */
    @Override
    protected void init(@Nullable Bundle savedInstanceState) {

    }


    @OnClick({R.id.iv_clean, R.id.tv_submit})
    @Override
    protected void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clean:
                finish();

                break;
            case R.id.tv_submit:
                App.getInstance().finishActivity(SearchActivity.class);
                start(MyDemandActivity.class);

                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dialog_succes;
    }

}
