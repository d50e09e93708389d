/*
 * Shows a web page inside the app. init takes the toolbar title from the "title" extra. It then
 * builds a WebView in code, adds it full-size to the layout's container and loads the "url" extra
 * if one is present. The chrome client drives the progress bar. Back steps through the page
 * history before leaving the screen, and onDestroy detaches and destroys the WebView.
 */
package com.obnovan.ui.activity.webview;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.obnovan.R;
import com.obnovan.base.BaseActivity;
import com.obnovan.utils.SystemBarHelper;

/**
 * 网页页面: shows the "url" extra in a WebView under the "title" extra.
 */
public class WebActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title_name)
    TextView mTitleName;
    @BindView(R.id.webView)
    ViewGroup mViewParent;
    @BindView(R.id.progressBar1)
    ProgressBar mPageLoadingProgressBar;
    /**
     * Created in init and owned by this activity. onDestroy removes it from mViewParent before
     * destroying it.
     */
    private WebView mWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        // Missing extras or a missing title give an empty title.
        mTitleName.setText(extras == null ? "" : extras.getString("title", ""));
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        SystemBarHelper.immersiveStatusBar(this);
        SystemBarHelper.setHeightAndPadding(this, mToolbar);

        mWebView = new WebView(this);
        mViewParent.addView(mWebView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Scripts and DOM storage are both enabled for pages that need them.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // Links open inside this WebView instead of an outside browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mPageLoadingProgressBar.setProgress(newProgress);
                // The bar hides at 100 and shows again when a later load reports less than 100.
                mPageLoadingProgressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        // With no "url" extra the WebView stays blank.
        if (extras != null && extras.getString("url") != null) {
            mWebView.loadUrl(extras.getString("url"));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // After following two links, the first two back presses return through the pages and the
        // third closes the activity.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The view is detached from its parent before destroy is called on it.
            mViewParent.removeView(mWebView);
            mWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onViewClicked(View view) {
    }
}
