/*
 * Shows a PDF fetched from a URL. When it is launched with a non-empty "url" extra and
 * "isOpenFile" true, it checks location and storage permissions through PermissionTool. It then
 * downloads the file into DOWNLOAD_PATH and renders the saved copy in a PDFView scaled to the
 * view's width. If either extra is missing, nothing loads. A refused permission or a failed
 * download only shows an alert.
 */
package com.obnovan.ui.activity.demand;

import android.Manifest;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.github.barteksc.pdfviewer.PDFView;
import com.obnovan.R;
import com.obnovan.base.BaseActivity;
import com.obnovan.toast.ByAlert;
import com.obnovan.utils.DownloadUtil;
import com.obnovan.utils.PermissionTool;
import com.obnovan.utils.SystemBarHelper;

import java.io.File;

public class CommonWebViewActivity extends BaseActivity {
  @BindView(R.id.pdfView)
  PDFView pdfView;
  @BindView(R.id.pageTv1)
  TextView pageTv1;
  @BindView(R.id.toolbar)
  Toolbar mToolbar;
  @BindView(R.id.tv_title_name)
  TextView mTitleName;

  /**
   * Set only by onPageChange; it is still 0 when the load callback writes the first counter text.
   */
  private int currentPage;
  private boolean isOpenFile;
  private String url;

  @Override
  protected int getLayoutId() {
    return R.layout.act_common_webview;
  }

  @Override
  protected void init(@Nullable Bundle savedInstanceState) {
    mToolbar.setTitle("");
    setSupportActionBar(mToolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    SystemBarHelper.immersiveStatusBar(this);
    SystemBarHelper.setHeightAndPadding(this, mToolbar);
    url = getIntent().getStringExtra("url");
    mTitleName.setText("PDF查看器");
    isOpenFile = getIntent().getBooleanExtra("isOpenFile", false);
    // The page counter is hidden here, and the load and page callbacks only change its text.
    pageTv1.setVisibility(View.GONE);

    // Both conditions must hold, otherwise no download or rendering takes place.
    if (!TextUtils.isEmpty(url) && isOpenFile)
    {
      Permission(url);
    }
  }

  /**
   * All three permissions are checked together in a single PermissionTool call.
   */
  static final String[] PERMISSIONS = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
          Manifest.permission.WRITE_EXTERNAL_STORAGE};
  private void Permission(final String fiNameUrl)
  {
    //权限检查
    PermissionTool.getInstance().chekPermissions(this, PERMISSIONS, new PermissionTool.IPermissionsResult() {
      @Override
      public void passPermissons() {
        // The file is saved under DOWNLOAD_PATH. Progress does nothing, a failure says so,
        // and only a successful download opens anything.
        DownloadUtil.getInstance().download(fiNameUrl,DOWNLOAD_PATH,
            new DownloadUtil.OnDownloadListener() {

              @Override
              public void onDownloadSuccess(String path) {
                openFile(path);
              }

              @Override
              public void onDownloading(int progress) {
                // 下载中
              }

              @Override
              public void onDownloadFailed() {
                // 下载失败
                ByAlert.alert("下载失败");
              }
            });

      }

      @Override
      public void forbitPermissons() {
        ByAlert.alert("获取权限失败！");
      }
    });
  }
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Passes the system's permission answer to PermissionTool as well as to the base class.
    PermissionTool.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finish();
    }
    return super.onOptionsItemSelected(item);
  }
  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);

  }

  @Override
  protected void onViewClicked(View view) {

  }

  /**
   * Resolved once, when the class loads, as a folder under the external storage root.
   */
  private static final String DOWNLOAD_PATH = Environment.getExternalStorageDirectory() + "/ZQB";

  /**
   * A path that does not exist shows a toast and returns before PDFView is touched.
   */
  private void openFile(String url) {
    File file = new File(url);
    if (!file.exists()) {
      Toast.makeText(this, "文件不存在", Toast.LENGTH_LONG).show();
      return;
    }

    pdfView.fromFile(new File(url))
        .defaultPage(0)//设置默认显示第1页
        .enableSwipe(true)//是否允许翻页，默认是允许翻
        .enableAnnotationRendering(false)//不在每页上绘制注释
        .password(null)//设置密码
        .scrollHandle(null)//设置滚动控制手柄
        .enableAntialiasing(true)//在屏幕上呈现pdf页面以提高图像的清晰度
        .onLoad(nbPages -> {
          //加载完成回调
          float optimalPageWidth = pdfView.getOptimalPageWidth();
          // Zoom is the view width divided by the page's optimal width. A 1080-pixel view and a
          // page whose optimal width is 900 give 1080/900 = 1.2, so the page fills the width, and
          // loadPages then renders at that zoom.
          float width = pdfView.getWidth();
          pdfView.zoomTo(width/optimalPageWidth);
          //将视图加载到当前缩放
          pdfView.loadPages();
          pageTv1.setText(currentPage + "/" + nbPages);
        })
        .onPageChange((page, pageCount) -> {
          //每翻页一次触发一次此回调
          currentPage = page;
          // The page value is stored for later use and shown as given by the library, followed by
          // the total count.
          pageTv1.setText((page) + "/" + pageCount);

        }).load();
  }

  @Override
  public void finish() {
    super.finish();
  }
}
