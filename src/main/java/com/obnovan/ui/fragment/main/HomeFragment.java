/*
 * Builds a home screen whose sections are chosen by the server. initData wires the adapters and
 * text listeners. getType then fetches the module list, and initBanner starts one request per
 * recognized module type and shows that section. Each request runs on the io scheduler and reports
 * back on the main thread, where it dismisses the loading dialog and, on code 0, fills the shared
 * lists, adapters, ratio field or views. The demand form links afterTextChanged, sendPhoneCode,
 * getVerifyCode and senDeamnd: the phone length gates the buttons, a code is requested, and the
 * form is posted through onSendDemand.
 */
package com.obnovan.ui.fragment.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.shehuan.niv.NiceImageView;
import com.youth.banner.Banner;
import com.obnovan.R;
import com.obnovan.adapter.decoration.DividerItemDecoration;
import com.obnovan.adapter.home.CategoryAdapter;
import com.obnovan.adapter.home.MeunGridviewAdapter;
import com.obnovan.api.DefaultObserver;
import com.obnovan.api.IdeaApi;
import com.obnovan.base.BaseFrament;
import com.obnovan.base.BasicResponse;
import com.obnovan.entity.ActionItem;
import com.obnovan.entity.CreateListEntity;
import com.obnovan.entity.DemandEntity;
import com.obnovan.entity.HomeBannerEntity;
import com.obnovan.entity.HomeEntity;
import com.obnovan.entity.RxBusEntity;
import com.obnovan.entity.ShortcutEntity;
import com.obnovan.iml.ItemClickListener;
import com.obnovan.listenner.ItemDianListenner;
import com.obnovan.toast.ByAlert;
import com.obnovan.ui.activity.detail.DetailActivity;
import com.obnovan.ui.activity.home.SearchActivity;
import com.obnovan.utils.DemandUtils;
import com.obnovan.utils.HomeModelUtils;
import com.obnovan.utils.Imageloader;
import com.obnovan.utils.JsonUtils;
import com.obnovan.utils.PopupWindowUtil;
import com.obnovan.utils.RxBus;
import com.obnovan.utils.SystemBarHelper;
import com.obnovan.utils.TextUtil;
import com.obnovan.utils.TimeCount;
import com.obnovan.utils.TokenUtil;
import com.obnovan.view.HorizontalPageLayoutManager;
import com.obnovan.view.Indicator;
import com.obnovan.view.PagingScrollHelper;
import com.obnovan.weight.LoweLinearLayout;
import com.obnovan.weight.RatioLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own page listener for the menu pager, its own item listener for category rows and
 * the text watcher for both demand inputs, so each of those callbacks lands in a method of this
 * class.
 */
public class HomeFragment extends BaseFrament implements PagingScrollHelper.onPageChangeListener, ItemDianListenner, TextWatcher {

  @BindView(R.id.recycle)
  RecyclerView recyclerView;
  @BindView(R.id.indicator)
  Indicator indicator;
  @BindView(R.id.view)
  View heightView;
  @BindView(R.id.banner)
  Banner banner;//首页轮播图
  @BindView(R.id.loweliner)
  LoweLinearLayout loweliner;
  @BindView(R.id.crealist_recycle)
  RecyclerView crealist_recycle;//列表菜单
  @BindView(R.id.nice_demand)
  NiceImageView nice_demand;//委托设计
  @BindView(R.id.tv_category_list_title)
  TextView tv_category_list_title;
  @BindView(R.id.include_banner)
  View include_banner;
  @BindView(R.id.include_meun)
  View include_meun;
  @BindView(R.id.include_list)
  View include_list;
  @BindView(R.id.include_demand)
  View include_demand;
  @BindView(R.id.edit_demand_phone)
  EditText edit_demand_phone;
  @BindView(R.id.relayout_code)
  RelativeLayout relayout_code;
  @BindView(R.id.tvSendSubmit)
  TextView tvSendSubmit;
  @BindView(R.id.tv_send_phone_code)
  TextView tv_send_phone_code;
  @BindView(R.id.edit_code)
  EditText edit_code;
  @BindView(R.id.ed_demand_content)
  EditText ed_demand_content;
  @BindView(R.id.low_demand)
  RatioLayout low_demand;


