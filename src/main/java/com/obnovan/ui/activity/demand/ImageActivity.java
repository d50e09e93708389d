/*
 * Full-screen viewer for one attachment image. The URL comes from the launching intent,
 * Imageloader draws the image into a PhotoView, and enable() turns on its zoom gestures. The up
 * arrow closes the screen, and the click hook that BaseActivity requires does nothing here.
 */
package com.obnovan.ui.activity.demand;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bm.library.PhotoView;
import com.obnovan.R;
import com.obnovan.base.BaseActivity;
import com.obnovan.utils.Imageloader;
import com.obnovan.utils.SystemBarHelper;

public class ImageActivity extends BaseActivity {

    @BindView(R.id.tv_title_name)
    TextView mTitleName;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.photoview)
    PhotoView photoview;
    private String url_img;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        mTitleName.setText("附件图片");
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        SystemBarHelper.immersiveStatusBar(this);
        SystemBarHelper.setHeightAndPadding(this, mToolbar);
        // The intent must carry extras, or this line throws. If the "url" key is missing, url_img
        // is null and that null is handed on to Imageloader.
        url_img = getIntent().getExtras().getString("url");
        Imageloader.setImageUrl(url_img,photoview);
        // PhotoView's pinch-zoom and drag stay off until enable() is called.
        photoview.enable();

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
}
