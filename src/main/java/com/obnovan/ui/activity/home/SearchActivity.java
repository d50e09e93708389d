/*
 * Search screen: it loads hot and history keyword tags, runs a keyword search and shows the
 * matches in a list. init sets up the list and input listeners, then requests the tags. A search
 * comes from the keyboard search key or from tapping a tag. Results replace the contents of
 * listBeanList in place, and the tag area and the result list swap visibility. Clearing the input
 * shows the tags again. Deleting history asks for confirmation, calls the clear endpoint and then
 * reloads the tags. Tapping a result opens DetailActivity.
 */
package com.obnovan.ui.activity.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnovan.R;
import com.obnovan.adapter.decoration.DividerItemDecoration;
import com.obnovan.adapter.home.SearchAdapter;
import com.obnovan.api.DefaultObserver;
import com.obnovan.api.IdeaApi;
import com.obnovan.app.App;
import com.obnovan.base.BaseActivity;
import com.obnovan.base.BasicResponse;
import com.obnovan.dialog.CustomDeleteDialog;
import com.obnovan.entity.CategorySearchEntity;
import com.obnovan.entity.SearchHistroyEntity;
import com.obnovan.iml.ItemClickListener;
import com.obnovan.toast.ByAlert;
import com.obnovan.ui.activity.detail.DetailActivity;
import com.obnovan.utils.SystemBarHelper;
import com.obnovan.weight.FlowLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页面
 */
