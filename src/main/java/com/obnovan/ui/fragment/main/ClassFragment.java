/*
 * Shows a two-pane category screen with a left list, a right list of child categories, and a
 * three-column grid of hot items. initData sets up pull-to-refresh, an RxBus listener and the left
 * list, and sends the first request. Every successful reply replaces leftData and gives the right
 * list and hot grid fresh adapters. It then selects the left entry whose id matches the latest
 * requested id, or the first entry. Selecting an entry, by reply or by tap, fills the right list
 * and hot grid from that entry and shows its image in class_nice.
 */
package com.obnovan.ui.fragment.main;

import android.annotation.SuppressLint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shehuan.niv.NiceImageView;
import com.obnovan.R;
import com.obnovan.adapter.category.CategoryLeftAdapter;
import com.obnovan.adapter.category.HostAdapter;
import com.obnovan.adapter.category.RightCategoryAdapter;
import com.obnovan.adapter.decoration.GridDividerItemDecoration;
import com.obnovan.adapter.decoration.SpacesItemDecoration;
import com.obnovan.api.DefaultObserver;
import com.obnovan.api.IdeaApi;
import com.obnovan.base.BaseFrament;
import com.obnovan.entity.HomeCategoryEntity;
import com.obnovan.entity.RxEvenbusCateforyModel;
import com.obnovan.iml.ItemClickListener;
import com.obnovan.toast.ByAlert;
import com.obnovan.utils.Imageloader;
import com.obnovan.utils.RxBus;
import com.obnovan.utils.SystemBarHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类
 */

public class ClassFragment extends BaseFrament {
    @BindView(R.id.recycle_left)
    RecyclerView recycle_left;

    @BindView(R.id.recycle_host)
    RecyclerView recycle_host;

    @BindView(R.id.llt_host)
    LinearLayout llt_host;

    @BindView(R.id.recycle_right)
    RecyclerView recycle_right;

    @BindView(R.id.view_height)
    View heightView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    LinearLayoutManager manager;

    private CategoryLeftAdapter leftAdapter;
    private RightCategoryAdapter rightCategoryAdapter;
    private HostAdapter hostAdapter;

    @BindView(R.id.llt_classif)
    LinearLayout llt_classif;

    /**
     * The left adapter holds this same list, so the reply handler's clear and addAll change what
     * it shows once it is notified.
     */
    private List<HomeCategoryEntity.DataBean> leftData = new ArrayList<>();

    @BindView(R.id.class_nice)
    NiceImageView class_nice;

    @Override
    public int initView() {
        return R.layout.fragment_class;
    }

    @Override
    protected void widgetClick(View v) {
    }

    @Override
    protected void initData() {
        SystemBarHelper.setHeightAndPadding(getActivity(), heightView);
        // Stays hidden until a reply with code 0 arrives; a reply with any other code hides it
        // again.
        llt_classif.setVisibility(View.GONE);
        // An empty id normally matches no category id, so setSelectLeft falls back to position 0
        // and the first category is selected.
        getCateGoryList("");
        OnRefreshListener();
        RxBusPost();
        // The request above delivers on the main thread only after this method returns, so
        // leftAdapter exists before onSelecte uses it.
        onLetCateGory();
    }

    @SuppressLint("CheckResult")
    private void RxBusPost() {
        RxBus.getInstance().toObservable(this, RxEvenbusCateforyModel.class)
                .subscribe(rxModel -> {
                    // Only events with index 0 act here: they reload the list and then select the
                    // category whose id equals the event's data.
                    if (rxModel.getIndex() == 0) {
                        getCateGoryList(rxModel.getData());
                    }
                });
    }

    /**
     * Linear scan that compares dataID with each id turned into a string and returns the first
     * match, or 0 when none matches. For example, "7" against ids 3, 7, 9 gives 1, and "8" gives
     * 0. dataID must not be null.
     */
    private int setSelectLeft(String dataID) {
        int position = 0;
        for (int i = 0; i < leftData.size(); i++) {
            String leftID = leftData.get(i).getId() + "";
            if (dataID.equals(leftID)) {
                position = i;
                break;
            }
        }
        return position;
    }

    private void OnRefreshListener() {
        // Pull-to-refresh reloads with an empty id, so the selection goes back to the first
        // category; load-more is off because the whole list comes in one reply.
        refreshLayout.setOnRefreshListener(refreshLayout -> getCateGoryList(""));
        refreshLayout.setEnableLoadMore(false);
    }

    // The id asked for last: a reply selects it even when an earlier request's reply comes after.
    private String selectId;

