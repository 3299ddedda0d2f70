/*
 * Shows one image full-screen under a title and, when the caller allows it, offers a menu button
 * for replacing that image. Intent extras set the title, the image URL and whether the button is
 * visible. After a permission check, a popup offers the album picker or the camera. The result
 * returns through onActivityResult as a file Uri, posted on EventBus as a type 1
 * ImageEventMessage. The activity stays registered on EventBus from initData until onDestroy, and
 * when a type 2 message arrives it swaps the shown image for that message's avatar.
 */
package com.lanrazo.taozhemai.ui.activity.chat;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.lf.tempcore.tempModule.photoview.PhotoView;
import com.lf.tempcore.tempModule.takePhoto.activity.BGAPhotoPickerActivity;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.eventBus.ImageEventMessage;
import com.lanrazo.taozhemai.views.ChoosePicDialog;

import listener.ChoosePicListener;

import org.greenrobot.eventbus.EventBus;

import base.BaseActivity;

import com.lxj.xpopup.XPopup;

import stack.AppConstants;

import utils.CommonUtils;
import utils.ImageLoader;

import camera.CameraFileHelper;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class SingleImagePreviewActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.iv_right)
    public ImageView iv_right;
    @BindView(R.id.pv_pic)
    public PhotoView pvPic;
    /**
     * Comes from the "content" extra in initParams and is shown by initView.
     */
    public String contentTitle;
    /**
     * Comes from the "isDeal" extra, or false when that extra is absent; it decides whether
     * iv_right is visible.
     */
    public boolean showMoreButton;
    /**
     * URL of the image on screen; each type 2 ImageEventMessage replaces it.
     */
    public String avatarUrl;
    /**
     * Built in initData over the image cache directory. Both result branches use it: the album
     * branch for the compressed file name, the camera branch for the output file. It must be set
     * before a result arrives.
     */
    public CameraFileHelper imageFileHelper;

    @Override
    public void initData() {
        // The unregister in onDestroy balances this call; without it onEvent would never run.
        EventBus.getDefault().register(this);
        ImageLoader.setImg(avatarUrl, pvPic);
        File takePhotoDir = new File(AppConstants.SDCARD_CACHE_PATH_IMG);
        imageFileHelper = new CameraFileHelper(takePhotoDir);
    }

    @Override
    public void initView() {
        iv_right.setVisibility(showMoreButton ? View.VISIBLE : View.GONE);
        iv_right.setImageResource(R.drawable.ic_more_dot);
        tv_title.setText(contentTitle);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initParams(Bundle bundle) {
        setContentView(R.layout.a_single_image_preview);
        // Extras are only copied into fields here; initData and initView use them later.
        contentTitle = getIntent().getStringExtra("content");
        String img = getIntent().getStringExtra("avatarUrl");
        showMoreButton = getIntent().getBooleanExtra("isDeal", false);
        avatarUrl = img;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick is ignored, so nothing is posted.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
                //相册
                if (data == null) {
                    return;
                }
                // The picker is built with a max choose count of 1, so only the first path is
                // read. A null or empty selection posts nothing.
                if (CommonUtils.isListNotEmpty(BGAPhotoPickerActivity.getSelectedPhotos(data))) {
                    //说明调取的是相册
                    String s = BGAPhotoPickerActivity.getSelectedPhotos(data).get(0);
                    String nameF = imageFileHelper.getCompressName();
                    // big2Small rewrites the picked file into the image cache directory under the
                    // helper's generated name. The path it returns is posted, not the original.
                    String path = CameraFileHelper.big2Small(s, AppConstants.SDCARD_CACHE_PATH_IMG, nameF, 720, 1280);
                    ImageEventMessage imageEventMessage = new ImageEventMessage();
                    imageEventMessage.setType(1);
                    imageEventMessage.setUrl(Uri.fromFile(new File(path)));
                    EventBus.getDefault().post(imageEventMessage);

                }
            } else if (requestCode == REQUEST_CODE_TAKE_PHOTO) {
                //相机
                ImageEventMessage imageEventMessage = new ImageEventMessage();
                // The camera branch posts a Uri for the helper's camera file path, without the
                // album branch's big2Small step.
                imageEventMessage.setType(1);
                imageEventMessage.setUrl(CameraFileHelper.createFileUri(new File(imageFileHelper.getCameraFilePath())));
                EventBus.getDefault().post(imageEventMessage);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering keeps the bus from holding a destroyed activity.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Runs on the main thread, so the PhotoView can be updated directly. Only type 2 is acted on;
     * the type 1 messages this activity posts also arrive here and are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImageEventMessage imageEventMessage) {
        if (imageEventMessage.getType() == 2) {
            String avatar = imageEventMessage.getAvatar();
            avatarUrl = avatar;
            ImageLoader.setImg(avatar, pvPic);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @OnClick({R.id.iv_right, R.id.ll_back})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_right:
                //更换图片
                if (EasyPermissions.hasPermissions(SingleImagePreviewActivity.this, AppConstants.SCAN_PERMISSION_LIST)) {
                    showChoosePicDialog();
                } else {
                    EasyPermissions.requestPermissions(SingleImagePreviewActivity.this, getString(R.string.rationale_camera),
                            REQUEST_PERMISSION_CAMERA, AppConstants.FILE_PERMISSION_LIST);
                }
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only a permanent denial opens the settings dialog. A plain denial does nothing, and the
        // next tap on iv_right asks again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Opens the chooser whatever the requestCode, since this activity makes only one kind of
        // permission request.
        showChoosePicDialog();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions turns the raw result into a call to onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, SingleImagePreviewActivity.this);
    }

    /**
     * These request codes are matched in onActivityResult and the permission callbacks; they only
     * need to differ from one another.
     */
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 87;
    private static final int REQUEST_CODE_TAKE_PHOTO = 86;
    private static final int REQUEST_PERMISSION_CAMERA = 1002;

    /**
     * Shows the album/camera chooser through XPopup as a custom popup that dismisses itself and
     * does not open the soft keyboard. Each choice starts an activity for result, and
     * onActivityResult handles what comes back.
     */
    public final void showChoosePicDialog() {
        ChoosePicDialog choosePicDialog = new ChoosePicDialog(SingleImagePreviewActivity.this, new ChoosePicListener() {
            @Override
            public void onChoosePicClick() {
                Intent takePhotoIntent = new BGAPhotoPickerActivity.IntentBuilder(SingleImagePreviewActivity.this)
                        .maxChooseCount(1)
                        .selectedPhotos(null)
                        .pauseOnScroll(false)
                        .build();
                startActivityForResult(takePhotoIntent, REQUEST_CODE_CHOOSE_PHOTO);
            }

            @Override
            public void onTakePicClick() {
                try {
                    // getTakePhotoIntent declares IOException; when it fails, a toast is shown and
                    // no activity starts.
                    startActivityForResult(imageFileHelper.getTakePhotoIntent(), REQUEST_CODE_TAKE_PHOTO);
                } catch (IOException e) {
                    showToastFor(getString(R.string.bga_pp_not_support_take_photo));
                }
            }
        });
        new XPopup.Builder(SingleImagePreviewActivity.this)
                .autoOpenSoftInput(false)
                .isViewMode(true)
                .autoDismiss(true)
                .asCustom(choosePicDialog)
                .show();
    }
}