public class SearchActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.height_view)
    View heightView;
    @BindView(R.id.flow_hot)
    FlowLayout flow_hotl;
    @BindView(R.id.flow_history)
    FlowLayout flow_history;
    @BindView(R.id.ed_search)
    EditText editText;
    @BindView(R.id.llt_seach_tag)
    LinearLayout llt_seach_tag;
    @BindView(R.id.recycle_search)
    RecyclerView recyc_sear;

    /**
     * The same list instance is handed to the adapter, so it is always changed in place and never
     * reassigned. Otherwise the adapter would stop seeing new results.
     */
    private List<CategorySearchEntity.DataBean.ListBean> listBeanList = new ArrayList<>();

    /**
     * Created in setCreateList. onCategorySearch uses it, so setCreateList has to run before any
     * search result arrives.
     */
    private SearchAdapter searchAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        App.getInstance().addActivity(this);
        // Turns on the immersive status bar and pads heightView by the bar's height, so the
        // content starts below the status bar.
        SystemBarHelper.immersiveStatusBar(this, 0);
        SystemBarHelper.setHeightAndPadding(this, heightView);
        App.getInstance().addActivity(this);
        // Sets up the adapter and the input listeners before the first request goes out.
        onHistory();
        getSearchList();
    }

    private void onHistory() {
        setCreateList();
        // Handles only the keyboard's search action. Returning true consumes the event, and
        // returning false leaves other actions to the default handling.
        editText.setOnEditorActionListener((view, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                String s = editText.getText().toString().trim();
                // Text that is empty after trimming, for example three spaces, raises a prompt and
                // sends no request.
                if (TextUtils.isEmpty(s)) {
                    ByAlert.alert("请输入搜索内容");
                    return true;
                }
                onCategorySearch(s);
                hideSoftKeyboard();
                return true;
            }
            return false;
        });
        // This activity is its own TextWatcher. Only afterTextChanged does any work.
        editText.addTextChangedListener(this);
    }

    /**
     * Requests matches for content on an io thread and handles the reply on the main thread. A
     * reply with code 0 triggers a reload of the tags. A null or empty list keeps the tags visible
     * and shows the server message. Otherwise the list content is replaced. A nonzero code only
     * shows the message.
     */
    public void onCategorySearch(String content) {
        IdeaApi.getApiInterface().onCategorySearch(content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<CategorySearchEntity>(this, false) {
                    @Override
                    protected void onResult(CategorySearchEntity categorySearchEntity) {
                        dismissLoadingDialog();
                        if (categorySearchEntity.getCode() == 0) {
                            getSearchList();
                            // The null check comes before size(), so a missing list takes the same
                            // branch as an empty one.
                            if (categorySearchEntity.getData().getList() == null || categorySearchEntity.getData().getList().size() == 0) {
                                llt_seach_tag.setVisibility(View.VISIBLE);
                                recyc_sear.setVisibility(View.GONE);
                                // Concatenating with an empty string turns a null message into the
                                // text "null" instead of passing null to the alert.
                                ByAlert.alert("" + categorySearchEntity.getMsg());
                                return;
                            }
                            // Clears first so that results from an earlier search do not stay in
                            // the list, then notifies the adapter to redraw.
                            listBeanList.clear();
                            listBeanList.addAll(categorySearchEntity.getData().getList());
                            searchAdapter.notifyDataSetChanged();
                            llt_seach_tag.setVisibility(View.GONE);
                            recyc_sear.setVisibility(View.VISIBLE);
                        } else {
                            ByAlert.alert(categorySearchEntity.getMsg());
                        }
                    }
                });
    }

    /**
     * Loads the hot and history keyword lists. It is called on start, after each successful search
     * and after history has been cleared, so the tags stay in step with the server.
     */
    public void getSearchList() {
        IdeaApi.getApiInterface().onCategorySearchHistory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<SearchHistroyEntity>(this, false) {
                    @Override
                    protected void onResult(SearchHistroyEntity sear) {
                        dismissLoadingDialog();
                        if (sear.getCode() == 0) {
                            setHistory(sear.getData().getHot(), sear.getData().getHistory());
                        } else {
                            ByAlert.alert(sear.getMsg());
                        }
                    }
                });
    }

    /**
     * Both tag layouts take the same action: tapping a keyword puts it in the input and searches
     * for it.
     */
    private void setHistory(List<String> hotList, List<String> historyList) {
        flow_hotl.setFlowLayout(hotList, keyword -> {
            editText.setText(keyword);
            // Moves the cursor to the end of the inserted keyword. For "phone" it lands at
            // position 5.
            editText.setSelection(keyword.length());
            onCategorySearch(keyword);
        });
        flow_history.setFlowLayout(historyList, keyword -> {
            editText.setText(keyword);
            editText.setSelection(keyword.length());
            onCategorySearch(keyword);
        });
    }

    /**
     * Kept as a field only while the delete dialog is being built; it is recreated on each tap of
     * the delete icon.
     */
    private CustomDeleteDialog.Builder customDialog;

    @Override
    @OnClick({R.id.tv_message_cancel, R.id.iv_delete, R.id.iv_back})
    protected void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_message_cancel:
                // Emptying the input also fires afterTextChanged with length 0, which brings the
                // tags back and hides the results.
                editText.setText("");
                editText.setHint("请输入关键字搜索");
                break;
            case R.id.iv_delete:
                customDialog = new CustomDeleteDialog.Builder(SearchActivity.this);
                customDialog.setTitle("是否删除历史记录？")
                        .setOnItemClick(() -> {
                            // Runs only when the user confirms in the dialog; the tags are
                            // reloaded after the server reports success.
                            getSearchListEmpty();
                        })
                        .oncreate()
                        .show();

                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * 清空
     */
    public void getSearchListEmpty() {
        // Asks the server to clear search history. On code 0 it refetches the tag lists so that
        // the history area redraws; any other code shows the message.
        IdeaApi.getApiInterface().getSearchListEmpty()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse>(this, false) {
                    @Override
                    protected void onResult(BasicResponse basicResponse) {
                        dismissLoadingDialog();
                        if (basicResponse.getCode() == 0) {
                            getSearchList();
                        } else {
                            ByAlert.alert(basicResponse.getMsg());
                        }
                    }
                });
    }

    private void setCreateList() {
        searchAdapter = new SearchAdapter(this, listBeanList, R.layout.item_search_list);
        recyc_sear.setAdapter(searchAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyc_sear.setLayoutManager(linearLayoutManager);
        recyc_sear.addItemDecoration(new DividerItemDecoration(this));
        // Fixed size and disabled nested scrolling let the list sit inside a scrolling parent
        // without scrolling on its own.
        recyc_sear.setHasFixedSize(true);
        recyc_sear.setNestedScrollingEnabled(false);

        searchAdapter.setmItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // position indexes listBeanList, the same list the adapter shows. The target value
                // is passed as a string; a null target becomes "null".
                bundle.putString(DetailActivity.category_id, "" + listBeanList.get(position).getTarget());
                start(DetailActivity.class, bundle);
            }

            @Override
            public boolean onItemLongClick(View view, int position) {
                return false;
            }
        });
    }


    /**
     * 改变时触发
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * 改变前触发
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Only an empty input switches back to the tags. Typing text does not hide them; results
        // appear only after a search.
        if (editable.length() == 0) {
            llt_seach_tag.setVisibility(View.VISIBLE);
            recyc_sear.setVisibility(View.GONE);
        }
    }
}
