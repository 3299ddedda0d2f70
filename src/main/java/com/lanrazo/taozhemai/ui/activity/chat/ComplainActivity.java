/*
 * Lets the user report a friend or a group with a text, a phone number and one to three pictures.
 * The pictures are uploaded to Alibaba Cloud OSS with temporary STS credentials, and the complaint
 * is then sent through ComplaintStsPresenter. initLayout reads the intent extras and adds this
 * activity to the shared ActivityStack.act list. initListener creates the presenter, which
 * initData needs when it asks for credentials, and the reply to that request builds ossClient.
 * Submit uploads each picture on a background thread, joins the resulting URLs and sends the
 * complaint from the UI thread. A successful reply finishes every activity in ActivityStack.act.
 */
package com.lanrazo.taozhemai.ui.activity.chat;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import adapter.PicAdapter;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

import app.view.ComplaintEvidenceView;

import camera.CameraFileHelper;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempModule.takePhoto.activity.BGAPhotoPickerActivity;
import com.lf.tempcore.tempModule.takePhoto.activity.BGAPhotoPickerPreviewActivity;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.UpdateFileBean;
import com.lanrazo.taozhemai.views.ChoosePicDialog;

import stack.ActivityStack;
import stack.AppConstants;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import listener.ChoosePicListener;

import chat.OssUtils;

import com.lxj.xpopup.XPopup;

import presenter.ComplaintStsPresenter;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import session.UserPreferences;

import utils.CommonUtils;
import utils.TimeUtils;

/**
 * 举报
 */
