/*
 * Shows the user's demand lists as swipeable pages under a three-tab strip. The starting tab comes
 * from the intent's "index" extra. getDemandTitle builds the page adapter from the tab titles and
 * links tabs and pages both ways, so tapping a tab turns the page and swiping a page moves the tab
 * highlight. The page-change callbacks and the click hook implemented here are empty.
 */
package com.obnovan.ui.activity.demand;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.obnovan.R;
import com.obnovan.adapter.demand.FragmentAdapter;
import com.obnovan.base.BaseActivity;
import com.obnovan.utils.SystemBarHelper;

public class MyDemandActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener {

    @BindView(R.id.tv_title_name)
    TextView mTitleName;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Tab labels for positions 0 to 2, in display order; they are handed to FragmentAdapter.
     */
    private String[] title = new String[]{"全部", "未响应", "已响应"};
    private FragmentAdapter fragmnetpageradapter;
    private int currIndex;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_demand;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        mTitleName.setText("我的需求");
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        SystemBarHelper.immersiveStatusBar(this);
        SystemBarHelper.setHeightAndPadding(this, mToolbar);
        // Defaults to 0 when the extra is absent. For example, index 2 opens on the third tab
        // "已响应".
        currIndex = getIntent().getIntExtra("index", 0);
        getDemandTitle(currIndex);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onViewClicked(View view) {

    }

    public void getDemandTitle(int index) {
        fragmnetpageradapter = new FragmentAdapter(getSupportFragmentManager(), title);
        viewpager.setAdapter(fragmnetpageradapter);
        //设置当前显示的标签页
        viewpager.setCurrentItem(index);
        // The current page is set before setupWithViewPager, so the tab strip starts on the page
        // already chosen instead of the first one.
        tablayout.setupWithViewPager(viewpager);
        tablayout.setTabTextColors(getResources().getColor(R.color.gray), getResources().getColor(R.color.text_red));
        //设置选中标签的下划线
        tablayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.text_red));
        // This height is in pixels, not dp.
        tablayout.setSelectedTabIndicatorHeight(3);
        viewpager.addOnPageChangeListener(this);
        viewpager.setOffscreenPageLimit(0);
        // Moves the tab highlight while pages are being swiped.
        viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tablayout));
        // Tab taps are handled in onTabSelected.
        tablayout.addOnTabSelectedListener(this);

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Scrolls the pager to the selected tab's position, animating the change.
        viewpager.setCurrentItem(tablayout.getSelectedTabPosition(), true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
