/*
 * Closes a demand with a reason. It loads preset close reasons from the server into a
 * RecyclerView. The user either taps one preset row or ticks the checkbox and types their own
 * reason, and submit sends the demand id with one of the two. Row taps and the checkbox both
 * change the choosed flags on dataBeanList and whether the edit field can take focus, so each path
 * resets the other's state. After a successful close it posts "cleanDemand" on RxBus, destroys
 * DemandDetailActivity through App and finishes itself.
 */
package com.obnovan.ui.activity.demand;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnovan.R;
import com.obnovan.adapter.decoration.DividerItemDecoration;
import com.obnovan.adapter.demand.MyDemandCanlenAdapter;
import com.obnovan.api.DefaultObserver;
import com.obnovan.api.IdeaApi;
import com.obnovan.app.App;
import com.obnovan.base.BaseActivity;
import com.obnovan.base.BasicResponse;
import com.obnovan.entity.DemandCanlenEntity;
import com.obnovan.entity.RxBusEntity;
import com.obnovan.iml.ItemClickListener;
import com.obnovan.toast.ByAlert;
import com.obnovan.utils.JsonUtils;
import com.obnovan.utils.RxBus;
import com.obnovan.utils.SystemBarHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 关闭需求
 */
public class CanlenDemandActivity extends BaseActivity {

