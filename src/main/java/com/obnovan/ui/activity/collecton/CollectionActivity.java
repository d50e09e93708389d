/*
 * Favourites screen: loads the user's collected services a page at a time, and lets each row open
 * its detail page, be shared through a sheet, or be removed after a confirmation. init wires the
 * adapter and the refresh callbacks, which reset or advance page before calling getCollection;
 * getCollection then replaces or appends rows and switches to the empty view when needed. onShare
 * must store the row in listBean before the sheet is shown, because setOnItemClick reads that
 * field. Removing a favourite reloads from page 1 and posts a bus message.
 */
package com.obnovan.ui.activity.collecton;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obnovan.R;
import com.obnovan.adapter.collection.CollectionAdapter;
import com.obnovan.api.DefaultObserver;
import com.obnovan.api.IdeaApi;
import com.obnovan.app.App;
import com.obnovan.base.BaseActivity;
import com.obnovan.base.BasicResponse;
import com.obnovan.dialog.CollectionDialog;
import com.obnovan.dialog.ShapeDialog;
import com.obnovan.entity.MyCollectionEntity;
import com.obnovan.entity.RxBusEntity;
import com.obnovan.iml.ItemClickListener;
import com.obnovan.toast.ByAlert;
import com.obnovan.ui.activity.detail.DetailActivity;
import com.obnovan.utils.RxBus;
import com.obnovan.utils.SystemBarHelper;
import com.obnovan.utils.Util;
import com.obnovan.utils.WXShapreUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏: the favourites list, with share and remove on each row as on the demand tab's card.
 */
public class CollectionActivity extends BaseActivity implements CollectionAdapter.OnItemShareLisetnner, ShapeDialog.OnItemClickListener {
    /**
     * Rows requested per page; a reply with fewer rows than this turns load-more off.
     */
    private static final int PAGE_SIZE = 10;

