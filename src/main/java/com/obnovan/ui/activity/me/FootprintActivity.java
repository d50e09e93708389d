/*
 * Loads the user's footprint entries from the API one page at a time into arrayList and shows
 * either the list or the empty-state view. The FootPrintAdapter and the section header decoration
 * both read that same list. Pull-to-refresh resets page to 1, and load-more advances it while
 * hasMorePages is nonzero. onResume and onRestart also reload from page 1. To delete one entry
 * from the swipe menu, or clear all from the toolbar action, the user first confirms in a
 * CanceltomDialog; the API is then called, and a zero result code reloads the first page.
 */
package com.obnovan.ui.activity.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obnovan.R;
import com.obnovan.adapter.decoration.DividerItemDecoration;
import com.obnovan.adapter.decoration.SectionItemFootDecoration;
import com.obnovan.adapter.me.FootPrintAdapter;
import com.obnovan.api.DefaultObserver;
import com.obnovan.api.IdeaApi;
import com.obnovan.app.App;
import com.obnovan.base.BaseActivity;
import com.obnovan.base.BasicResponse;
import com.obnovan.dialog.CanceltomDialog;
import com.obnovan.entity.FootListEntity;
import com.obnovan.listenner.SwipeMenuItemListenner;
import com.obnovan.toast.ByAlert;
import com.obnovan.utils.SystemBarHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:我的足迹页面
 */

public class FootprintActivity extends BaseActivity implements SwipeMenuItemListenner {

