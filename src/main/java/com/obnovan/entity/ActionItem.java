package com.obnovan.entity;

/** One row of the home popup menu: a title and a drawable resource id. */
public class ActionItem {
    private String mTitle;
    private int mDrawable;

    public String getmTitle() { return mTitle; }
    public void setmTitle(String mTitle) { this.mTitle = mTitle; }
    public int getmDrawable() { return mDrawable; }
    public void setmDrawable(int mDrawable) { this.mDrawable = mDrawable; }
}