  private CategoryAdapter categoryAdapter;
  /**
   * Written by both getMeanBanner and getDemand, so whichever response arrives last holds the
   * value; setRatio reads it right after getDemand writes it.
   */
  private float ratio;
  /**
   * Handed to categoryAdapter in setCreateList, appended to by getCreateList and indexed by row
   * position in the click handler, so the adapter rows and the list entries stay in step.
   */
  private List<CreateListEntity.DataBean.ItemBean> crealist = new ArrayList<>();
  /**
   * Shared with menuAdapter, so getShortcut only needs addAll plus notifyDataSetChanged.
   */
  List<List<ShortcutEntity.DataBean.ItemBean>> recyeleList = new ArrayList<>();

  private MeunGridviewAdapter menuAdapter;
  private TimeCount timeCount;

  @Override
  protected void initData() {
    //透明状态栏
    SystemBarHelper.setHeightAndPadding(getActivity(), heightView);
    // One fifth of the display width in pixels, for example 1080 px gives 216.
    width = getResources().getDisplayMetrics().widthPixels / 5;
    hideSoftKeyBoard();
    // The requests started here report back through the main thread after initData returns.
    // menuAdapter and categoryAdapter are therefore already assigned when their onResult callbacks
    // run.
    getType();
    onPageGridView();
    setCreateList();
    // Both inputs share afterTextChanged, which only looks at the length of the phone field, so
    // typing in the code field re-runs the same phone check.
    edit_code.addTextChangedListener(this);
    edit_demand_phone.addTextChangedListener(this);
    // Created with 60000 and 1000 and bound to the send-code button; getVerifyCode starts it on
    // success and calls onFinish on it on failure.
    timeCount = new TimeCount(60000, 1000, tv_send_phone_code, getActivity());
  }


  @Override
  @OnClick({R.id.tvSendSubmit, R.id.tv_send_phone_code, R.id.tv_home_search})
  protected void widgetClick(View v) {
    // Only the three ids in the OnClick list are routed here; any other id falls through the
    // switch with no effect.
    switch (v.getId()) {
      /***首页搜索*/
      case R.id.tv_home_search:
        start(SearchActivity.class);
        break;
      case R.id.tvSendSubmit: //底部发布委托
        senDeamnd();
        break;
      case R.id.tv_send_phone_code:
        sendPhoneCode();
        break;
    }
  }

  /**
   * 发送验证码
   */
  private void sendPhoneCode() {
    //如果是未登录时校验的
    if (isLoginCheck()) return;
    final String phone = edit_demand_phone.getText().toString();//获取手机号
    if (TextUtils.isEmpty(phone)) {
      ByAlert.alert("请输入手机号码");
      return;
    }
    // The empty check and the format check come first, so the loading dialog is shown only for a
    // number that passes isMobileExact; the callback in getVerifyCode dismisses it.
    if (!TextUtil.isMobileExact(phone)) {
      ByAlert.alert("请输入正确的手机号码");
      return;
    }
    showLoadingDialog("正在发送验证码");
    getVerifyCode(phone);//发送验证码
  }

  /**
   * Builds the form map for onSendDemand, and an empty or whitespace-only description stops before
   * any other check. When isPhone() is false, bind and verify_code are read from DemandUtils
   * before onDemandDesription runs. type and phone are read after that call, so the call must stay
   * ahead of those puts.
   */
  private void senDeamnd() {
    Map<String, String> stringMap = new HashMap<>();
    final String content = ed_demand_content.getText().toString().trim();
    if (TextUtils.isEmpty(content)) {
      ByAlert.alert("请输入描述内容");
      return;
    }
    if (!isPhone()) {
      stringMap.put("bind", "" + DemandUtils.bind);
      stringMap.put("verify_code", "" + DemandUtils.verify_code);
    }
    //如果是未登录时校验的
    if (isLoginCheck()) return;
    DemandUtils.onDemandDesription(edit_demand_phone, edit_code, 2);
    stringMap.put("type", "" + DemandUtils.type);
    stringMap.put("title", content);
    stringMap.put("phone", DemandUtils.phoneDemand);
    onSendDemand(stringMap);
  }

