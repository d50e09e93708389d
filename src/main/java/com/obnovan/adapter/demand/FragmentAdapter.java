/*
 * Supplies the pager with one MyDemandFragment per title, passing the page index as its argument
 * string. The titles array gives both the page count and the tab labels.
 */
package com.obnovan.adapter.demand;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;

import com.obnovan.ui.fragment.demand.MyDemandFragment;

public class FragmentAdapter extends FragmentStatePagerAdapter {

    private String[] title;
    private String type;

    public FragmentAdapter(FragmentManager fm, String[] title) {
        super(fm);
        this.title = title;
    }

    @Override
    public Fragment getItem(int position) {
        // Builds a new fragment on each call, because the state adapter may destroy off-screen
        // pages and ask again. Page 2 receives "2".
        MyDemandFragment myDemandFragment = MyDemandFragment.newInstance("" + position);
        Log.d("orderType", "" + type);
        return myDemandFragment;
    }

    @Override
    public int getCount() {
        return title.length;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return title[position];
    }

}
