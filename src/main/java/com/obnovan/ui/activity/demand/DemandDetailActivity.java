/*
 * Shows one demand: it reads the demand's id from the launching intent, fetches the demand's
 * details and log entries from the API, and fills a three-line header and a vertical list of log
 * rows. The demand status from the server goes to the list adapter, and it also decides whether
 * the close action is enabled. Three buttons open the cancel screen, the attachment list or a
 * customer-service web page. A row action from the adapter sends a confirm request; if that
 * request succeeds, the screen posts a "confirm" event on RxBus and then closes.
 */
package com.obnovan.ui.activity.demand;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnovan.R;
import com.obnovan.adapter.demand.DemandDetailAdapter;
import com.obnovan.api.DefaultObserver;
import com.obnovan.api.IdeaApi;
import com.obnovan.app.App;
import com.obnovan.base.BaseActivity;
import com.obnovan.base.BasicResponse;
import com.obnovan.entity.DemandDetailsLogEntity;
import com.obnovan.entity.RxBusEntity;
import com.obnovan.toast.ByAlert;
import com.obnovan.ui.activity.webview.WebActivity;
import com.obnovan.utils.JsonUtils;
import com.obnovan.utils.RxBus;
import com.obnovan.utils.SystemBarHelper;
import com.obnovan.utils.TextIsEmpty;
import com.obnovan.utils.TokenUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class DemandDetailActivity extends BaseActivity implements DemandDetailAdapter.onItemDemandLisetnner {

    @BindView(R.id.tv_title_name)
    TextView mTitleName;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.demand_details)
    RecyclerView demand_details;
    @BindView(R.id.tv_demand_no)
    TextView tv_demand_no;
    @BindView(R.id.tv_demand_time)
    TextView tv_demand_time;
    @BindView(R.id.tv_demand_title)
    TextView tv_demand_title;
    @BindView(R.id.tv_demand_close)
    TextView tv_demand_close;
    /**
     * Built in setInitData and used by the network callback, which sets the status on it and
     * refreshes it.
     */
    private DemandDetailAdapter adapter;
    private String demandId;
    /**
     * Last status read from the server; it stays 0 until the detail request returns code 0.
     */
    private int demandStatus = 0;
    /**
     * The activity owns this backing list and hands it to the adapter by reference. Rows appear
     * only after entries are added here and notifyDataSetChanged is called.
     */
    private List<DemandDetailsLogEntity.DataBean.LogsBean> logsBeans = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_demand_detail;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        mTitleName.setText("需求详情");
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        SystemBarHelper.immersiveStatusBar(this);
        SystemBarHelper.setHeightAndPadding(this, mToolbar);
        // The launching intent must carry an extras bundle, or this line throws. If the "id" key
        // is missing, demandId is left null and that null is passed on to every request below.
        demandId = getIntent().getExtras().getString("id");
        // The request is sent before setInitData creates the adapter. This is safe because
        // observeOn(mainThread) posts the result to a later main-thread message, which runs after
        // init has returned and the adapter exists.
        onDemandDetails(demandId);
        setInitData();
        App.addDestoryActivity(this, "DemandDetailActivity");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                break;
        }
        // The up arrow finishes the screen, but the call still goes on to the superclass, and its
        // return value is passed back.
        return super.onOptionsItemSelected(item);
    }

    private void setInitData() {

        adapter = new DemandDetailAdapter(this,logsBeans,R.layout.item_demand_details);
        demand_details.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        demand_details.setLayoutManager(layoutManager);
        demand_details.setHasFixedSize(true);
        demand_details.setNestedScrollingEnabled(false);
        // Row actions from the adapter come back to onItemDemand.
        adapter.setOnItemDemandLisetnner(this);
    }

    public void onDemandDetails(String id){
        IdeaApi.getApiInterface().getDemandDetails(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<DemandDetailsLogEntity>(this,false) {
                    @Override
                    protected void onResult(DemandDetailsLogEntity demandDetailsLogEntity) {
                        // The dialog is dismissed before the code is checked, so it closes
                        // whatever the outcome. A nonzero code leaves the header and list
                        // untouched and shows no message.
                        dismissLoadingDialog();
                        if (demandDetailsLogEntity.getCode() == 0){
                            // Log entries are appended to the shared list, not swapped in, so the
                            // adapter keeps the same list object.
                            logsBeans.addAll(demandDetailsLogEntity.getData().getLogs());
                            demandStatus = demandDetailsLogEntity.getData().getDemand().getStatus();
                            adapter.setDemandStatus(demandStatus);
                            adapter.notifyDataSetChanged();
                            setDemandText(demandDetailsLogEntity.getData().getDemand());
                            // Status 3 or 5 disables the close button, and any other status
                            // enables it. For example, status 5 greys it out, while status 1 lets
                            // the user open the cancel screen.
                            if (demandDetailsLogEntity.getData().getDemand().getStatus() ==3||demandDetailsLogEntity.getData().getDemand().getStatus() ==5){
                                tv_demand_close.setEnabled(false);
                            }else {
                                tv_demand_close.setEnabled(true);
                            }

                        }
                    }
                });
    }

    /**
     * Each line is a fixed label joined to one field before TextIsEmpty.isString sees it. Because
     * the label is always there, a null field reaches the screen as the label followed by the text
     * "null".
     */
    private void setDemandText(DemandDetailsLogEntity.DataBean.DemandBean demand) {
        tv_demand_no.setText(TextIsEmpty.isString("需求编号："+demand.getDemand_no()));
        tv_demand_time.setText(TextIsEmpty.isString("提交时间："+demand.getCreate_time()));
        tv_demand_title.setText(TextIsEmpty.isString("需求标题："+demand.getTitle()));
    }

    @Override
    @OnClick({R.id.tv_demand_close, R.id.tv_demand_annex,R.id.tv_demand_service})
    protected void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_demand_close:
                Bundle bundle = new Bundle();
                // Appending "" turns a null demandId into the text "null", while the attachment
                // case below passes demandId unchanged.
                bundle.putString("id", demandId + "");
                start(CanlenDemandActivity.class,bundle);
                break;
            case R.id.tv_demand_annex:
                Bundle bundle1 = new Bundle();
                bundle1.putString("id", demandId);
                start(DemandAnnexActivity.class,bundle1);
                break;
            case R.id.tv_demand_service:
                Bundle bundle2 = new Bundle();
                // The contact link comes from TokenUtil and opens in WebActivity under a fixed
                // page title.
                bundle2.putString("url", TokenUtil.getContact());
                bundle2.putString("title","我的客服");
                start(WebActivity.class, bundle2);
                break;
        }
    }



    @Override
    public void onItemDemand(int posotion) {
        onDemandConfirm(demandId);

    }
    public void onDemandConfirm(String id) {
        // The request body is the one-key map {"id": id}, turned into a RequestBody by
        // JsonUtils.mapToJson.
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        RequestBody json = JsonUtils.mapToJson(map);
        IdeaApi.getApiInterface().getDemandConfrim(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse>(this, true) {
                    @Override
                    protected void onResult(BasicResponse response) {
                        dismissLoadingDialog();
                        if (response.getCode() == 0) {
                            ByAlert.alert("验收成功");
                            // The event is posted before finish so that RxBus subscribers
                            // elsewhere hear about the confirmation while this screen closes.
                            RxBus.getInstance().post(new RxBusEntity<>("confirm"));
                            finish();
                        } else {
                            ByAlert.alert("验收失败");
                        }
                    }
                });
    }
}
