/*
 * Shows the signed-in user's profile and lets the user replace the avatar. initData requests
 * temporary OSS credentials through the presenter, and onGetSTSInfo stores them and builds the OSS
 * client. The avatar row checks file permissions and then opens a dialog that offers the photo
 * picker (request 87) or the camera (request 86). onActivityResult turns the chosen image into a
 * Uri and passes it to uploadAvatar, which puts the file into OSS and asks the presenter to save
 * the new URL; onChangeUserInfo then updates the UI, preferences and the local database. Edits
 * made on other screens arrive as UserInfoMessage events, and infoChanged decides the result code
 * sent back when the screen closes.
 */
package com.lanrazo.taozhemai.ui.activity.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import chat.OssUtils;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempModule.takePhoto.activity.BGAPhotoPickerActivity;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.UpdateFileBean;
import com.lanrazo.taozhemai.model.eventBus.ChangeInfoMessage;
import com.lanrazo.taozhemai.model.eventBus.UserInfoMessage;
import com.lanrazo.taozhemai.ui.activity.wallet.PayPasswordActivity;
import com.lanrazo.taozhemai.views.ChoosePicDialog;

import app.view.UserInfoEditView;

import listener.ChoosePicListener;

import db.RealmStore;

import org.greenrobot.eventbus.EventBus;

import base.BaseActivity;

import com.lxj.xpopup.XPopup;

import presenter.UserInfoPresenter2;

import session.UserPreferences;

import stack.AppConstants;

import utils.CommonUtils;
import utils.ImageLoader;
import utils.TimeUtils;

