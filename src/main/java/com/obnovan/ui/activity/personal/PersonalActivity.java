/*
 * Profile screen: on start it fetches the user's profile to fill the nickname field and the
 * avatar. Tapping the avatar opens the system image picker; the chosen image is copied to a cache
 * file, encoded by ImageBitMapUtils, previewed and uploaded. Saving sends a trimmed, non-empty
 * nickname as JSON. After either update succeeds, the value returned by the server is written to
 * preferences and a bus message is posted.
 */
package com.obnovan.ui.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnovan.R;
import com.obnovan.api.DefaultObserver;
import com.obnovan.api.IdeaApi;
import com.obnovan.app.App;
import com.obnovan.base.BaseActivity;
import com.obnovan.entity.RxBusEntity;
import com.obnovan.entity.UpdateNickNameEntity;
import com.obnovan.entity.UploadAvatarentity;
import com.obnovan.entity.UserInfoDemandEntity;
import com.obnovan.toast.ByAlert;
import com.obnovan.utils.FileInPutstemUtil;
import com.obnovan.utils.ImageBitMapUtils;
import com.obnovan.utils.Imageloader;
import com.obnovan.utils.JsonUtils;
import com.obnovan.utils.RxBus;
import com.obnovan.utils.SPUtils;
import com.obnovan.utils.SystemBarHelper;
import com.obnovan.utils.TextIsEmpty;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 个人资料: shows avatar and nickname; saves a new nickname and uploads a picked avatar.
 */
public class PersonalActivity extends BaseActivity {
    /**
     * Request code that ties the picker result back to onActivityResult.
     */
    private static final int REQUEST_PICK = 1;

    @BindView(R.id.tv_title_name)
    TextView mTitleName;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.iv_header)
    ImageView iv_header;
    @BindView(R.id.edi_nickname)
    EditText edi_nickname;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        mTitleName.setText("个人资料");
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        SystemBarHelper.immersiveStatusBar(this);
        SystemBarHelper.setHeightAndPadding(this, mToolbar);
        getUserInfo();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Taps on both ids reach this method through the binding's click listeners.
     */
    @OnClick({R.id.iv_header, R.id.tv_save_name})
    @Override
    protected void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_header:
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_PICK);
                break;
            case R.id.tv_save_name:
                // Because of the trim, a name made only of spaces counts as empty and is rejected.
                String name = edi_nickname.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ByAlert.alert("请输入昵称");
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("nickname", name);
                onUpdateNickName(map);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, a cancelled pick or a result without a URI is ignored.
        if (requestCode != REQUEST_PICK || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // ImageBitMapUtils works on file paths, so the picked image is copied into the cache first.
        File file = new File(getCacheDir(), "avatar.jpg");
        // The same file name is overwritten on every pick, and try-with-resources closes the
        // output stream even when reading fails.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(FileInPutstemUtil.readStream(getContentResolver().openInputStream(data.getData())));
        } catch (Exception e) {
            ByAlert.alert("图片读取失败");
            return;
        }
        String avatar = ImageBitMapUtils.bitmapToString(file.getPath());
        // A null encoding is treated as an unreadable image, and the upload is abandoned.
        if (avatar == null) {
            ByAlert.alert("图片读取失败");
            return;
        }
        // The preview comes from the local file before the upload finishes, so it shows even if
        // the server later rejects the avatar.
        iv_header.setImageBitmap(ImageBitMapUtils.getSmallBitmap(file.getPath()));
        Map<String, String> map = new HashMap<>();
        map.put("avatar", avatar);
        // The dialog is shown here and dismissed first thing in onResult.
        showLoadingDialog("正在上传头像");
        IdeaApi.getApiInterface().UploadAvatar(JsonUtils.mapToJson(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<UploadAvatarentity>(this, false) {
                    @Override
                    protected void onResult(UploadAvatarentity entity) {
                        dismissLoadingDialog();
                        if (entity.getCode() != 0) {
                            ByAlert.alert(entity.getMsg() + "");
                            return;
                        }
                        // The URL returned by the server, not the local path, is saved under the
                        // Avatar key, and only then is the avatar message posted.
                        SPUtils.put(App.getInstance(), null, "Avatar", TextIsEmpty.isString(entity.getData().getAvatar()));
                        RxBus.getInstance().post(new RxBusEntity<>("avatar"));
                        ByAlert.alert("头像修改成功");
                    }
                });
    }

    private void onUpdateNickName(Map<String, String> map) {
        // The request runs on the io scheduler and returns on the main thread; the name is saved
        // locally only after the server replies with code 0.
        IdeaApi.getApiInterface().OnUpdateNickName(JsonUtils.mapToJson(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<UpdateNickNameEntity>(this, true) {
                    @Override
                    protected void onResult(UpdateNickNameEntity entity) {
                        dismissLoadingDialog();
                        if (entity.getCode() != 0) {
                            ByAlert.alert(entity.getMsg() + "");
                            return;
                        }
                        // Saves the nickname from the reply rather than the typed text, then posts
                        // userName.
                        SPUtils.put(App.getInstance(), null, "nickname", TextIsEmpty.isString(entity.getData().getNickname()));
                        RxBus.getInstance().post(new RxBusEntity<>("userName"));
                        ByAlert.alert("昵称修改成功");
                    }
                });
    }

    // Fills the views from the same user/info call MeFragment uses.
    private void getUserInfo() {
        IdeaApi.getApiInterface().getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<UserInfoDemandEntity>(this, true) {
                    @Override
                    protected void onResult(UserInfoDemandEntity entity) {
                        dismissLoadingDialog();
                        // On a non-zero code the views keep what the layout shows, and no message
                        // is displayed.
                        if (entity.getCode() == 0) {
                            edi_nickname.setText(TextIsEmpty.isString(entity.getData().getNickname()));
                            Imageloader.setImageUrl(TextIsEmpty.isString(entity.getData().getPhoto()), iv_header);
                        }
                    }
                });
    }
}