    /**
     * Id of the demand being closed; it is read in init and sent as the "id" parameter.
     */
    private String demandID;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title_name)
    TextView mTitleName;
    @BindView(R.id.recycle_liyou)
    RecyclerView recycle_liyou;
    @BindView(R.id.ed_demand_content)
    EditText ed_demand_content;
    @BindView(R.id.all_checkBox)
    CheckBox checkBox;

    /**
     * Preset reasons handed to the adapter; the activity changes entries and their choosed flags
     * in place, then calls notifyDataSetChanged.
     */
    private List<DemandCanlenEntity.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Scratch list that changeArrayDateToJson clears and rebuilds from the chosen rows on every
     * call.
     */
    private List<String> ids = new ArrayList<>();
    private MyDemandCanlenAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_canlen_demand;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        mTitleName.setText("关闭需求");
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        SystemBarHelper.immersiveStatusBar(this);
        SystemBarHelper.setHeightAndPadding(this, mToolbar);
        // The free-text field starts out unable to take focus; only a click on the checkbox makes
        // it editable.
        ed_demand_content.setFocusableInTouchMode(false);

        // The launching intent must carry extras with an "id" string; if there are no extras,
        // getExtras() returns null and this line throws.
        demandID=getIntent().getExtras().getString("id");
        // The request starts before setCreateList creates the adapter. Its result is delivered
        // through the main-thread scheduler, so it can only run after init returns, and by then
        // the adapter is set.
        onMyDemandCanlen();
        setCreateList();
    }
    //关闭理由列表
    private void  setCreateList(){
        adapter = new MyDemandCanlenAdapter(this, dataBeanList, R.layout.item_canlen_demand);
        recycle_liyou.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle_liyou.setLayoutManager(manager);
        recycle_liyou.addItemDecoration(new DividerItemDecoration(this));
        recycle_liyou.setHasFixedSize(true);
        recycle_liyou.setNestedScrollingEnabled(false);

        adapter.setmItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
               // Clearing every flag first leaves at most one preset chosen after a tap. Locking
               // the text field and unticking the checkbox keeps both ways of giving a reason from
               // looking active at once.
               for (DemandCanlenEntity.DataBean entity:dataBeanList) {
                   entity.setChoosed(false);
               }
                dataBeanList.get(position).setChoosed(true);
                ed_demand_content.setFocusableInTouchMode(false);
                checkBox.setChecked(false);
                adapter.notifyDataSetChanged();

            }

            @Override
            public boolean onItemLongClick(View view, int position) {
                return false;
            }
        });
    }
    /**
     * Appends the fetched presets to dataBeanList; a response with a non-zero code leaves the list
     * as it was.
     */
    public void onMyDemandCanlen() {
        IdeaApi.getApiInterface().MyDemandCanlen()
                .subscribeOn(Schedulers.io())               //在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())  //回到主线程去处理请求结果
                .subscribe(new DefaultObserver<DemandCanlenEntity>(this,false) {
                    @Override
                    protected void onResult(DemandCanlenEntity entity) {
                        dismissLoadingDialog();
                        if (entity.getCode() == 0) {
                           dataBeanList.addAll(entity.getData());
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }
    /**
     * msg goes in "close_reason" and reason goes in "close", serialized to JSON by JsonUtils.
     * setCanlenEditext fills one of them and passes "" for the other.
     */
    public void demandClose(String demandId,String msg,String reason){
        Map<String, String> params = new HashMap<>();
        params.put("id", demandId);
        params.put("close_reason", msg);
        params.put("close", reason);
        IdeaApi.getApiInterface().onCloseDemand(JsonUtils.mapToJson(params))
                .subscribeOn(Schedulers.io())               //在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())  //回到主线程去处理请求结果
                .subscribe(new DefaultObserver<BasicResponse>(CanlenDemandActivity.this,false) {
                    @Override
                    protected void onResult(BasicResponse entity) {
                        dismissLoadingDialog();
                        if (entity.getCode() == 0) {
                            ByAlert.alert(entity.getMsg());
                            RxBus.getInstance().post(new RxBusEntity<>("cleanDemand"));
                            App.destoryActivity("DemandDetailActivity");
                            finish();
                        }else {
                            ByAlert.alert(entity.getMsg());
                        }
                    }
                });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.tvSendSubmit, R.id.all_checkBox})
    @Override
    protected void onViewClicked(View view) {
        // Both ids are wired to this method by CanlenDemandActivity_ViewBinding.
        switch (view.getId()) {
            case R.id.tvSendSubmit:
              setCanlenEditext();
                break;
            // Runs on every click, whether that click ticks or unticks the box: any chosen preset
            // is dropped, ids is emptied and the text field becomes editable.
            case R.id.all_checkBox:
                for (DemandCanlenEntity.DataBean entity:dataBeanList) {
                    entity.setChoosed(false);
                }
                ids.clear();
                adapter.notifyDataSetChanged();
                ed_demand_content.setFocusableInTouchMode(true);
                break;

        }
    }

    /**
     * A chosen preset wins even if text was typed earlier. The typed text is used only when no
     * preset is chosen, and then an empty field shows a prompt and sends nothing.
     */
    private void setCanlenEditext(){
        String  reason= ed_demand_content.getText().toString();
        if (TextUtils.isEmpty(changeArrayDateToJson())){
            if (TextUtils.isEmpty(reason)){
                ByAlert.alert("请输入理由");
                return;
            }

            demandClose(demandID,reason,"");
        }else {
            // The second call rebuilds ids from the same flags; for a single chosen row it returns
            // the same string as the check above.
            demandClose(demandID,"",""+changeArrayDateToJson());
        }
    }

    /**
     * Returns null when no row is chosen. Each chosen row's reason is appended to ids, and ids is
     * written back into that row without its brackets. With one chosen row "A", ids.toString() is
     * "[A]", the substring gives "A", and "A" is returned. With rows "A" then "B" chosen, the
     * second row becomes "A, B" and that is returned.
     */
    private String changeArrayDateToJson() {
        ids.clear();
        String  reason=null;
        for (int i = 0; i < dataBeanList.size(); i++) {
            if (dataBeanList.get(i).isChoosed()) {
                ids.add(dataBeanList.get(i).getReason());
                dataBeanList.get(i).setReason(ids.toString().substring(1,ids.toString().length()-1));
                reason=dataBeanList.get(i).getReason();
            }
        }
        Log.d("strstrstr",""+reason);
     return reason;
    }

}
