/*
 * Builds the demand tab: a banner, a horizontally paged list of the user's demands with a page
 * indicator, and a card for the first collected service. setInitData is the single refresh path;
 * it runs from initData, from onPause, and whenever an RxBus message carries one of five keywords.
 * Each refresh requests the menu types, and only when getCheckLoged passes does it also request
 * the demand list, rebuild the adapter and request the collection. Network callbacks run on the
 * main thread and update the shared demandList, listBean and collectionID, which the click
 * handlers and the share dialog read later.
 */
package com.obnovan.ui.fragment.main;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.shehuan.niv.NiceImageView;
import com.youth.banner.Banner;
import com.obnovan.R;
import com.obnovan.adapter.demand.DemandAdapter;
import com.obnovan.api.DefaultObserver;
import com.obnovan.api.IdeaApi;
import com.obnovan.app.App;
import com.obnovan.base.BaseFrament;
import com.obnovan.base.BasicResponse;
import com.obnovan.dialog.CollectionDialog;
import com.obnovan.dialog.ShapeDialog;
import com.obnovan.entity.HomeBannerEntity;
import com.obnovan.entity.HomeEntity;
import com.obnovan.entity.MyCollectionEntity;
import com.obnovan.entity.MyDemandListEntity;
import com.obnovan.entity.RxBusEntity;
import com.obnovan.entity.RxEvenbusCateforyModel;
import com.obnovan.iml.ItemClickListener;
import com.obnovan.iml.ItemDeamndListenner;
import com.obnovan.toast.ByAlert;
import com.obnovan.ui.activity.collecton.CollectionActivity;
import com.obnovan.ui.activity.demand.CanlenDemandActivity;
import com.obnovan.ui.activity.demand.DemandDetailActivity;
import com.obnovan.ui.activity.demand.MyDemandActivity;
import com.obnovan.ui.activity.demand.SendDemandActivity;
import com.obnovan.ui.activity.detail.DetailActivity;
import com.obnovan.ui.activity.home.SearchActivity;
import com.obnovan.ui.activity.webview.WebActivity;
import com.obnovan.utils.HomeModelUtils;
import com.obnovan.utils.Imageloader;
import com.obnovan.utils.RxBus;
import com.obnovan.utils.SystemBarHelper;
import com.obnovan.utils.TextIsEmpty;
import com.obnovan.utils.TokenUtil;
import com.obnovan.utils.Util;
import com.obnovan.utils.WXShapreUtil;
import com.obnovan.view.HorizontalPageLayoutManager;
import com.obnovan.view.Indicator;
import com.obnovan.view.PagingScrollHelper;
import com.obnovan.weight.LoweLinearLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own listener for the adapter's per-item buttons and for the share dialog, so each
 * callback reads state held in this fragment's fields.
 */