  @SuppressLint("WrongConstant")
  private void onPageGridView() {
    menuAdapter = new MeunGridviewAdapter(R.layout.item_recycle, recyeleList);
    recyclerView.setAdapter(menuAdapter);
    PagingScrollHelper scrollHelper = new PagingScrollHelper();
    HorizontalPageLayoutManager manager = new HorizontalPageLayoutManager(2, 3);
    scrollHelper.setUpRecycleView(recyclerView);
    scrollHelper.setOnPageChangeListener(this);
    recyclerView.setLayoutManager(manager);
    scrollHelper.updateLayoutManger();
    scrollHelper.scrollToPosition(0);
    recyclerView.setHorizontalScrollBarEnabled(true);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    recyclerView.setLayoutManager(linearLayoutManager); //设置布局管理器
    indicator.setTotalIndex(recyeleList.size());
  }

  /**
   * Requests the module list for "index". On code 0, initBanner starts one request per recognized
   * module; any other code leaves the include sections untouched.
   */
  public void getType() {
    IdeaApi.getApiInterface().
        getMeanList("index")//首页数据
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new DefaultObserver<HomeEntity>(this, true) {
          @Override
          protected void onResult(HomeEntity homeEntity) {
            dismissLoadingDialog();
            if (homeEntity.getCode() == 0) {
              initBanner(homeEntity.getData());
            }
          }
        });
  }


  public void getMeanBanner(String id) {
    IdeaApi.getApiInterface().
        getMeanBanner(id)//首页数据
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new DefaultObserver<HomeBannerEntity>(this, false) {
          @Override
          protected void onResult(HomeBannerEntity bannerEntity) {
            dismissLoadingDialog();
            if (bannerEntity.getCode() == 0) {
              HomeModelUtils.setHomeBanner(getActivity(), bannerEntity.getData(), banner);
              // Stores the banner's width over its height and passes it to loweliner; getDemand
              // overwrites the same field.
              ratio = bannerEntity.getData().getWidth() / bannerEntity.getData().getHeight();
              loweliner.setmRatio(ratio);
            }
          }
        });
  }