    private void getCateGoryList(String categoryID) {
        selectId = categoryID;
        IdeaApi.getApiInterface()
                .getCateGoryList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<HomeCategoryEntity>(ClassFragment.this, true) {
                    @Override
                    protected void onResult(HomeCategoryEntity data) {
                        // Runs on success and on failure, so the loading dialog and the refresh
                        // animation always end.
                        dismissLoadingDialog();
                        refreshLayout.finishRefresh();
                        if (data.getCode() == 0) {
                            llt_classif.setVisibility(View.VISIBLE);
                            leftData.clear();
                            // The list is replaced whole, not merged, so entries dropped on the
                            // server disappear here.
                            leftData.addAll(data.getData());
                            // Must run before onSelecte, because initRecyclerData fills
                            // rightCategoryAdapter and hostAdapter, which are created here.
                            onHostListAndRight();
                            onSelecte(setSelectLeft(selectId));
                        } else {
                            ByAlert.alert("获取分类信息失败");
                            llt_classif.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @SuppressLint("WrongConstant")
    private void onLetCateGory() {
        leftAdapter = new CategoryLeftAdapter(getActivity(), leftData, R.layout.item_categroy_left);
        recycle_left.setAdapter(leftAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle_left.setLayoutManager(manager);
        recycle_left.addItemDecoration(new SpacesItemDecoration(5));
        recycle_left.setHasFixedSize(true);
        recycle_left.setNestedScrollingEnabled(false);

        //左边点击切换列表
        leftAdapter.setmItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Refills the right list and hot grid for the tapped entry, moves the highlight,
                // and loads that entry's image.
                initRecyclerData(leftData, position);
                leftAdapter.setSeclection(position);
                leftAdapter.notifyDataSetChanged();
                Imageloader.setImageUrl(leftData.get(position).getImg_url(), class_nice);
            }

            @Override
            public boolean onItemLongClick(View view, int position) {
                return false;
            }
        });
    }

    /**
     * Refills the lists for position, highlights it and shows its image. A position at or past the
     * end falls back to entry 0, so get never reads out of range.
     */
    private void onSelecte(int position) {
        if (leftData.isEmpty()) {
            // no categories: only show the "no category" notice
            initRecyclerData(leftData, 0);
            return;
        }
        if (leftData.size() <= position) {
            initRecyclerData(leftData, 0);
            leftAdapter.setSeclection(0);
            leftAdapter.notifyDataSetChanged();
            Imageloader.setImageUrl(leftData.get(0).getImg_url(), class_nice);
        } else {
            initRecyclerData(leftData, position);
            leftAdapter.setSeclection(position);
            leftAdapter.notifyDataSetChanged();
            Imageloader.setImageUrl(leftData.get(position).getImg_url(), class_nice);
        }
    }


    private void onHostListAndRight() {
        // Runs on every successful reply, so the right list and hot grid start from empty adapters
        // that onSelecte then fills.
        manager = new LinearLayoutManager(getActivity());
        recycle_right.setLayoutManager(manager);
        rightCategoryAdapter = new RightCategoryAdapter(getActivity());
        recycle_right.setAdapter(rightCategoryAdapter);
        ((SimpleItemAnimator) recycle_host.getItemAnimator()).setSupportsChangeAnimations(false);
        // Each reload passes here: the hot grid keeps its one divider.
        if (recycle_host.getItemDecorationCount() == 0) {
            recycle_host.addItemDecoration(new GridDividerItemDecoration(1, getActivity().getResources().getColor(R.color.view_f4)));
        }
        // Hot items are laid out three per row.
        recycle_host.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        hostAdapter = new HostAdapter(getActivity());
        recycle_host.setAdapter(hostAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Alerts and returns when the list is empty or the entry has no children, leaving both lists
     * as they were. Otherwise the right list is replaced with the children, the hot row and grid
     * are shown only when the entry has hot items, and the hot adapter is replaced with them.
     */
    private void initRecyclerData(List<HomeCategoryEntity.DataBean> data, int position) {
        if (data == null || data.size() == 0 || data.get(position).getChildren() == null || data.get(position).getChildren().size() == 0) {
            ByAlert.alert("暂无当前分类");
            return;
        }
        rightCategoryAdapter.clear();
        rightCategoryAdapter.addAll(data.get(position).getChildren());
        recycle_host.setVisibility(data.get(position).getHot().size() > 0 ? View.VISIBLE : View.GONE);
        llt_host.setVisibility(data.get(position).getHot().size() > 0 ? View.VISIBLE : View.GONE);

        if (data != null || data.size() != 0 || data.get(position).getHot().size() != 0) {
            hostAdapter.clear();
            hostAdapter.addAll(data.get(position).getHot());
        }
    }
}
