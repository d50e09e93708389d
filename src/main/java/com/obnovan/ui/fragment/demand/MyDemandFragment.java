/*
 * Lists the user's demands of one type, given as the "type" argument, in a pull-to-refresh,
 * load-more recycler fed page by page from onDemandList. Each reply lands on the main thread. It
 * clears the shared list when it is for page 1, then either appends rows and notifies the adapter,
 * or shows a placeholder image when nothing is listed. Refresh, load-more and bus events with
 * message "cleanDemand" or "confirm" all reuse that request, while item callbacks open cancel,
 * detail or customer service screens by the row's id.
 */
package com.obnovan.ui.fragment.demand;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.obnovan.R;
import com.obnovan.adapter.demand.MyDemandAdapter;
import com.obnovan.api.DefaultObserver;
import com.obnovan.api.IdeaApi;
import com.obnovan.base.BaseFrament;
import com.obnovan.entity.DemandListEntity;
import com.obnovan.entity.RxBusEntity;
import com.obnovan.iml.ItemMyDemandListenner;
import com.obnovan.ui.activity.demand.CanlenDemandActivity;
import com.obnovan.ui.activity.demand.DemandDetailActivity;
import com.obnovan.ui.activity.webview.WebActivity;
import com.obnovan.utils.RxBus;
import com.obnovan.utils.TokenUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的需求
 */

public class MyDemandFragment extends BaseFrament  implements XRecyclerView.LoadingListener, ItemMyDemandListenner{

    @BindView(R.id.recycle_demand)
    XRecyclerView recycle_demand;
    @BindView(R.id.iv_demand_null)
    ImageView iv_demand_null;


    /**
     * Backing list shared by reference with every adapter built in onMyDemandAdapter; only
     * onDemandList's reply changes it.
     */
    private List<DemandListEntity.DataBean.ListBean> list=new ArrayList<>();
    private MyDemandAdapter demandAdapter;
    /**
     * Page number of the last request; 1 means the first page, whose reply replaces the list.
     */
    private int page=1;

    /**
     * has_more flag of the last non-empty reply; 0 stops load-more, and it stays 0 until such a
     * reply arrives.
     */
    private int hasMorePages;
    private String paramType;


    public static MyDemandFragment newInstance(String type) {
        MyDemandFragment myDemandFragment = new MyDemandFragment();
        Bundle args = new Bundle();
        args.putString("type",type);
        myDemandFragment.setArguments(args);
        return myDemandFragment;
    }

    @Override
    public int initView() {
        return R.layout.fragment_my_demand;
    }

    @Override
    protected void widgetClick(View v) {

    }

    @Override
    protected void initData() {
        paramType = getArguments().getString("type");
        // Requesting before the adapter exists works because the reply is delivered later on the
        // main thread, after initData has set demandAdapter.
        onDemandList(page,paramType);
        onMyDemandAdapter();
        RxBusPostCate();
    }
    //我的需求post传过来的信息
    @SuppressLint("CheckResult")
    private void RxBusPostCate() {
        RxBus.getInstance().toObservable(this, RxBusEntity.class)
                .subscribe(rxBusEntity ->{
                    // Only "cleanDemand" and "confirm" trigger a reload, and it starts from page 1.
                    // getMsg() must be non-null or equals throws.
                    if(rxBusEntity.getMsg().equals("cleanDemand")||rxBusEntity.getMsg().equals("confirm")){
                        // Assigning page back to 1 keeps later load-more calls counting from the
                        // reset.
                        onDemandList(page=1,paramType);
                        onMyDemandAdapter();
                    }
                });
    }

    //我的需求adapter
    @SuppressLint("WrongConstant")
    private void onMyDemandAdapter(){
        // A new adapter is built over the same list on each call, so rows survive when the bus
        // event rebuilds it.
        demandAdapter=new MyDemandAdapter(getActivity(),list,R.layout.item_my_demand);
        recycle_demand.setAdapter(demandAdapter);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle_demand.setLayoutManager(linearLayoutManager);
        //设置刷新动画
        recycle_demand.setRefreshProgressStyle(22);
        recycle_demand.setLoadingMoreProgressStyle(7);
        recycle_demand.setArrowImageView(R.drawable.iconfont_downgrey);//下拉时的动画
        //设置滚动监听
        recycle_demand.setLoadingListener(this);
        //优化
        recycle_demand.setHasFixedSize(true);
        recycle_demand.setNestedScrollingEnabled(false);
        demandAdapter.onItemListnner(this);
    }

    //需求列表
    public void onDemandList(int p,String type) {
        IdeaApi.getApiInterface().onDemandList(p,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<DemandListEntity>(this, false) {
                    @Override
                    protected void onResult(DemandListEntity demandListEntity) {
                        dismissLoadingDialog();
                        // A nonzero code leaves the list and visibility unchanged.
                        if(demandListEntity.getCode()==0){
                            if(p==1){
                                list.clear();//清除
                            }
                            // A null or empty page hides the recycler and shows the placeholder
                            // only when no earlier page left rows in the list.
                            if(demandListEntity.getData().getList()==null||demandListEntity.getData().getList().size()==0){
                                if(list.isEmpty()){
                                    recycle_demand.setVisibility(View.GONE);
                                    iv_demand_null.setVisibility(View.VISIBLE);
                                }
                            }else{
                                iv_demand_null.setVisibility(View.GONE);
                                recycle_demand.setVisibility(View.VISIBLE);
                                // For example, has_more 1 after page 1 lets the next onLoadMore
                                // ask for page 2.
                                hasMorePages=demandListEntity.getData().getHas_more();
                                //添加列表
                                list.addAll(demandListEntity.getData().getList());
                                demandAdapter.notifyDataSetChanged();
                            }

                        }
                        // Whatever the reply, the pull or load that asked for it has ended.
                        recycle_demand.loadMoreComplete();
                        recycle_demand.refreshComplete();
                    }
                });
    }

    //刷新
    @Override
    public void onRefresh() {
        page=1;
        onDemandList(page,paramType);
        // The request is still in flight here, so this redraws the current rows; the new ones
        // appear through the notify in the reply.
        demandAdapter.notifyDataSetChanged();
        recycle_demand.loadMoreComplete();
    }

    //加载更多
    @Override
    public void onLoadMore() {
        // Zero means the last reply said no more pages, so the footer is just closed without a
        // request.
        if(hasMorePages==0){
            recycle_demand.loadMoreComplete();
        }else{
            // The page is advanced before the request, so the reply for it appends after the rows
            // already shown.
            ++page;
            onDemandList(page,paramType);
            demandAdapter.notifyDataSetChanged();
            recycle_demand.loadMoreComplete();
        }
    }

    //取消申请
    @Override
    public void onItemClose(View view, int position) {
        Bundle bundle = new Bundle();
        // The numeric id is turned into a string by concatenation and read by the next screen
        // under key "id".
        bundle.putString("id",""+list.get(position).getId());
        start(CanlenDemandActivity.class,bundle);
    }

    //客服
    @Override
    public void onItemCustomerService(View view, int position) {
        Bundle bundle = new Bundle();
        // The row position is not used; every row opens the same contact page in WebActivity.
        bundle.putString("url", TokenUtil.getContact());
        bundle.putString("title", "我的客服");
        start(WebActivity.class, bundle);
    }
    //查看详情
    @Override
    public void onItemSeeDetails(View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("id",""+list.get(position).getId());
        start(DemandDetailActivity.class,bundle);
    }
}
