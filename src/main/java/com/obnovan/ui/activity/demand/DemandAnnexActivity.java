/*
 * Lists one demand's attachments. init reads the demand "id" from the intent extras, fetches the
 * attachments and appends them to the list that AnnexAdapter shows. The adapter reports taps back
 * through onItemAnnex. A PDF opens in CommonWebViewActivity with download enabled, and any other
 * type opens in ImageActivity; both receive the attachment URL.
 */
package com.obnovan.ui.activity.demand;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.obnovan.R;
import com.obnovan.adapter.decoration.DividerItemDecoration;
import com.obnovan.adapter.demand.AnnexAdapter;
import com.obnovan.api.DefaultObserver;
import com.obnovan.api.IdeaApi;
import com.obnovan.base.BaseActivity;
import com.obnovan.entity.DemandDetaiAnnexEntity;
import com.obnovan.utils.SystemBarHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 需求附件
 */
public class DemandAnnexActivity extends BaseActivity implements AnnexAdapter.itemOnlistnner {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title_name)
    TextView mTitleName;
    @BindView(R.id.recycle_annex)
    RecyclerView recycle_annex;

    /**
     * Read from the intent extras, which must not be null.
     */
    private String annexId;
    private AnnexAdapter annexAdapter;
    /**
     * Attachments handed to the adapter; onDemandDetails fills the list in place, and onItemAnnex
     * indexes it by the tapped position.
     */
    private List<DemandDetaiAnnexEntity.DataBean.AttachmentBean> attachmentBeans = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_demand_annex;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        mTitleName.setText("附件");
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        SystemBarHelper.immersiveStatusBar(this);
        SystemBarHelper.setHeightAndPadding(this, mToolbar);

        annexId = getIntent().getExtras().getString("id");
        // The fetch starts before setInitData creates annexAdapter. Its result arrives through the
        // main-thread scheduler after init returns, so the adapter exists when it is notified.
        onDemandDetails(annexId);
        setInitData();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void setInitData() {
        annexAdapter = new AnnexAdapter(this, attachmentBeans, R.layout.item_demand_annex);
        recycle_annex.setAdapter(annexAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle_annex.setLayoutManager(manager);
        recycle_annex.setHasFixedSize(true);
        recycle_annex.setNestedScrollingEnabled(false);
        // Registering this activity as the adapter's tap listener is what routes taps to
        // onItemAnnex.
        annexAdapter.setItemListnner(this);
        recycle_annex.addItemDecoration(new DividerItemDecoration(this));

    }

    public void onDemandDetails(String id) {
        // Appends the attachments on code 0; any other code is ignored here.
        IdeaApi.getApiInterface().getDemandAnnex(id)
                .subscribeOn(Schedulers.io())               //在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())  //回到主线程去处理请求结果
                .subscribe(new DefaultObserver<DemandDetaiAnnexEntity>(this,false) {
                    @Override
                    protected void onResult(DemandDetaiAnnexEntity entity) {
                        dismissLoadingDialog();
                        if (entity.getCode() == 0) {
                            attachmentBeans.addAll(entity.getData().getAttachment());
                            annexAdapter.notifyDataSetChanged();
                        }
                    }
                });

    }

    @Override
    protected void onViewClicked(View view) {

    }

    @Override
    public void onItemAnnex(int position) {

      // The MIME check is an exact, case-sensitive match on "application/pdf", and getMime() must
      // not return null. Every other value, including other spellings of the PDF type, goes to the
      // image viewer.
      if(attachmentBeans.get(position).getMime().equals("application/pdf")){
        Intent intent = new Intent();
        intent.setClass(this, CommonWebViewActivity.class);
        intent.putExtra("url",(attachmentBeans.get(position).getUrl()));
        // isOpenFile set to true is what makes CommonWebViewActivity download and open the URL;
        // without it that screen loads nothing.
        intent.putExtra("isOpenFile",true);
        startActivity(intent);
      }else {
        Bundle bundle = new Bundle();
        bundle.putString("url",(attachmentBeans.get(position).getUrl()));
        start(ImageActivity.class, bundle);
      }

    }
}