import camera.CameraFileHelper;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class UserInfoActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {


    @BindView(R.id.tv_title)
    public TextView tv_title;

    /**
     * Prefix formatted from a string resource and the user's alias; uploadAvatar builds each
     * object key from it.
     */
    public String avatarUrl;

    @BindView(R.id.iv_avatar)
    public ImageView ivAvatar;

    /**
     * Created in initData. It supplies the camera intent, the camera file path and the name for
     * compressed files, so the same instance must live from taking the photo until its result
     * arrives.
     */
    public CameraFileHelper imageHelper;
    public UserInfoPresenter2 presenter;

    //oss
    public OSS oss;
    //oss密钥
    public String ossKey;
    /**
     * These fields stay null until onGetSTSInfo receives a success response; uploadAvatar checks
     * oss and ossBucketName to tell whether that has happened.
     */
    public String ossSecret;
    public String ossToken;
    public String ossExpiration;
    public String ossBucketName;
    public String ossEndPoint;

    @BindView(R.id.tv_nickname)
    public TextView tvNickname;

    @BindView(R.id.tv_associateWechat)
    public TextView tvAssociateWechat;

    public final int requestCode=10002;

    /**
     * Set just before changeUserInfo is called, and read back in onChangeUserInfo when the
     * response arrives.
     */
    public String uploadedAvatarUrl;

    @BindView(R.id.tv_payPassword)
    public TextView tvSetPayPassword;

    /**
     * 个人信息是否更改
     */
    public boolean infoChanged;

    /**
     * presenter is dereferenced here, so initPresenter must already have run. The credential
     * request passes null for the uri and file type, and its result is handled in onGetSTSInfo.
     */
    @Override
    public void initData() {
        avatarUrl = getString(R.string.AVATAR_PIC_URL,UserPreferences.getAlias());
        //临时保存文件夹
        File file = new File(AppConstants.SDCARD_CACHE_PATH_IMG);
        //初始化拍照类
        imageHelper = new CameraFileHelper(file);

        // The label comes from the cached preference; onEvent type 2 changes it later without a
        // reload.
        tvAssociateWechat.setText(getString(UserPreferences.getHaveWechat() ? R.string.is_bind : R.string.unbind));

        //获取sts
        presenter.getSTSInfo(UserPreferences.getAlias(),UserPreferences.getToken(),null,null);
    }

    /**
     * Fills every row from cached UserPreferences only, with no network call.
     */
    @Override
    public void initView() {
        tv_title.setText(getString(R.string.user_info));
        ImageLoader.setCircleHeadImg(UserPreferences.getAvatar(),ivAvatar);

        tvNickname.setText(UserPreferences.getNickName());

        if (UserPreferences.getIsHavePayPassword()){
            tvSetPayPassword.setText(getString(R.string.group_notice_is_set));
        }else {
            tvSetPayPassword.setText(getString(R.string.group_notice_no_set));
        }
    }

    @Override
    public void setLayout(Bundle savedInstanceState) {
        // Registered before the layout is set and unregistered in onDestroy. EventBus throws if
        // the same subscriber registers twice, so this must run once per instance.
        EventBus.getDefault().register(this);
        setContentView(R.layout.a_user_info);
    }

    /**
     * Of the progress, toast and error callbacks, only dismissPro does anything, so presenter
     * errors produce no message on this screen.
     */
    @Override
    public void initPresenter() {
        UserInfoEditView view=new UserInfoEditView(){
            @Override
            public void onChangeUserInfo(TempResponse response) {
                // Code 0 means success; any other code shows the server's message, and the avatar,
                // preferences and infoChanged stay unchanged.
                if (response.getCode() == 0) {

                    ImageLoader.setCircleHeadImg(uploadedAvatarUrl,ivAvatar);

                    // Saved so that initView shows the new avatar on later visits.
                    UserPreferences.saveAvatar(uploadedAvatarUrl);

                    infoChanged=true;

                    //修改头像后发送信息
                    ChangeInfoMessage eventMessage = new ChangeInfoMessage();
                    eventMessage.setType(1);
                    // Posts a type 1 change to subscribers elsewhere. The local chat database is
                    // then updated for this user's alias.
                    EventBus.getDefault().post(eventMessage);

                    //保存到本地db
                    new RealmStore().updateChatAvatarById(UserPreferences.getAlias(), uploadedAvatarUrl);
                }else {
                    showToast(response.getMsg());
                }
            }

            @Override
            public void onGetSTSInfo(UpdateFileBean bean, Uri uri, String fileType) {
                // On a non-zero code nothing is stored and oss stays null, so the next upload
                // fails and requests credentials again.
                if (bean.getCode() == 0) {

                    //阿里云OSS
                    ossKey = bean.getData().getKey();
                    ossSecret = bean.getData().getSecret();
                    ossToken = bean.getData().getToken();
                    ossExpiration = bean.getData().getExpiration();
                    ossBucketName = bean.getData().getBucketName();
                    ossEndPoint = bean.getData().getEndPoint();

                    // Built from the temporary key, secret and token; the bucket name is kept
                    // separately for the put request.
                    oss = OssUtils.initOSS(getApplicationContext(),ossKey,ossSecret,ossToken,ossEndPoint);
                }
            }

            @Override
            public TempNetType checkNetWork() {
                return null;
            }

            @Override
            public void toast(String msg) {}

            @Override
            public void setTitle(String title) {}

            @Override
            public void showPro() {}

            @Override
            public void dismissPro() {
                // Closes the progress dialog that onActivityResult opened before the upload.
                dismissProgressDialog();
            }

            @Override
            public void showConnectionError() {}

            @Override
            public void onError(TempErrorCode errorCode, String errorMsg) {}
        };

        // Every presenter callback goes to the anonymous view above.
        presenter = new UserInfoPresenter2(view);
    }

    @OnClick({R.id.ll_back,R.id.ll_avatar,R.id.ll_qrcode,R.id.ll_associateWechat,R.id.ll_nickname,R.id.ll_setPassword,R.id.ll_setPayPassword})
    public void OnViewClicked(View view){
        switch (view.getId()){
            case R.id.ll_back:
                // Like the hardware back key, the back row returns RESULT_OK only when
                // infoChanged is set.
                setResult(infoChanged ? RESULT_OK : RESULT_CANCELED);
                finish();
                break;
            case R.id.ll_avatar:
                // If all permissions are granted, the dialog opens at once. Otherwise the request
                // uses code 1002, and a later grant reaches onPermissionsGranted through
                // onRequestPermissionsResult.
                String[] perms = AppConstants.FILE_PERMISSION_LIST;
                if (EasyPermissions.hasPermissions(this, perms)) {
                    showAvatarChoiceDialog();
                } else {
                    EasyPermissions.requestPermissions(this, getString(R.string.rationale_camera), 1002, perms);
                }
                break;
            case R.id.ll_qrcode:
                startActivity(new Intent(this,UserQRCodeActivity.class));
                break;
            case R.id.ll_nickname:
                Intent intent=new Intent(this,ChangeNickNameActivity.class);
                // The current nickname is passed as the "nickName" extra. The new value returns
                // later as a type 1 UserInfoMessage, not as an activity result.
                intent.putExtra("nickName",UserPreferences.getNickName());
                startActivity(intent);
                break;

            case R.id.ll_associateWechat:
                // An account that is already bound only sees a toast; the binding screen opens
                // only while unbound.
                if (UserPreferences.getHaveWechat()){
                    showToast(getString(R.string.app_is_bind_wechat));
                }else {
                    startActivity(new Intent(this, BindWxActivity.class));
                }
                break;
            case R.id.ll_setPassword:
                startActivity(new Intent(this,SetPasswordActivity.class));
                break;
            case R.id.ll_setPayPassword:
                startActivity(new Intent(this,PayPasswordActivity.class));
                break;
        }
    }

    /**
     * The dialog opens without the soft keyboard and closes itself after a choice. The picker
     * reply uses request code 87 and the camera reply 86, and onActivityResult tells them apart by
     * these codes.
     */
    public final void showAvatarChoiceDialog() {
        XPopup.Builder builder = new XPopup.Builder(this)
                .autoOpenSoftInput(false)
                .isViewMode(true)
                .autoDismiss(true);
        ChoosePicDialog view = new ChoosePicDialog(this, new ChoosePicListener() {
            @Override
            public void onChoosePicClick() {
                Intent intent = new BGAPhotoPickerActivity.IntentBuilder(UserInfoActivity.this)
                        .maxChooseCount(1)
                        .selectedPhotos(null)
                        .pauseOnScroll(false)
                        .build();
                // maxChooseCount(1) limits the picker to a single photo, so onActivityResult reads
                // only index 0.
                startActivityForResult(intent, 87);
            }

            @Override
            public void onTakePicClick() {
                try {
                    // The helper throws IOException when it cannot prepare a file for the photo;
                    // the user then sees a toast and no camera opens.
                    startActivityForResult(imageHelper.getTakePhotoIntent(), 86);
                } catch (IOException e) {
                    showToast(getString(R.string.bga_pp_not_support_take_photo));
                }
            }
        });
        builder.asCustom(view).show();
    }

    public final void uploadAvatar(Uri uri) {
        // The extension is the segment after the last dot, e.g. /cache/abc.jpg gives jpg; the
        // path must contain a dot.
        String path = uri.getPath();
        String fileNameType = path.substring(path.lastIndexOf('.') + 1);

        // Credentials are missing or failed, so this closes the progress dialog, reports failure
        // and asks for credentials again; the user must then retry the upload.
        if (oss == null || ossBucketName == null) {
            dismissProgressDialog();
            showToast(getString(R.string.upload_fail));
            presenter.getSTSInfo(UserPreferences.getAlias(),UserPreferences.getToken(),null,null);
            return;
        }

        // Object key = avatarUrl + current milliseconds + "." + extension, for example a prefix
        // followed by 12345 and ".jpg". The content type is always image/jpeg, whatever the
        // extension.
        PutObjectRequest request = OssUtils.initPut(ossBucketName,
                CommonUtils.append(avatarUrl,CommonUtils.toString(TimeUtils.getNowTimeMills()),".",fileNameType),uri,"image/jpeg");

        // The outcome is read from the return value on the next line, so the URL is built only
        // after the put has finished.
        boolean isUpload=OssUtils.isUpload(oss,request);
        if(isUpload){
            // The public URL is a fixed base plus the object key. It is sent with type 2, and the
            // reply lands in onChangeUserInfo.
            uploadedAvatarUrl= CommonUtils.append("https://oss.example/",request.getObjectKey());
            presenter.changeUserInfo(UserPreferences.getAlias(),UserPreferences.getToken(),2,uploadedAvatarUrl);
        }else {
            dismissProgressDialog();
            showToast(getString(R.string.upload_fail));
        }
    }

    /**
     * Runs on the main thread. Types 1 and 3 re-read UserPreferences, so the sender must save the
     * new value before posting; type 2 saves the flag itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserInfoMessage message) {
        //1:昵称修改 2:关联微信 3:设置支付密码
        switch (message.getType()) {
            case 1:
                tvNickname.setText(UserPreferences.getNickName());
                break;
            case 2:
                tvAssociateWechat.setText(getString(R.string.is_bind));
                UserPreferences.saveHaveWechat(true);
                break;

            case 3:
                if (UserPreferences.getIsHavePayPassword()){
                    tvSetPayPassword.setText(getString(R.string.group_notice_is_set));
                }else {
                    tvSetPayPassword.setText(getString(R.string.group_notice_no_set));
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The result must be set before super handles the back key, because that finishes the
            // activity.
            setResult(infoChanged ? RESULT_OK : RESULT_CANCELED);
        }
        return super.onKeyDown(keyCode,event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // requestCode is not checked, so any grant that reaches this callback opens the avatar
        // dialog.
        showAvatarChoiceDialog();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Sends the user to app settings only when a permission was permanently denied; otherwise
        // nothing happens.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker branch does not check resultCode; a cancelled pick is caught by the null data
        // check or the empty selection check.
        if (requestCode == 87) {
            if (data == null) {
                return;
            }
            showProgressDialog(true, "");
            if (CommonUtils.isListNotEmpty(BGAPhotoPickerActivity.getSelectedPhotos(data))) {
                // Compresses the first selected photo into the cache image directory under a name
                // from imageHelper, and uploads the compressed file instead of the original.
                String Path = CameraFileHelper.big2Small(
                        BGAPhotoPickerActivity.getSelectedPhotos(data).get(0), //原目录
                        AppConstants.SDCARD_CACHE_PATH_IMG,   //压缩后目录
                        imageHelper.getCompressName(),400,600);
                File file = new File(Path);
                Uri uri = Uri.fromFile(file);
                uploadAvatar(uri);
            } else {
                // No photo was selected, so only the progress dialog opened just above is closed.
                dismissProgressDialog();
            }
        } else if (requestCode == 86 && resultCode == RESULT_OK) {
            showProgressDialog(true, "");
            // Reads the photo path back from the same imageHelper that built the take-photo
            // intent.
            String cameraPath = imageHelper.getCameraFilePath();
            File file = new File(cameraPath);
            Uri uri = CameraFileHelper.createFileUri(file);
            uploadAvatar(uri);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered before super so that no event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