/*获取列表分类*/

  public void getCreateList(String id) {
    IdeaApi.getApiInterface().
        getMeanCreateList(id)//首页数据
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new DefaultObserver<CreateListEntity>(this, false) {
          @Override
          protected void onResult(CreateListEntity data) {
            dismissLoadingDialog();
            if (data.getCode() == 0) {
              // Concatenating with "" turns a null title into the text "null" instead of throwing.
              tv_category_list_title.setText(data.getData().getTitle() + "");
              // Appends rather than replaces, so a second category_list module adds its items
              // after those of the first.
              crealist.addAll(data.getData().getItem());
              categoryAdapter.notifyDataSetChanged();
            }
          }
        });
  }

  /*获取菜单*/
  public void getShortcut(String id) {
    IdeaApi.getApiInterface().
        getShortcut(id)//首页数据
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new DefaultObserver<ShortcutEntity>(this, false) {
          @Override
          protected void onResult(ShortcutEntity entity) {
            dismissLoadingDialog();
            if (entity.getCode() == 0) {
              // Each element added is itself a list, and the indicator total counts those inner
              // lists: three inner lists give three indicator positions.
              recyeleList.addAll(entity.getData().getItem());
              indicator.setTotalIndex(recyeleList.size());
              menuAdapter.addColumn(entity.getData().getColumn());
              menuAdapter.notifyDataSetChanged();
            } else {
              // A non-zero code hides only the menu RecyclerView; the include_meun container that
              // initBanner made visible stays shown.
              recyclerView.setVisibility(View.GONE);
            }

          }
        });
  }

  /*委托设计*/
  public void getDemand(String id) {
    IdeaApi.getApiInterface().
        getDemand(id)//首页数据
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new DefaultObserver<DemandEntity>(this, false) {
          @Override
          protected void onResult(DemandEntity entity) {
            dismissLoadingDialog();
            if (entity.getCode() == 0) {
              // A non-empty image url keeps the picture and sizes low_demand from the width over
              // height; an empty url hides nice_demand. A non-zero code changes nothing.
              if (!TextUtils.isEmpty(entity.getData().getItem().getUrl())) {
                ratio = entity.getData().getWidth() / entity.getData().getHeight();
                setRatio(entity.getData().getItem().getUrl());
              } else nice_demand.setVisibility(View.GONE);
            }

          }
        });
  }

  /**
   * Must run after ratio is set, because it hands the current field value to low_demand before
   * loading the image.
   */
  private void setRatio(String url) {
    low_demand.setPicRatio(ratio);
    Log.d("ratioratios", "" + ratio);
    Imageloader.setImageUrl(url, nice_demand);
  }

  /**
   * Autoplay follows the fragment's visibility: it starts on each onStart and stops on each
   * onStop.
   */
  @Override
  public void onStart() {
    super.onStart();
    //开始轮播
    banner.startAutoPlay();
  }

  @Override
  public void onStop() {
    super.onStop();
    //结束轮播
    banner.stopAutoPlay();
  }

  @Override
  public int initView() {
    return R.layout.fragment_home;
  }

  private int width;


  /**
   * Each matching module starts its own request and makes its section visible at once, before that
   * request answers. Types other than the four handled are skipped, a null type throws
   * NullPointerException at equals, and a repeated type starts a second request.
   */
  private void initBanner(List<HomeEntity.DataBean> data) {
    for (HomeEntity.DataBean mData : data) {
      if (mData.getType().equals("swipe")) {
        //首页轮播图
        getMeanBanner(mData.getId() + "");
        include_banner.setVisibility(View.VISIBLE);
      } else if (mData.getType().equals("shortcut")) {
        //菜单
        getShortcut(mData.getId() + "");
        include_meun.setVisibility(View.VISIBLE);
      } else if (mData.getType().equals("category_list")) {
        //分类列表
        getCreateList(mData.getId() + "");
        include_list.setVisibility(View.VISIBLE);
      } else if (mData.getType().equals("demand")) {
        //委托设计
        getDemand(mData.getId() + "");
        include_demand.setVisibility(View.VISIBLE);
        // The phone field is prefilled from TokenUtil. When isPhone() is false, the code row is
        // shown and the phone stays editable; otherwise submit is enabled straight away and the
        // phone field is locked.
        edit_demand_phone.setText(TokenUtil.getMobile());
        if (!isPhone()) {
          relayout_code.setVisibility(View.VISIBLE);
          edit_demand_phone.setFocusableInTouchMode(true);
        } else {
          tvSendSubmit.setEnabled(true);
          edit_demand_phone.setFocusableInTouchMode(false);
        }
      }

    }

  }


  /*设置分类列表*/
  private void setCreateList() {
    categoryAdapter = new CategoryAdapter(getActivity(), crealist, R.layout.item_home_category);
    crealist_recycle.setAdapter(categoryAdapter);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
    linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
    crealist_recycle.setLayoutManager(linearLayoutManager); //设置布局管理器
    crealist_recycle.addItemDecoration(new DividerItemDecoration(getActivity()));
    crealist_recycle.setHasFixedSize(true);
    // Turned off so this list scrolls with its parent instead of scrolling on its own.
    crealist_recycle.setNestedScrollingEnabled(false);
    categoryAdapter.onItemLisenner(this);
    categoryAdapter.setmItemClickListener(new ItemClickListener() {
      @Override
      public void onItemClick(View v, int positon) {
        Bundle bundle = new Bundle();
        // Opens DetailActivity with the tapped row's target, as a string, under category_id;
        // positon indexes crealist directly.
        bundle.putString(DetailActivity.category_id, "" + crealist.get(positon).getTarget());
        start(DetailActivity.class, bundle);
      }

      @Override
      public boolean onItemLongClick(View v, int positon) {
        return false;
      }
    });


  }


  @Override
  public void onPageChange(int index) {
    // Keeps the indicator in step with the page reported by the paging helper.
    indicator.setCurrentIndex(index);
  }

  /**menuItemListenner**/
  @Override
  public void onItemListener(View view) {
    menuClick(view);
  }

  /**
   * Parallel to menuIcons: the loop runs over meunTitle.length, so menuIcons must be at least as
   * long.
   */
  private String[] meunTitle = {"首页", "购物车", "首页", "购物车"};
  private int[] menuIcons = new int[]{R.drawable.icon_me_gray, R.drawable.icon_class_gray, R.drawable.icon_me_gray, R.drawable.icon_class_gray};


  /**
   * 菜单点击事件
   * 设置下拉菜单
   *
   * @param anchorView
   */
  public void menuClick(View anchorView) {
    // Builds one ActionItem per title with the icon at the same index, shows the popup from
    // anchorView, and closes it on any item tap without doing anything else.
    List<ActionItem> mList = new ArrayList<>();
    for (int i = 0; i < meunTitle.length; i++) {
      ActionItem actionItem = new ActionItem();
      actionItem.setmTitle(meunTitle[i]);
      actionItem.setmDrawable(menuIcons[i]);//设置条目图标
      mList.add(actionItem);
    }
    PopupWindowUtil popupUtil = new PopupWindowUtil(getActivity(), mList);
    popupUtil.setItemClickListener((parent, view, position, id) -> popupUtil.dismiss());
    popupUtil.show(anchorView, 3);
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  /**
   * Runs after either watched input changes but always tests the phone field: exactly 11
   * characters enables the buttons and any other length disables them. For example, with 10 digits
   * and isPhone() false, both submit and send-code are disabled. With isPhone() true, only submit
   * is toggled and send-code is left as it is.
   */
  @Override
  public void afterTextChanged(Editable s) {

    if (!isPhone()) {
      if (edit_demand_phone.getText().toString().length() == 11) {
        tvSendSubmit.setEnabled(true);
        tv_send_phone_code.setEnabled(true);
      } else {
        tv_send_phone_code.setEnabled(false);
        tvSendSubmit.setEnabled(false);
      }

    } else {
      if (edit_demand_phone.getText().toString().length() == 11) tvSendSubmit.setEnabled(true);
      else tvSendSubmit.setEnabled(false);
    }
  }

  /*委托设计*/
  public void onSendDemand(Map<String, String> map) {
    // The map is sent as a JSON string. On code 0, DemandUtils.onSuccers gets the three inputs and
    // an RxBus event tagged "demand" is posted for other subscribers; any other code shows the
    // server message.
    IdeaApi.getApiInterface().getSendDeamnd(JsonUtils.mapToJson(map))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new DefaultObserver<BasicResponse>(this, true) {
          @Override
          protected void onResult(BasicResponse data) {
            dismissLoadingDialog();
            if (data.getCode() == 0) {
              ByAlert.alert("发布成功");
              DemandUtils.onSuccers(getActivity(), ed_demand_content, edit_code, edit_demand_phone, 0);
              RxBus.getInstance().post(new RxBusEntity<>("demand"));
            } else ByAlert.alert(data.getMsg());

          }
        });
  }

  public void getVerifyCode(String phone) {
    IdeaApi.getApiInterface().getDemandverfy(phone)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new DefaultObserver<BasicResponse>(this, false) {
          @Override
          protected void onResult(BasicResponse data) {
            // Dismisses the dialog opened in sendPhoneCode. On code 0 the countdown starts;
            // otherwise onFinish is called on it directly and the server message is shown.
            dismissLoadingDialog();
            if (data.getCode() == 0) {
              timeCount.start();
              ByAlert.alert("验证码已发送");
            } else {
              timeCount.onFinish();
              ByAlert.alert("" + data.getMsg());
            }
          }
        });
  }
}