public class ComplainActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.rv_pic)
    public TempRefreshRecyclerView rvPic;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_content)
    public EditText etContent;
    /**
     * Taken from the "content" extra. It prefills the complaint box and is also sent on its own
     * next to what the user finally typed.
     */
    public String initialContent;
    /**
     * Taken from the "id" extra, with 0 as the default, and sent as a string.
     */
    public int targetId;
    /**
     * Local file paths of the chosen pictures. This list is handed to PicAdapter, and most changes
     * to it are followed by notifyDataSetChanged.
     */
    public ArrayList<String> picPaths;
    public PicAdapter picAdapter;
    public CameraFileHelper takePhotoHelper;
    public ComplaintStsPresenter presenter;

    /**
     * The credential fields are filled from a successful STS reply, and they are used only to
     * build ossClient.
     */
    public String  accessKeyId  ;
    public String  accessKeySecret  ;
    public String  securityToken  ;
    public String  expiration  ;
    public String  bucketName  ;
    /**
     * Object-key prefix, built in initData from a string resource and the user's alias.
     */
    public String  ossDirectory  ;
    public String  endPoint  ;
    /**
     * Stays null until an STS reply with code 0 arrives. Submit treats null as "credentials not
     * loaded yet".
     */
    public  OSS   ossClient ;
    /**
     * Public URLs of the pictures that uploaded successfully. It is emptied at the start of each
     * submit.
     */
    public  List<String>   uploadedUrls ;
                               /**
                                * The uploaded URLs joined with commas, for example "u1,u2". If
                                * nothing uploads, it keeps its earlier value.
                                */
                               public String  picUrls  ;
    /**
     * When groupId is empty the complaint targets friendId with type 1. Otherwise it targets
     * groupId with type 2.
     */
    public String  friendId  ;
    public String  groupId  ;
    @OnClick({R.id.ll_back, R.id.btn_submit})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
        case R.id.ll_back:
            finish();
            break;
        case R.id.btn_submit:
            // The checks run in this order and stop at the first failure: content, phone present,
            // phone format, and at least one picture.
            if (CommonUtils.isEmpty(etContent.getText().toString().trim())) {
                showToast(getString(R.string.input_complain_content));
                return;
            }
            if (CommonUtils.isEmpty(etPhone.getText().toString().trim())) {
                showToast(getString(R.string.input_complain_phone));
                return;
            }
            if (!CommonUtils.isPhone(etPhone.getText().toString().trim())) {
                showToast(getString(R.string.input_complain_true_phone));
                return;
            }
            if (picPaths.size() == 0) {
                showToast(getString(R.string.choose_complain_pic));
                return ;
            }
            if (uploadedUrls == null) {
                uploadedUrls = new ArrayList<>();
            }
            uploadedUrls.clear();
            // Without a client there is nothing to upload with, so credentials are requested
            // again. The request passes a null displayFile, so its reply only builds the client,
            // and the user has to tap submit again.
            if (ossClient == null) {
                presenter.getSTSInfo(UserPreferences.getAlias(), UserPreferences.getToken(), null, null);
                return;
            }
            showProgressDialog(false,getString(R.string.submitting));
            // Each upload waits for its answer, so they run off the main thread, and the complaint
            // is sent from it once they are done.
            new Thread(() -> {
                for (String filePath : picPaths) {
                    Uri currentFileUri = CameraFileHelper.createFileUri(new File(filePath));
                    // The extension is the text after the last dot of the path. For example,
                    // "/img/IMG_1.jpg" gives "jpg", and the key becomes ossDirectory + current
                    // millis + ".jpg".
                    String[] strings = currentFileUri.getPath().split("\\.");
                    PutObjectRequest put = OssUtils.initPut(bucketName,
                            CommonUtils.append(ossDirectory, CommonUtils.toString(TimeUtils.getNowTimeMills()), ".", strings[strings.length - 1]), currentFileUri, "image/jpeg");
                    // Only uploads that succeed add a URL. A failed picture is left out, so
                    // picUrls may list fewer pictures than picPaths.
                    if (OssUtils.isUpload(ossClient, put)) {
                        uploadedUrls.add(CommonUtils.append("https://storage.example/", put.getObjectKey()));
                    }
                }
                // Joining works like this: ["u1", "u2", "u3"] first sets "u1", then appends ",u2"
                // and ",u3".
                for (int i = 0; i < uploadedUrls.size(); i++) {
                    if (i == 0) {
                        picUrls = uploadedUrls.get(i);
                    } else {
                        picUrls = CommonUtils.append(picUrls, ",", uploadedUrls.get(i));
                    }
                }
                // The complaint is sent from the UI thread because it reads the two text fields
                // there.
                runOnUiThread(() -> {
                    presenter.complain(UserPreferences.getAlias(), UserPreferences.getToken(),
                            CommonUtils.toString(targetId),initialContent, picUrls,
                            etContent.getText().toString().trim(), etPhone.getText().toString().trim(),
                            CommonUtils.isEmpty(groupId)?friendId:groupId,CommonUtils.isEmpty(groupId)?1:2);
                });
            }).start();

            break;
        }
    }
    /**
     * The first call creates the adapter, with a limit of 3 pictures, and attaches it. Later calls
     * only refresh the grid from picPaths.
     */
    public final void initPicAdapter() {
        if (picAdapter == null) {
            picAdapter = new PicAdapter(this, picPaths, 3);
            picAdapter.setListener(new PicAdapter.Listener() {
                @Override
                public void OnItemAddPicClickListener(View view, int pos) {
                    if (EasyPermissions.hasPermissions(ComplainActivity.this, AppConstants.ALL_PERMISSION_LIST)) {
                        showPicChooser();
                    } else {
                        // Request code 1003 matches @AfterPermissionGranted(1003), so
                        // onPermissionSuccess opens the chooser once every permission is granted.
                        EasyPermissions.requestPermissions(ComplainActivity.this, getString(R.string.rationale_ask_to_upload), 1003, AppConstants.ALL_PERMISSION_LIST);
                    }
                }

                @Override
                public void OnItemClickListener(View view, String pic, int pos) {
                    //预览图片
                    Intent photoPickerPreviewIntent = new BGAPhotoPickerPreviewActivity.IntentBuilder(ComplainActivity.this)
                            .previewPhotos(picPaths) // 当前预览的图片路径集合
                            .selectedPhotos(picPaths) // 当前已选中的图片路径集合
                            .maxChooseCount(3) // 图片选择张数的最大值
                            .currentPosition(pos) // 当前预览图片的索引
                            .isFromTakePhoto(false) // 是否是拍完照后跳转过来
                            .build();
                    // The preview result is handled under 1015, where picPaths is replaced with
                    // whatever is still selected when the preview closes.
                    startActivityForResult(photoPickerPreviewIntent, 1015);
                }

                @Override
                public void OnItemDelPicClickListener(View view, int position) {
                    // Removes the picture by its position in picPaths, which is also its position
                    // in the adapter.
                    picPaths.remove(position);
                    picAdapter.notifyDataSetChanged();

                }
            });
            rvPic.setAdapter(picAdapter);
        } else {
            picAdapter.notifyDataSetChanged();
        }

    }
    /**
     * 显示选中图片的弹窗
     */
    public final void showPicChooser() {
        // Offers a choice between the gallery (request code 87) and the camera (86).
        // onActivityResult adds the result of either one to picPaths.
        new XPopup.Builder(ComplainActivity.this)
                .autoOpenSoftInput(Boolean.FALSE)
                .isViewMode(true)
                .autoDismiss(Boolean.TRUE)
                .asCustom(new ChoosePicDialog(ComplainActivity.this, new ChoosePicListener() {
                    @Override
                    public void onChoosePicClick() {
                        //选取图册
                        Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(ComplainActivity.this)
                                .maxChooseCount(3 - picPaths.size())
                                .selectedPhotos(null).pauseOnScroll(false).build();
                        // The gallery limit is what is left of the 3 pictures. For example, with 1
                        // picture already chosen, up to 2 more can be picked.
                        startActivityForResult(photoPickerIntent, 87);
                    }

                    @Override
                    public void onTakePicClick() {
                        //拍照
                        try {
                            // getTakePhotoIntent can throw IOException, and in that case the user
                            // is told that taking photos is not supported.
                            startActivityForResult(takePhotoHelper.getTakePhotoIntent(), 86);
                        } catch (IOException e) {
                            showToast(getString(R.string.bga_pp_not_support_take_photo));
                        }
                    }
                })).show();

    }
    @Override
    public void initData() {
        // Created only if missing, so the list is not replaced when initData runs again.
        if (picPaths == null) {
            picPaths = new ArrayList<>();
        }
        ossDirectory = getString(R.string.COMPLAIN_PIC_URL, UserPreferences.getAlias());
        // Three columns, and vertical scrolling is turned off so the grid never scrolls on its
        // own.
        rvPic.setLayoutManager(new StaggeredGridLayoutManager(3,StaggeredGridLayoutManager.VERTICAL){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // This first request passes a null displayFile, so its reply only builds ossClient and
        // does not upload anything. presenter must already exist here, and it is created in
        // initListener.
        presenter.getSTSInfo(UserPreferences.getAlias(), UserPreferences.getToken(), null, null);
        initPicAdapter();

    }

    @Override
    public void initView() {
        tv_title.setText(getString(R.string.content_complaint));
        etContent.setText(initialContent);
        File dir = new File(AppConstants.SDCARD_CACHE_PATH_IMG);
        // The camera helper writes its photo and crop files under the image cache directory.
        takePhotoHelper = new CameraFileHelper(dir);
    }

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.a_complain);
        initialContent = getIntent().getStringExtra("content");
        // If the "id" extra is missing, targetId is 0.
        targetId = getIntent().getIntExtra("id",0);
        groupId = getIntent().getStringExtra("group_id");
        friendId = getIntent().getStringExtra("friendId");
        // ActivityStack.act is static and shared, so it is created on first use. Adding this
        // activity lets a successful complaint finish it along with the others in the list.
        if (ActivityStack.act == null){
            ActivityStack.act = new LinkedList<>();
        }
        ActivityStack.act.add(ComplainActivity.this);
    }

    @Override
    public void initListener() {
        ComplaintEvidenceView   evidenceView = new ComplaintEvidenceView() {
            @Override
            public void dismissPro() {
                // Only dismissPro and onComplain do anything. The other callbacks are empty, and
                // checkNetWork returns null.
                hideProgressDialog();
            }

            @Override
            public void toast(String content) {

            }

            @Override
            public void showPro() {

            }


            @Override
            public void onComplain(TempResponse response) {
                hideProgressDialog();
                // Code 0 means success: every activity in ActivityStack.act is finished, this one
                // included. The message is shown whatever the code.
                if (response.getCode()==0){
                    for (Activity activity:ActivityStack.act) {
                        activity.finish();
                    }
                }
                showToast(response.getMsg());
            }

            @Override
            public void setTitle(String content) {

            }

            @Override
            public void showConnectionError() {

            }


            @Override
            public void onError(TempErrorCode tempErrorCode, String errorMsg) {

            }

            @Override
            public TempNetType checkNetWork() {
                return null;
            }

            @Override
            public void onGetSTSInfo(UpdateFileBean updateFileBean,Uri displayFile,String ossFileName) {
                // Any code other than 0 leaves ossClient as it was and only shows the message.
                if (updateFileBean.getCode() == 0) {
                    accessKeyId = updateFileBean.getData().getKey();
                    accessKeySecret = updateFileBean.getData().getSecret();
                    securityToken = updateFileBean.getData().getToken();
                    expiration = updateFileBean.getData().getExpiration();
                    bucketName = updateFileBean.getData().getBucketName();
                    endPoint = updateFileBean.getData().getEndPoint();
                    ossClient = OssUtils.initOSS(getApplicationContext(), accessKeyId, accessKeySecret, securityToken, endPoint);
                    // With a displayFile, the same upload, join and submit as in OnViewClicked run
                    // here, on whatever thread calls back.
                    if (displayFile!=null){
                        for (String filePath :picPaths) {
                            Uri currentFileUri = CameraFileHelper.createFileUri(new File(filePath));
                            String[] strings = currentFileUri.getPath().split("\\.");
                            PutObjectRequest put = OssUtils.initPut(bucketName,
                                    CommonUtils.append(ossDirectory, CommonUtils.toString(TimeUtils.getNowTimeMills()), ".", strings[strings.length - 1]), currentFileUri, "image/jpeg");
                            if (OssUtils.isUpload(ossClient,put)){
                                uploadedUrls.add(CommonUtils.append("https://storage.example/",put.getObjectKey()));
                            }
                        }

                        for (int i = 0; i < uploadedUrls.size(); i++) {
                            if (i ==0 ){
                                picUrls = uploadedUrls.get(i);
                            }else {
                                picUrls = CommonUtils.append(picUrls, ",", uploadedUrls.get(i));
                            }
                        }
                        presenter.complain(UserPreferences.getAlias(), UserPreferences.getToken(),
                                CommonUtils.toString(targetId),initialContent, picUrls,
                                etContent.getText().toString().trim(), etPhone.getText().toString().trim(),  CommonUtils.isEmpty(groupId)?friendId:groupId,CommonUtils.isEmpty(groupId)?1:2);

                    }
                } else {
                    showToast(updateFileBean.getMsg());
                }
            }

        };
        presenter = new ComplaintStsPresenter(evidenceView);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 16061 is the request code of the EasyPermissions settings screen. When the user returns
        // from it with the permissions granted, the chooser opens.
        if (requestCode == 16061) {
            if (EasyPermissions.hasPermissions(this, AppConstants.ALL_PERMISSION_LIST)) {
                showPicChooser();
            }
            return;
        }
        // Results from the camera (86), the gallery (87), cropping (85) and the preview (1015) are
        // handled only when resultCode is RESULT_OK.
        if (resultCode == RESULT_OK) {
            if (requestCode == 86) {
                // 拍照后选取
                picPaths.add(takePhotoHelper.getCameraFilePath());
                picAdapter.notifyDataSetChanged();
            } else if (requestCode == 87) {
                // 图册选择后
                picPaths.addAll(BGAPhotoPickerActivity.getSelectedPhotos(data));
                picAdapter.notifyDataSetChanged();
            }else if (requestCode == 85){
                // 裁剪后的照片
                picPaths.add(takePhotoHelper.getCropFilePath());
            }else if (requestCode == 1015){
                // The preview returns the full selection, so the list is replaced instead of
                // appended to.
                picPaths.clear();
                picPaths.addAll(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
                picAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == 86 || requestCode == 85) {
            // A cancelled photo or crop deletes its temporary files. Another cancelled picker
            // leaves them, as an earlier photo in the list may be one of them.
            takePhotoHelper.deleteCameraFile();
            // Both files are deleted for either cancelled request code.
            takePhotoHelper.deleteCropFile();
        }
    }
    /**
     * EasyPermissions calls this once request 1003 has every permission it asked for.
     */
    @AfterPermissionGranted(1003)
    public void onPermissionSuccess() {
        showPicChooser();
    }
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull final List<String> perms) {
        // When a permission is permanently denied, the user is sent to the app settings. Otherwise
        // the chooser opens anyway.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        } else {
            showPicChooser();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        showPicChooser();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result on to EasyPermissions is what triggers onPermissionsGranted,
        // onPermissionsDenied and onPermissionSuccess.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