    @BindView(R.id.tv_title_name)
    TextView mTitleName;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recyc_footprint)
    RecyclerView recyc_footprint;
    @BindView(R.id.llt_colleection)//无数据视图
    LinearLayout llt_colleection;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * The adapter and SectionItemFootDecoration receive this same list object, so it is cleared
     * and appended in place; assigning a new list here would leave both holding the old one.
     */
    private List<FootListEntity.DataBean.ListBean> arrayList = new ArrayList<>();
    private FootPrintAdapter adapter;
    /**
     * Next page number to request; it starts at 1 and only load-more increases it.
     */
    private int page = 1;
    /**
     * The has_more value from the latest response; load-more treats 0 as the end of the list and
     * disables itself.
     */
    private int hasMorePages;
    private CanceltomDialog.Builder builder;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_footprint;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        mTitleName.setText("我的足迹");
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        SystemBarHelper.immersiveStatusBar(this);
        SystemBarHelper.setHeightAndPadding(this, mToolbar);
        //显示页面数据
        getFootProduct(page);
        // The request sent above is delivered through the main-thread scheduler after init
        // returns, so the adapter created here already exists when onResult calls
        // notifyDataSetChanged.
        onInitData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // This menu supplies the action_commit item that triggers clearing all footprints.
        getMenuInflater().inflate(R.menu.menu_commit_white, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            //返回键按钮
            case android.R.id.home:
                finish();
                break;
            //清空足迹按钮
            case R.id.action_commit:
                cancelList();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 描述：清空列表
     *
     */
    private void cancelList() {
        // Stops before the dialog when nothing is loaded, so the clear request is sent only for a
        // non-empty list.
        if (arrayList == null || arrayList.size() == 0) {
            ByAlert.alert("没有可清空对象");
            return;
        } else {
            builder = new CanceltomDialog.Builder(this);
            builder.setTitle("是否清空所有足迹？")
                    .setOnItemClick(() -> {
                        // Runs only when the dialog item is clicked; on success getCleanFoot
                        // reloads page 1.
                        getCleanFoot();
                    })
                    .oncreate()
                    .show();
        }
    }

    @OnClick(R.id.tvGoHome)
    @Override
    protected void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvGoHome:
                // Closes every activity that App tracks, then this one.
                App.getInstance().finishAllActivity();
                finish();
                break;
        }
    }

    private void onInitData() {
        adapter = new FootPrintAdapter(this, arrayList, R.layout.item_footprint);
        recyc_footprint.setAdapter(adapter);
        adapter.onSwipeMenuDelete(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        //設置布局
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyc_footprint.setLayoutManager(layoutManager);
        //添加装饰
        recyc_footprint.addItemDecoration(new SectionItemFootDecoration(this, arrayList), 0);
        recyc_footprint.addItemDecoration(new DividerItemDecoration(this), 1);
        recyc_footprint.setHasFixedSize(true);
        recyc_footprint.setNestedScrollingEnabled(false);
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            //下拉刷新从第一页重新加载
            page = 1;
            // A load-more that reached the end disables loading more, so a refresh turns it back
            // on because page 1 may again have further pages.
            refreshlayout.setEnableLoadMore(true);
            getFootProduct(page);
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // hasMorePages is still 0 until the first response arrives, so an early load-more
            // disables itself. For example, with has_more 1 after page 2, page becomes 3 and
            // getFootProduct(3) appends its items.
            if (hasMorePages == 0) {
                refreshlayout.setEnableLoadMore(false);
            } else {
                page += 1;
                getFootProduct(page);
                adapter.notifyDataSetChanged();
            }
        });
    }

    //切换页面刷新状态
    @Override
    protected void onResume() {
        super.onResume();
        // Sets the field to 1 and passes 1, so the response clears the list rather than appending
        // to the pages already loaded. onResume also runs after init on first opening, so that
        // opening sends this request as well as init's.
        getFootProduct(page = 1);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Android calls onResume right after onRestart, so returning to this screen sends this
        // page-1 request and the one in onResume.
        getFootProduct(page = 1);
        adapter.notifyDataSetChanged();
    }

    //显示足迹
    public void getFootProduct(int page) {
        // The request runs on an IO thread, and the result is handled on the main thread, where
        // the views may be changed.
        IdeaApi.getApiInterface().getFootPrint(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<FootListEntity>(this, false) {

                    @Override
                    protected void onResult(FootListEntity footListEntity) {
                        // This page is the method parameter captured by the callback, not the
                        // field. A page-1 response therefore clears the list even if the field has
                        // changed since, and any later page is appended; for example, page 2's
                        // items follow page 1's.
                        if (page == 1) {
                            arrayList.clear();
                        }
                        arrayList.addAll(footListEntity.getData().getList());
                        // This value is overwritten by every response, so it reflects only the
                        // request that completed last.
                        hasMorePages = footListEntity.getData().getHas_more();
                        //没有就显示为空
                        if (arrayList == null || arrayList.size() == 0) {
                            llt_colleection.setVisibility(View.VISIBLE);
                            recyc_footprint.setVisibility(View.GONE);
                        } else {
                            llt_colleection.setVisibility(View.GONE);
                            recyc_footprint.setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetChanged();
                        // Both finish calls run on every result, which stops whichever indicator
                        // (refresh or load-more) started this request.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    //删除单条足迹
    @Override
    public void onSwipeMenuDelete(int index) {
        builder = new CanceltomDialog.Builder(this);
        builder.setTitle("是否删除此条记录")
                .setOnItemClick(() -> {
                    // index is the position passed in by the swipe menu and is read only when the
                    // dialog is confirmed; the entry's numeric id is sent as a string.
                    getFootDelete(arrayList.get(index).getId() + "");
                })
                .oncreate()
                .show();
    }

    //删除足迹
    public void getFootDelete(String id) {
        IdeaApi.getApiInterface().getFootPrintDelete(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse>(this, false) {

                    @Override
                    protected void onResult(BasicResponse deleteData) {
                        // dismissLoadingDialog is inherited; it is called before the code is
                        // checked, so it runs on both outcomes.
                        dismissLoadingDialog();
                        // A nonzero code shows the server's message and leaves the list as it is.
                        if (deleteData.getCode() != 0) {
                            ByAlert.alert(deleteData.getMsg());
                            return;
                        }
                        ByAlert.alert(deleteData.getMsg() + "");
                        // The list reloads from the first page once the delete succeeds.
                        getFootProduct(page = 1);//刷新足迹
                    }
                });

    }

    //清空全部足迹
    public void getCleanFoot() {
        IdeaApi.getApiInterface().getFootPrintClean()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse>(this, false) {

                    @Override
                    protected void onResult(BasicResponse cleanFoot) {
                        dismissLoadingDialog();
                        // On a nonzero code, the message is shown and the list is not reloaded, so
                        // the entries stay on screen.
                        if (cleanFoot.getCode() != 0) {
                            ByAlert.alert(cleanFoot.getMsg());
                            return;
                        }
                        ByAlert.alert(cleanFoot.getMsg() + "");
                        // The list reloads from the first page once the clear succeeds.
                        getFootProduct(page = 1);//刷新足迹
                    }
                });
    }

}
