/*
 * Lets the user choose a chat background from the camera or the photo album, preview it and save
 * it. initContent reads the target chat id and type from the intent. initViews shows only the two
 * source choices. onActivityResult stores the chosen path in picPath and swaps the layout to the
 * preview with a confirm button. Confirming writes picPath through RealmStore, picking the update
 * by chat type, then posts a ChangeNameEventMessage and closes. Both sources need the permissions
 * in FILE_PERMISSION_LIST, which are requested through EasyPermissions.
 */
package com.lanrazo.taozhemai.ui.activity.chat;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import utils.CommonUtils;

import stack.AppConstants;

import com.lf.tempcore.tempModule.takePhoto.activity.BGAPhotoPickerActivity;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.eventBus.ChangeNameEventMessage;

import base.BaseActivity;
import org.greenrobot.eventbus.EventBus;
import db.RealmStore;
import camera.CameraFileHelper;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;


public class SetChatBgActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.btn_right)
    public Button btnRight;
    @BindView(R.id.iv_pic)
    public ImageView ivPic;
    @BindView(R.id.ll_camera)
    public LinearLayout llCamera;
    @BindView(R.id.ll_photo)
    public LinearLayout llPhoto;


    public String chatId;
    /**
     * Read from the "type" extra, default 0, and chooses the store update on confirm; a value
     * other than 0, 1 or 2 stores nothing but still posts the event.
     */
    public int chatType;
    /**
     * Empty until onActivityResult gets a photo; the confirm branch refuses to proceed while it is
     * empty.
     */
    public String picPath;
    public CameraFileHelper cameraFileHelper;


    @OnClick({R.id.ll_back, R.id.btn_right, R.id.ll_camera, R.id.ll_photo})
    public void OnViewClicked(View view) {
        if (view.getId() == R.id.ll_back) {
            finish();
        } else if (view.getId() == R.id.btn_right) {
            // Without a chosen picture nothing is stored and the screen stays open.
            if (CommonUtils.isEmpty(picPath)) {
                showToast("\u8bbe\u7f6e\u80cc\u666f\u56fe\u7247\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5\u3002");
                return;
            }
            RealmStore store = new RealmStore();
            if (chatType == 0) {
                store.updateFriendChatBg(chatId, picPath);
            } else if (chatType == 1) {
                store.updateGroupChatBg(chatId, picPath);
            } else if (chatType == 2) {
                store.updateChatBg(picPath);
            }

            // Type 6 with the picture path in the avatar URL field is posted only after the store
            // update.
            ChangeNameEventMessage data = new ChangeNameEventMessage();
            data.setType(6);
            data.setAvatarUrl(picPath);
            EventBus.getDefault().post(data);

            showToast(getString(R.string.set_success));
            finish();
        } else if (view.getId() == R.id.ll_camera) {
            String[] perms = AppConstants.FILE_PERMISSION_LIST;
            // onPermissionsGranted is empty, so after granting the user must tap again to start
            // the camera.
            if (EasyPermissions.hasPermissions(this, perms)) {
                try {
                    // Building the capture intent may throw IOException, which only shows a
                    // not-supported toast.
                    startActivityForResult(cameraFileHelper.getTakePhotoIntent(), 86);
                } catch (IOException e) {
                    showToast(getString(R.string.bga_pp_not_support_take_photo));
                }
            } else {
                EasyPermissions.requestPermissions(this, getString(R.string.rationale_camera),
                        1002, perms);
            }
        } else if (view.getId() == R.id.ll_photo) {
            String[] perms = AppConstants.FILE_PERMISSION_LIST;
            if (EasyPermissions.hasPermissions(this, perms)) {
                // The picker allows one photo with none preselected; its result arrives under
                // request 87.
                startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(this)
                        .maxChooseCount(1)
                        .selectedPhotos(null)
                        .pauseOnScroll(false)
                        .build(), 87);
            } else {
                EasyPermissions.requestPermissions(this, getString(R.string.rationale_camera),
                        1003, perms);
            }
        }
    }

    @Override
    public void initViews() {
        // The start state shows the source choices and hides the preview and confirm button; a
        // successful result flips all four.
        btnRight.setVisibility(View.GONE);
        ivPic.setVisibility(View.GONE);
        llCamera.setVisibility(View.VISIBLE);
        llPhoto.setVisibility(View.VISIBLE);
        
        // 实例化拍照后图片要保存的文件
        File takePhotoDir = new File(AppConstants.SDCARD_CACHE_PATH_IMG);
        // Must exist before an ll_camera tap and before a camera result, since both call into it.
        cameraFileHelper = new CameraFileHelper(takePhotoDir);
    }

    @Override
    public void initTitle() {
        tvTitle.setText(getString(R.string.chat_bg));
        btnRight.setText(getString(R.string.use));
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        setContentView(R.layout.a_set_chat_bg);

        // May be null when the caller passed no "id" extra.
        chatId = getIntent().getStringExtra("id");
        chatType = getIntent().getIntExtra("type", 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 87: picked from the album, 86: taken with the camera
        if (requestCode == 87) {
            // An album result is taken regardless of resultCode; a null intent or an empty
            // selection leaves the screen unchanged, and only the first selected path is used.
            if (data == null) {
                return;
            }
            if (CommonUtils.isListNotEmpty(BGAPhotoPickerActivity.getSelectedPhotos(data))) {
                picPath = BGAPhotoPickerActivity.getSelectedPhotos(data).get(0);
                btnRight.setVisibility(View.VISIBLE);
                ivPic.setVisibility(View.VISIBLE);
                llCamera.setVisibility(View.GONE);
                llPhoto.setVisibility(View.GONE);
                // decodeFile returns null for an unreadable file, and the preview is then left
                // blank.
                Bitmap bitmap = BitmapFactory.decodeFile(picPath);
                ivPic.setImageBitmap(bitmap);
            }
        } else if (requestCode == 86 && resultCode == RESULT_OK) {
            picPath = cameraFileHelper.getCameraFilePath();
            btnRight.setVisibility(View.VISIBLE);
            ivPic.setVisibility(View.VISIBLE);
            llCamera.setVisibility(View.GONE);
            llPhoto.setVisibility(View.GONE);
            Bitmap bitmap = BitmapFactory.decodeFile(picPath);
            ivPic.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Empty subscriber that lets the register call in initContent succeed.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(ChangeNameEventMessage data) {
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only a permanent denial opens the app settings dialog; any other denial does nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwarding the result lets EasyPermissions call back onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