public class DemandFragment extends BaseFrament implements ItemDeamndListenner, ShapeDialog.OnItemClickListener {
    @BindView(R.id.view)
    View heightView;
    @BindView(R.id.indicator)
    Indicator indicator;
    @BindView(R.id.recycle_demand)
    RecyclerView recycle_demand;
    private DemandAdapter demandAdapter;
    /**
     * This list instance is handed to every adapter built in getDemandList, so onDemandList fills
     * it in place (clear, then addAll) instead of replacing it.
     */
    private List<MyDemandListEntity.DataBean.DemandBean.ListBean> demandList = new ArrayList<>();
    private PagingScrollHelper scrollHelper;
    @BindView(R.id.iv_demand_null)
    ImageView iv_demand_null;
    @BindView(R.id.view_banner)
    View view_banner;
    @BindView(R.id.iv_collection_null)
    ImageView iv_collection_null;
    @BindView(R.id.include_collection)
    View include_collection;
    /**
     * Starts as an empty instance, so the share and uncollect handlers always have a non-null
     * object to read, even before any collection has loaded.
     */
    private MyCollectionEntity.DataBean.ListBean listBean = new MyCollectionEntity.DataBean.ListBean();
    @BindView(R.id.loweliner)
    LoweLinearLayout loweliner;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.nice_collection)
    NiceImageView nice_collection;
    @BindView(R.id.tv_collection_title)
    TextView tv_collection_title;
    @BindView(R.id.tv_collection_sub_title)
    TextView tv_collection_sub_title;
    @BindView(R.id.tv_collection_price)
    TextView tv_collection_price;
    @BindView(R.id.tv_collection_count)
    TextView tv_collection_count;
    @BindView(R.id.tv_collection_fav_count)
    TextView tv_collection_fav_count;
    @BindView(R.id.tv_collection_see)
    TextView tv_collection_see;
    @BindView(R.id.llt_demand)
    LinearLayout llt_demand;
    private CollectionDialog.Builder builder; //收藏弹窗
    private ShapeDialog dialog;
    private ClipboardManager myClipboard;
    private ClipData myClip;
    /**
     * Stays 0 until a banner response arrives; getMeanBanner then sets it to width divided by
     * height and passes it to loweliner.
     */
    private float ratio = 0.0f;
    /**
     * Null until setConllectionText runs, so relaout_details sends the text "null" if it is tapped
     * before a collection has loaded.
     */
    private String collectionID;
    @Override
    public int initView() {
        return R.layout.fragment_demand;
    }
    @Override
    protected void initData() {
        // Adjusts heightView from the activity before any data is loaded.
        SystemBarHelper.setHeightAndPadding(getActivity(),heightView);
        setInitData();
        RxBusPostCate();
        // The share dialog is created once and reused; setOnItemClick dismisses it after each
        // action.
        dialog = new ShapeDialog(getActivity());
        dialog.setOnItemClickListener(this);
        myClipboard =  (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @SuppressLint("CheckResult")
    private void RxBusPostCate() {
        // Every RxBusEntity posted anywhere reaches this callback, but only the five listed
        // messages trigger a full reload. Any other message is ignored.
        RxBus.getInstance().toObservable(this, RxBusEntity.class).subscribe(listRxEntity -> {
            String msg =  listRxEntity.getMsg();
            if(msg.equals("login") || msg.equals("confirm") || msg.equals("demand") || msg.equals("cleanDemand") || msg.equals("collection")) {
                setInitData();
            }
        });
    }

    /**
     * getType runs even for users who are not logged in, so the banner still appears. The three
     * login-only steps are skipped when getCheckLoged is false.
     */
    private void setInitData() {
        getType();
        if(getCheckLoged() == false) return;
        // onDemandList is called before getDemandList builds the adapter, and this is still
        // correct. Its response is delivered through AndroidSchedulers.mainThread, so it cannot
        // run until this method has returned and demandAdapter exists.
        onDemandList();
        getDemandList();
        onConlletion();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reloads every time the fragment pauses, so returning from an activity it started shows
        // fresh data.
        setInitData();
    }

    public void getType() {
        // Requests the menu for "demand_list". On code 0 it hands the entries to initBanner, and
        // on any other code it does nothing.
        IdeaApi.getApiInterface().getMeanList("demand_list").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<HomeEntity>(this,true) {
            @Override
            protected void onResult(HomeEntity model) {
                dismissLoadingDialog();
                if (model.getCode() == 0) {
                    initBanner(model.getData());
                }
            }
        });
    }
    private void initBanner(List<HomeEntity.DataBean> dataBeanList) {
        // Each entry of type "swipe" starts its own banner request and reveals view_banner. If
        // there are several, the response that arrives last decides what the banner shows.
        for(HomeEntity.DataBean bean : dataBeanList) {
            if(bean.getType().equals("swipe")) {
                getMeanBanner(bean.getId()+"");
                view_banner.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    @OnClick({R.id.tv_home_search,R.id.tv_send_demand,R.id.tv_service,R.id.tv_to_view,R.id.iv_collection_null,R.id.llt_collection,R.id.llt_shape,R.id.tv_collection_select
            ,R.id.relaout_details})
    protected void widgetClick(View v) {
         Bundle bundle;
        switch (v.getId()) {
            case R.id.tv_home_search:
                start(SearchActivity.class);
                break;
            case R.id.tv_send_demand:
                if(isLoginCheck()) return;
                bundle = new Bundle();
                bundle.putString("type","demand");
                start(SendDemandActivity.class,bundle);
                break;
            case R.id.tv_service:
                bundle = new Bundle();
                bundle.putString("url",TokenUtil.getContact());
                bundle.putString("title","我的客服");
                start(WebActivity.class,bundle);
                break;
            case R.id.tv_to_view:
                if(isLoginCheck()) return;
                start(MyDemandActivity.class);
                break;
            case R.id.iv_collection_null:
                // Only posts an event carrying 1 on the bus. Any reaction to it happens in
                // whichever subscriber handles RxEvenbusCateforyModel.
                RxBus.getInstance().post(new RxEvenbusCateforyModel<Integer>(1));
                break;
            case R.id.llt_collection:
                // A new confirmation dialog is built on every tap. Its OnItemClick callback sends
                // the target of the collection currently shown, read from listBean when the
                // callback runs.
                builder = new CollectionDialog.Builder(getActivity());
                builder.setCancel("狠心删除").setSbmit("继续收藏").setContent("是否取消服务收藏？").setOnItemClick(new CollectionDialog.OnItemClick() {
                    @Override
                    public void OnItemClick() {
                        setCollection(listBean.getTarget()+"");
                    }
                }).oncreate().show();
                break;
            case R.id.llt_shape:
               dialog.show();
               break;
            case R.id.tv_collection_select:
                if(isLoginCheck()) return;
                start(CollectionActivity.class);
               break;
            case R.id.relaout_details:
                Bundle bundle1 = new Bundle();
                // Uses the target saved by setConllectionText, not listBean, as the category id
                // for the detail screen.
                bundle1.putString(DetailActivity.category_id,collectionID+"");
                start(DetailActivity.class,bundle1);
                break;
        }
    }
    public void setCollection(String  id) {
        // Sends the id with the "category" type. On success it calls onConlletion so the card
        // shows the next first item or the empty placeholder; on failure it shows the server
        // message.
        IdeaApi.getApiInterface().onCollection("category", id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<BasicResponse>(this,false) {
            @Override
            protected void onResult(BasicResponse model) {
                dismissLoadingDialog();
                if (model.getCode() == 0) {
                    onConlletion();
                }else {
                    ByAlert.alert(model.getMsg()+"");
                }
            }
        });
    }
    private void getDemandList() {
        // Called on every refresh, so a new adapter and paging helper replace the old ones each
        // time. All of them share demandList.
        demandAdapter = new DemandAdapter(getActivity(), demandList,R.layout.item_demand_list);
        recycle_demand.setAdapter(demandAdapter);
        scrollHelper = new PagingScrollHelper();
        HorizontalPageLayoutManager layoutManager = new HorizontalPageLayoutManager(1, 1);
        scrollHelper.setUpRecycleView(recycle_demand);
        recycle_demand.setLayoutManager(layoutManager);
        scrollHelper.updateLayoutManger();
        scrollHelper.scrollToPosition(0);
        // Keeps the indicator in step with the paging helper: each page change sets the
        // indicator's current index.
        scrollHelper.setOnPageChangeListener(new PagingScrollHelper.onPageChangeListener() {
            @Override
            public void onPageChange(int index) {
                indicator.setCurrentIndex(index);
            }
        });
        recycle_demand.setHorizontalScrollBarEnabled(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // This horizontal LinearLayoutManager is set after the HorizontalPageLayoutManager, so it
        // is the layout manager the list ends with.
        recycle_demand.setLayoutManager(linearLayoutManager);
        demandAdapter.onItemListnner(this);
        // A tap on an item opens that demand's detail screen. Long clicks return false, so they
        // are not consumed.
        demandAdapter.setmItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id",demandList.get(position).getId()+"");
                start(DemandDetailActivity.class,bundle);
            }

            @Override
            public boolean onItemLongClick(View view, int position) {
                return false;
            }
        });
    }

    public void getMeanBanner(String id) {
        IdeaApi.getApiInterface().getMeanBanner(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<HomeBannerEntity>( this,false) {
            @Override
            protected void onResult(HomeBannerEntity model) {
                dismissLoadingDialog();
                if (model.getCode() == 0) {
                    HomeModelUtils.setHomeBanner(getActivity(),model.getData(),banner);
                   // For example, a width of 750 and a height of 375 give a ratio of 2. The ratio
                   // is passed to loweliner, which sizes the banner area.
                   ratio = model.getData().getWidth()/model.getData().getHeight();
                    Log.d("rarararara",ratio+"");
                    loweliner.setmRatio(ratio);

                }
            }
        });
    }
    /**
     * 需求列表
     */
    public  void onDemandList() {
        IdeaApi.getApiInterface().myDemandList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<MyDemandListEntity>(this,false) {
                    @Override
                    protected void onResult(MyDemandListEntity model) {
                        dismissLoadingDialog();
                        if (model.getCode() == 0) {
                            // The list is cleared before the empty check, so an empty response
                            // leaves no old items behind. That path only switches to the
                            // placeholder and returns.
                            demandList.clear();
                            if(model.getData().getDemand().getList() == null || model.getData().getDemand().getList().size() == 0 ) {
                                iv_demand_null.setVisibility(View.VISIBLE);
                                llt_demand.setVisibility(View.GONE);
                                return;
                            }
                            iv_demand_null.setVisibility(View.GONE);
                            llt_demand.setVisibility(View.VISIBLE);
                            demandList.addAll(model.getData().getDemand().getList());
                            // The indicator's total is the item count, which matches the
                            // one-item-per-page layout: three demands give three indicator
                            // positions.
                            indicator.setTotalIndex(demandList.size());
                            demandAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }
    public void onConlletion() {
        // Requests collections with arguments 1 and 1 and uses only the first returned item. An
        // empty list or a non-zero code shows the placeholder image instead of the card.
        IdeaApi.getApiInterface().getConllection(1,1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<MyCollectionEntity>( this,false) {
                    @Override
                    protected void onResult(MyCollectionEntity model) {
                        dismissLoadingDialog();
                        if (model.getCode() == 0) {
                            if(model.getData().getList() == null || model.getData().getList().size() == 0) {
                                include_collection.setVisibility(View.GONE);
                                iv_collection_null.setVisibility(View.VISIBLE);
                                return;
                            }
                            // The card is filled first, and then listBean is replaced, so the
                            // share and uncollect handlers act on the item that is now on screen.
                            setConllectionText(model.getData().getList().get(0));
                            listBean = model.getData().getList().get(0);
                            include_collection.setVisibility(View.VISIBLE);
                            iv_collection_null.setVisibility(View.GONE);
                        }else {
                            include_collection.setVisibility(View.GONE);
                            iv_collection_null.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }
    private void setConllectionText(MyCollectionEntity.DataBean.ListBean listBean) {
        Imageloader.setImageUrl(TextIsEmpty.isString(listBean.getIcon()),nice_collection);
        tv_collection_title.setText(TextIsEmpty.isString(listBean.getParent_title()));
        tv_collection_sub_title.setText(TextIsEmpty.isString(listBean.getTitle()));
        tv_collection_price.setText(TextIsEmpty.isString(listBean.getPrice()));
        // Colours only the count through an inline font tag that Html.fromHtml renders. For
        // example, times 5 shows "已提供5次此服务" with "5次" in orange.
        String str = "已提供<font color='#F96423'>"+listBean.getTimes()+"次</font>此服务";
        tv_collection_count.setText(Html.fromHtml(TextIsEmpty.isString(str+"")));
        tv_collection_fav_count.setText(TextIsEmpty.isString(listBean.getFav_count()+""));
        tv_collection_see.setText(TextIsEmpty.isString(listBean.getViews()+"次浏览"));
        // Saves the target as text for the relaout_details click.
        collectionID = listBean.getTarget()+"";
    }

    /**
     * 开始自动翻页
     */
    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        banner.startAutoPlay();
    }

    /**
     * 结束翻页
     */
    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        banner.stopAutoPlay();
    }

    @Override
    public void onItemClose(View view, int position) {
        // Opens CanlenDemandActivity with the id of the demand at the tapped position in
        // demandList.
        Bundle bundle = new Bundle();
        bundle.putString("id",demandList.get(position).getId()+"");
        start(CanlenDemandActivity.class,bundle);
    }

    @Override
    public void onItemCustomerService(View view, int position) {
        // Ignores position and opens the same contact page as the tv_service button.
        Bundle bundle = new Bundle();
        bundle.putString("url",TokenUtil.getContact());
        bundle.putString("title","我的客服");
        start(WebActivity.class,bundle);
    }

    @Override
    public void onItemSeeDetails(View view, int position) {
        // Does the same as tapping the item itself: it opens the demand's detail screen.
        Bundle bundle = new Bundle();
        bundle.putString("id",demandList.get(position).getId()+"");
        start(DemandDetailActivity.class,bundle);
    }
    @Override
    public void setOnItemClick(View view) {
        // Each branch that does something closes the shared dialog afterwards. The WeChat branches
        // return early and leave the dialog open when WeChat is not installed.
        switch (view.getId()) {
            case R.id.iv_wechat:
                if (!Util.isWeixinAvilible(App.getInstance())) {
                    ByAlert.alert("手机未安装微信");
                    return;
                }
                // Shares the title, parent title, icon and target of the current listBean. The
                // only difference between the two WeChat buttons is the final boolean, false here
                // and true below.
                WXShapreUtil.WXShapreUtil(listBean.getTitle(), listBean.getParent_title(), listBean.getIcon() + "", listBean.getTarget() + "", false);
                if (null != dialog) {
                    dialog.dismiss();
                }
                break;
            case R.id.iv_wechat_peng:
                if (!Util.isWeixinAvilible(App.getInstance())) {
                    ByAlert.alert("手机未安装微信");
                    return;
                }
                WXShapreUtil.WXShapreUtil(listBean.getTitle(), listBean.getParent_title(), listBean.getIcon() + "", listBean.getTarget() + "", true);
                if (null != dialog) {
                    dialog.dismiss();
                }
                break;
            case R.id.iv_copy:
                // Puts a fixed plain-text label on the clipboard rather than any field of
                // listBean.
                myClip = ClipData.newPlainText("text", "分享内容");
                myClipboard.setPrimaryClip(myClip);
                ByAlert.alert("已复制到剪切板");
                if (null != dialog) {
                    dialog.dismiss();
                }
                break;
            case R.id.id_btn_cancler:
                // Cancel only closes the dialog.
                if (null != dialog) {
                    dialog.dismiss();
                }
                break;
        }
    }
}