    @BindView(R.id.tv_title_name)
    TextView mTitleName;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recyc_collection)
    RecyclerView recyc_collection;
    @BindView(R.id.llt_colleection)//无数据视图
    LinearLayout llt_colleection;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Backing list shared with the adapter; getCollection clears it for page 1 and appends every
     * later page, then notifies the adapter.
     */
    private List<MyCollectionEntity.DataBean.ListBean> arrayList = new ArrayList<>();
    private CollectionAdapter adapter;
    /**
     * 1-based number of the page last requested; refresh sets it to 1 and load-more adds 1 before
     * calling getCollection.
     */
    private int page = 1;
    /**
     * Share sheet created once in init and reused for every row.
     */
    private ShapeDialog dialog;
    // The row whose share sheet is open.
    private MyCollectionEntity.DataBean.ListBean listBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collection;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        mTitleName.setText("我的收藏");
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        SystemBarHelper.immersiveStatusBar(this);
        SystemBarHelper.setHeightAndPadding(this, mToolbar);
        dialog = new ShapeDialog(this);
        dialog.setOnItemClickListener(this);

        adapter = new CollectionAdapter(this, arrayList, R.layout.item_collection);
        // Share and delete taps on a row come back through onShare and onDeleteCollection.
        adapter.onItemShareListnner(this);
        adapter.setmItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The detail page receives the row's int target as a string under
                // DetailActivity.category_id.
                bundle.putString(DetailActivity.category_id, arrayList.get(position).getTarget() + "");
                start(DetailActivity.class, bundle);
            }

            @Override
            public boolean onItemLongClick(View view, int position) {
                return false;
            }
        });
        recyc_collection.setLayoutManager(new LinearLayoutManager(this));
        recyc_collection.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            page = 1;
            getCollection();
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // Example: after page 1 returns 10 rows, page becomes 2 and that reply is appended to
            // the same list.
            page += 1;
            getCollection();
        });
        // The first load runs with page still 1, so the list is filled from the first page.
        getCollection();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onViewClicked(View view) {
    }

    private void getCollection() {
        // The request runs on the io scheduler and its reply is delivered on the main thread,
        // where the views are updated.
        IdeaApi.getApiInterface().getConllection(page, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<MyCollectionEntity>(this, false) {
                    @Override
                    protected void onResult(MyCollectionEntity model) {
                        // Both indicators stop first, so neither keeps spinning when the code
                        // check returns early.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // A non-zero code shows the server message and leaves the current rows and
                        // page unchanged.
                        if (model.getCode() != 0) {
                            ByAlert.alert(model.getMsg() + "");
                            return;
                        }
                        // Page 1 replaces the list; any later page is appended to it.
                        if (page == 1) {
                            arrayList.clear();
                        }
                        // With code 0, data is dereferenced directly; only the list inside it is
                        // checked for null.
                        List<MyCollectionEntity.DataBean.ListBean> list = model.getData().getList();
                        if (list != null) {
                            arrayList.addAll(list);
                        }
                        // A short page means there is nothing more to load.
                        refreshLayout.setEnableLoadMore(list != null && list.size() >= PAGE_SIZE);
                        // Exactly one of the empty view and the list stays visible, chosen by
                        // whether any rows are left.
                        llt_colleection.setVisibility(arrayList.size() == 0 ? View.VISIBLE : View.GONE);
                        recyc_collection.setVisibility(arrayList.size() == 0 ? View.GONE : View.VISIBLE);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onShare(View view, int position) {
        // Remembers the row, since setOnItemClick only receives the tapped view and needs this to
        // know what to share.
        listBean = arrayList.get(position);
        dialog.show();
    }

    @Override
    public void onDeleteCollection(View view, int position) {
        // The id is read before the dialog opens, so the confirmation acts on the row that was
        // tapped.
        String id = arrayList.get(position).getTarget() + "";
        // The label under setCancel means delete and the one under setSbmit means keep the
        // favourite; the lambda passed to setOnItemClick calls setCollection with the captured id.
        new CollectionDialog.Builder(this).setCancel("狠心删除").setSbmit("继续收藏").setContent("是否取消服务收藏？")
                .setOnItemClick(() -> setCollection(id)).oncreate().show();
    }

    // Same favourite toggle as the demand tab: for a collected service it removes it.
    private void setCollection(String id) {
        IdeaApi.getApiInterface().onCollection("category", id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse>(this, false) {
                    @Override
                    protected void onResult(BasicResponse model) {
                        if (model.getCode() != 0) {
                            ByAlert.alert(model.getMsg() + "");
                            return;
                        }
                        // Reloading from page 1 clears the list, so the removed row disappears
                        // without editing the list locally.
                        page = 1;
                        getCollection();
                        // DemandFragment reloads its collection card on this message.
                        RxBus.getInstance().post(new RxBusEntity<>("collection"));
                    }
                });
    }

    @Override
    public void setOnItemClick(View view) {
        switch (view.getId()) {
            case R.id.iv_wechat:
            case R.id.iv_wechat_peng:
                // Without WeChat installed the sheet stays open and nothing is shared.
                if (!Util.isWeixinAvilible(App.getInstance())) {
                    ByAlert.alert("手机未安装微信");
                    return;
                }
                // iv_wechat_peng shares to the moments timeline.
                WXShapreUtil.WXShapreUtil(listBean.getTitle(), listBean.getParent_title(), listBean.getIcon() + "",
                        listBean.getTarget() + "", view.getId() == R.id.iv_wechat_peng);
                dialog.dismiss();
                break;
            case R.id.iv_copy:
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("text", "分享内容"));
                ByAlert.alert("已复制到剪切板");
                dialog.dismiss();
                break;
            // Cancel only closes the sheet; listBean keeps the last row until the next onShare.
            case R.id.id_btn_cancler:
                dialog.dismiss();
                break;
        }
    }
}
