/*
 * Shows one service item fetched by the category id passed in the launching Intent. init builds
 * the toolbar, the two tabs and the promise grid, then initJsonData loads the item and setDataView
 * fills the header, banner, HTML sections and favourite state. The tabs and MyScrollView stay in
 * step both ways: selecting a tab scrolls to llt_details or webView, and scrolling moves the tab
 * indicator through refreshContent2NavigationFlag, which uses tagFlag, lastTagIndex and a lock
 * flag. Click handlers read the loaded dataBean to toggle the favourite through setCollection or
 * to open the demand and customer-service screens. They also open the share dialog, whose buttons
 * call back into setOnItemClick.
 */
package com.obnovan.ui.activity.detail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.youth.banner.Banner;
import com.obnovan.R;
import com.obnovan.adapter.details.DetailsAdapter;
import com.obnovan.api.DefaultObserver;
import com.obnovan.api.IdeaApi;
import com.obnovan.app.App;
import com.obnovan.base.BaseActivity;
import com.obnovan.base.BasicResponse;
import com.obnovan.dialog.ShapeDialog;
import com.obnovan.entity.DetailsEntity;
import com.obnovan.entity.RxBusEntity;
import com.obnovan.toast.ByAlert;
import com.obnovan.ui.activity.demand.SendDemandActivity;
import com.obnovan.ui.activity.webview.WebActivity;
import com.obnovan.utils.BannerUtils;
import com.obnovan.utils.HtmlImageGetter;
import com.obnovan.utils.RxBus;
import com.obnovan.utils.SystemBarHelper;
import com.obnovan.utils.TextIsEmpty;
import com.obnovan.utils.Util;
import com.obnovan.utils.WXShapreUtil;
import com.obnovan.weight.LoweLinearLayout;
import com.obnovan.weight.MyScrollView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class DetailActivity extends BaseActivity implements ShapeDialog.OnItemClickListener {
    /**
     * Key used to read the category id from the launching Intent's extras, so callers must put the
     * id under this same key.
     */
    public static String category_id;
    /**
     * Mirrors whether the item is currently a favourite; set from getFav in setDataView and
     * flipped by setCollectionText only after the server accepts a toggle.
     */
    private boolean isCollection;
    @BindView(R.id.tv_title_name)
    TextView mTitleName;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.detail_recycle)
    RecyclerView detail_recycle;
    @BindView(R.id.bar_layout_root)
    AppBarLayout appBarLayout;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.scrollView)
    MyScrollView scrollView;
    @BindView(R.id.llt_details)
    LinearLayout llt_details;
    @BindView(R.id.webView)
    TextView webView;
    @BindView(R.id.loweliner)
    LoweLinearLayout linearLayout;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_details_title)
    TextView tv_details_titlel;
    @BindView(R.id.tv_detail_remark)
    TextView tv_detail_remark;
    @BindView(R.id.tv_description)
    TextView tv_description;
    @BindView(R.id.tv_service_price)
    TextView tv_service_price;
    @BindView(R.id.tv_count_service)
    TextView tv_count_service;
    @BindView(R.id.tv_comment)
    TextView tv_comment;
    @BindView(R.id.iv_keep)
    ImageView iv_keep;
    @BindView(R.id.tv_keep_detail)
    TextView tv_keep_detail;

    /**
     * Set to false when a tab is selected and back to true by each scroll callback;
     * refreshContent2NavigationFlag moves the indicator only while it is true.
     */
    private boolean tagFlag = false;
    /**
     * Tab index chosen by the previous scroll callback; a change in it releases
     * content2NavigateFlagInnerLock.
     */
    private int lastTagIndex = 0;
    /**
     * While set, further scroll callbacks for the same tab index skip setScrollPosition, so the
     * indicator moves once per change of section instead of on every scrolled pixel.
     */
    private boolean content2NavigateFlagInnerLock = false;
    private DetailsAdapter adapter;
    /**
     * Shared with DetailsAdapter: initJsonData appends the response's promises to this same list
     * and then notifies the adapter, so the list object must not be replaced.
     */
    private List<DetailsEntity.DataBean.Entitypromise> entitypromises = new ArrayList<>();
    private ClipboardManager myClipboard;
    private ClipData myClip;
    private ShapeDialog dialog;
    private String categroyID;
    /**
     * Holds the loaded item; until the response arrives it is the empty bean set in init, and
     * every click handler reads title, id, phone and share fields from it.
     */
    private DetailsEntity.DataBean dataBean;
    /**
     * Customer-service page URL from the response, opened in WebActivity by the tv_product_service
     * click.
     */
    private String contact;

    @Override
    protected void init(@Nullable Bundle bundle) {
        App.getInstance().addActivity(this);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        appBarLayout.setBackgroundColor(getResources().getColor(R.color.white));
        mToolbar.setNavigationIcon(getResources().getDrawable(R.drawable.icon_detail_back));
        mTitleName.setTextColor(getResources().getColor(R.color.black));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        SystemBarHelper.immersiveStatusBar(this);
        SystemBarHelper.setHeightAndPadding(this, mToolbar);
        // Tabs are added before tablayout() attaches its listener, so the automatic selection of
        // the first added tab does not trigger a scroll.
        tablayout.addTab(tablayout.newTab().setText("服务"));
        tablayout.addTab(tablayout.newTab().setText("详情"));
        tablayout();
        // Reads the id with the static category_id key; getExtras() must return a bundle, so the
        // activity has to be started with extras.
        categroyID = getIntent().getExtras().getString(category_id);
        linearLayout.setmRatio(1.0f);
        // The request starts before the adapter exists. This works because results are delivered
        // on the main thread through observeOn and cannot run until init returns and
        // setDetailsDapter has assigned adapter.
        initJsonData(categroyID);
        dialog = new ShapeDialog(this);
        dialog.setOnItemClickListener(this);
        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Placeholder bean so click handlers have an object to read before setDataView replaces it
        // with the response data.
        dataBean = new DetailsEntity.DataBean();
        setDetailsDapter();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow closes the screen; the event is still passed to super afterwards.
        if (item.getItemId() == android.R.id.home) {
            finish();

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fetches the item on the IO scheduler and handles it on the main thread. A non-zero code
     * finishes the activity and shows the server message, while code 0 fills the views and appends
     * the promise list to the grid.
     */
    private void initJsonData(String id) {
        IdeaApi.getApiInterface()
                .getDetails(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<DetailsEntity>(this, true) {
                    @Override
                    protected void onResult(DetailsEntity baseEntity) {
                        dismissLoadingDialog();
                        if (baseEntity.getCode() != 0) {
                            finish();
                            ByAlert.alert(baseEntity.getMessage());
                        } else {
                            setDataView(baseEntity.getData());
                            // addAll on the shared list followed by notifyDataSetChanged is what
                            // makes the grid show the promises; a second successful load would
                            // append them again after the first set.
                            entitypromises.addAll(baseEntity.getData().getPromise());
                            adapter.notifyDataSetChanged();
                        }
                    }
                });

    }

    /**
     * Two-column vertical grid for the promises. Nested scrolling is off so the RecyclerView moves
     * with the outer MyScrollView instead of scrolling on its own, and fixed size tells it that
     * item changes do not alter its own size.
     */
    private void setDetailsDapter() {

        adapter = new DetailsAdapter(this, entitypromises, R.layout.item_details_promise);
        detail_recycle.setAdapter(adapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        detail_recycle.setLayoutManager(gridLayoutManager);
        detail_recycle.setHasFixedSize(true);
        detail_recycle.setNestedScrollingEnabled(false);

    }

    /**
     * Copies the response into the views and keeps it in dataBean for later clicks; the title
     * appears both in the toolbar and in tv_detail_remark.
     */
    private void setDataView(DetailsEntity.DataBean data) {
        dataBean = data;
        mTitleName.setText(TextIsEmpty.isString(data.getTitle()));
        tv_details_titlel.setText(TextIsEmpty.isString(data.getTop_title()));
        tv_detail_remark.setText(TextIsEmpty.isString(data.getTitle()));
        tv_description.setText(TextIsEmpty.isString(data.getSubtitle()));
        tv_service_price.setText(TextIsEmpty.isString(data.getPrice()));
        // Builds HTML so only the count is coloured; for a count of 12 the text reads 已提供12次服务
        // with 12 drawn in #f8612c.
        serviceCount = "已提供<font color='#f8612c'>" + data.getCount() + "</font>次服务";
        tv_count_service.setText(Html.fromHtml(serviceCount));
        contact = data.getContact();
        BannerUtils.setBanner(banner, 3, data.getImages());
        // Introduction and detail are HTML; each HtmlImageGetter is bound to its own TextView so
        // img tags in that section are resolved for that view.
        tv_comment.setText(Html.fromHtml(data.getIntroduction(), new HtmlImageGetter(this, tv_comment), null));
        webView.setText(Html.fromHtml(data.getDetail(), new HtmlImageGetter(this, webView), null));
        // Only a fav value of exactly 1 counts as a favourite; any other value shows the
        // uncollected icon, color_28 text and 收藏.
        if (data.getFav() == 1) {
            isCollection = true;
            iv_keep.setImageResource(R.drawable.icon_keep_true);
            tv_keep_detail.setTextColor(getResources().getColor(R.color.text_red));
            tv_keep_detail.setText("已收藏");
        } else {
            isCollection = false;
            tv_keep_detail.setText("收藏");
            iv_keep.setImageResource(R.drawable.icon_keep_false);
            tv_keep_detail.setTextColor(getResources().getColor(R.color.color_28));
        }
    }

    /**
     * 设置tablayout
     */
    private void tablayout() {
        //点击事件
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) { //选中了tab的逻辑
                // Tab 0 scrolls to the top of llt_details and tab 1 to the top of webView; no
                // other position scrolls.
                int position = tab.getPosition();
                // Cleared here; the scroll listener sets it to true again on its first callback,
                // before it calls refreshContent2NavigationFlag.
                tagFlag = false;
                if (position == 0) {
                    scrollView.smoothScrollTo(0, llt_details.getTop());
                }
                if (position == 1) {
                    scrollView.smoothScrollTo(0, webView.getTop());
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Log.i("tab", "onTabUnselected: " + tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting either tab scrolls back to the top of llt_details.
                scrollView.smoothScrollTo(0, llt_details.getTop());
                Log.i("tab", "onTabReselected: " + tab.getPosition());
            }
        });
        // Unselected tabs use gray text and the selected one text_red, matching the 3-pixel
        // indicator.
        tablayout.setTabTextColors(getResources().getColor(R.color.gray), getResources().getColor(R.color.text_red));
        tablayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.text_red));
        tablayout.setSelectedTabIndicatorHeight(3);

        //滑动事件
        scrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            // Every scroll change, whether from a finger or from smoothScrollTo, marks the
            // indicator as movable before the section is chosen by comparing scrollY with the tops
            // of webView and llt_details.
            tagFlag = true;
            // Example with llt_details top 400 and webView top 1500: scrollY 300 and 800 give
            // tab 0 (服务), 1600 gives tab 1 (详情).
            if (scrollView.getScrollY() > webView.getTop()) {
                refreshContent2NavigationFlag(1);
            } else if (scrollView.getScrollY() > llt_details.getTop()) {
                refreshContent2NavigationFlag(0);
            } else {
                refreshContent2NavigationFlag(0);
            }
        });
    }

    /**
     * Moves the tab indicator at most once per change of section. Trace from the start state with
     * calls 0, 0, 1, 1: the first 0 finds the lock free, takes it and moves the indicator to 0.
     * The second 0 is skipped. The first 1 differs from lastTagIndex, so it frees the lock and
     * moves the indicator to 1, and the last 1 is skipped.
     */
    private void refreshContent2NavigationFlag(int tagIndex) {
        if (lastTagIndex != tagIndex) {
            content2NavigateFlagInnerLock = false;
        }
        if (!content2NavigateFlagInnerLock) {
            content2NavigateFlagInnerLock = true;
            if (tagFlag) {
                // setScrollPosition only moves the indicator and the selected text, so
                // onTabSelected is not called and no scroll back is started.
                tablayout.setScrollPosition(tagIndex, 0, true);
            }
        }
        lastTagIndex = tagIndex;
    }

    //设置点击事件
    @Override
    @OnClick({R.id.iv_keep, R.id.tvConfirm, R.id.tv_product_service, R.id.tv_call_phone, R.id.tv_goods_fav, R.id.llt_keep})
    protected void onViewClicked(View view) {
        // A new bundle per click carries extras only in the tvConfirm and tv_product_service
        // cases.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.iv_keep:

                // When isLoginCheck returns true the handler returns without acting; favourite
                // toggling and sending a demand go through this check, while calling, sharing and
                // customer service do not.
                if (isLoginCheck()) return;
                // iv_keep and llt_keep do the same thing; the numeric id becomes a String by
                // concatenation with an empty string.
                setCollection(dataBean.getId() + "");
                break;
            case R.id.llt_keep:
                if (isLoginCheck()) return;
                setCollection(dataBean.getId() + "");
                break;
            case R.id.tvConfirm:
                if (isLoginCheck()) return;
                // SendDemandActivity receives the item title under the key type.
                bundle.putString("type", dataBean.getTitle());
                start(SendDemandActivity.class,bundle);
                break;
            case R.id.tv_call_phone:
                Util.callDetailPhone(this, dataBean.getTel_number() + "");
                break;
            case R.id.tv_goods_fav:
                // Opens the share dialog; its buttons come back through setOnItemClick.
                dialog.show();
                break;
            case R.id.tv_product_service:
                // The contact URL from the response opens in WebActivity titled 我的客服.
                bundle.putString("url", contact);
                bundle.putString("title", "我的客服");
                start(WebActivity.class, bundle);
                break;
            default:
                break;
        }
    }


    /**
     * Sends one toggle request for this category item, and the same call serves for adding and
     * removing. Only a code of 0 flips the local icon, after which a collection event is posted on
     * RxBus for other subscribers. Any other code leaves the state unchanged and shows the
     * server's message.
     */
    public void setCollection(String id) {
        IdeaApi.getApiInterface()
                .onCollection("category", id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse>(DetailActivity.this, false) {
                    @Override
                    protected void onResult(BasicResponse basicResponse) {
                        dismissLoadingDialog();
                        if (basicResponse.getCode() == 0) {
                            setCollectionText();
                            RxBus.getInstance().post(new RxBusEntity<>("collection"));
                        } else {
                            ByAlert.alert(basicResponse.getMsg());
                        }

                    }
                });
    }

    /**
     * Flips isCollection and swaps the icon, text colour and label between 收藏 and 已收藏, using the
     * same looks per state as setDataView.
     */
    private void setCollectionText() {
        if (isCollection) {
            isCollection = false;
            iv_keep.setImageResource(R.drawable.icon_keep_false);
            tv_keep_detail.setTextColor(getResources().getColor(R.color.color_28));
            tv_keep_detail.setText("收藏");
        } else {
            isCollection = true;
            iv_keep.setImageResource(R.drawable.icon_keep_true);
            tv_keep_detail.setTextColor(getResources().getColor(R.color.text_red));
            tv_keep_detail.setText("已收藏");
        }
    }

    /**
     * HTML text for the service count, built in setDataView.
     */
    private String serviceCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail;
    }

    /**
     * Banner auto-play runs only between onStart and onStop, so slides do not advance while the
     * activity is stopped.
     */
    @Override
    public void onStart() {
        super.onStart();
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    /**
     * ShapeDialog callback for its buttons. Each handled case dismisses the dialog, except the two
     * WeChat cases when WeChat is missing, which alert and return with the dialog still open.
     */
    @Override
    public void setOnItemClick(View view) {
        switch (view.getId()) {
            case R.id.iv_copy:
                // Copies the fixed text 分享内容 as plain text, not any field of the item.
                myClip = ClipData.newPlainText("text", "分享内容");
                myClipboard.setPrimaryClip(myClip);
                ByAlert.alert("已复制到剪切板");
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case R.id.iv_wechat:
                if (!Util.isWeixinAvilible(App.getInstance())) {
                    ByAlert.alert("手机未安装微信");
                    return;
                }
                // Shares the title, subtitle, cover image and id; the two WeChat buttons differ
                // only in the final boolean, false here and true for iv_wechat_peng.
                WXShapreUtil.WXShapreUtil(dataBean.getTitle(), dataBean.getSubtitle(), dataBean.getCover_img() + "", dataBean.getId() + "", false);
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case R.id.iv_wechat_peng:
                if (!Util.isWeixinAvilible(App.getInstance())) {
                    ByAlert.alert("手机未安装微信");
                    return;
                }
                WXShapreUtil.WXShapreUtil(dataBean.getTitle(), dataBean.getSubtitle(), dataBean.getCover_img() + "", dataBean.getId() + "", true);
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case R.id.id_btn_cancler:

                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            default:
                break;
        }
    }
}
