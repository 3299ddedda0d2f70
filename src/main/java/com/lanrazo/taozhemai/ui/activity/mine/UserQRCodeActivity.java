/*
 * Shows the current user's avatar, nickname and a QR code, and lets the user save that card as an
 * image. initData serializes a ScanQRCodeBean carrying the user's alias to JSON and renders it
 * with HMS ScanUtil; the save action in tvRight is shown when rendering succeeds and hidden when
 * it fails. Tapping save checks storage permissions through EasyPermissions. If they are missing,
 * it requests them and the save resumes in onPermissionsGranted. Both paths end in shotScreen,
 * which snapshots the llQRCode layout into a timestamped PNG, inserts it into MediaStore and asks
 * the media scanner to index it.
 */
package com.lanrazo.taozhemai.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import utils.DensityUtils;
import utils.ImageLoader;

import stack.AppConstants;

import com.google.gson.Gson;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.hmsscankit.WriterException;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.im.chat.ScanQRCodeBean;

import base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import session.UserPreferences;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements PermissionCallbacks so EasyPermissions can report the outcome of the storage
 * permission request back to onPermissionsGranted and onPermissionsDenied.
 */
public class UserQRCodeActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_right)
    public TextView tvRight;
    @BindView(R.id.ll_qrcode)
    public LinearLayout llQRCode;
    @BindView(R.id.iv_avatar)
    public ImageView ivAvatar;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.iv_qrCode)
    public ImageView ivQrCode;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.a_user_qrcode);
    }

    @Override
    public void initData() {
        tv_title.setText(getString(R.string.qr_code));
        // 设置头像
        ImageLoader.setCircleHeadImg(UserPreferences.getAvatar(),ivAvatar);
        // 设置昵称
        tvName.setText(UserPreferences.getNickName());
        // 设置二维码
        ScanQRCodeBean scanQRCodeBean = new ScanQRCodeBean();
        scanQRCodeBean.setGroupId("");
        // The alias stored in UserPreferences is the only user-specific value in the encoded
        // payload, so changing it changes the QR content.
        scanQRCodeBean.setInviteId(UserPreferences.getAlias());
        scanQRCodeBean.setIsAm("1");
        Gson gson = new Gson();
        try {
            HmsBuildBitmapOption options = new HmsBuildBitmapOption.Creator()
                    .setBitmapMargin(1)
                    .setBitmapColor(Color.BLACK)
                    .setBitmapBackgroundColor(Color.WHITE)
                    .create();
            // Width and height are both 275 dp converted to pixels, so the bitmap is square at any
            // screen density; the content encoded is the Gson JSON string of the bean.
            Bitmap qrBitmap = ScanUtil.buildBitmap(gson.toJson(scanQRCodeBean), 0, DensityUtils.dp2px(275.0F), DensityUtils.dp2px(275.0F), options);
            ivQrCode.setImageBitmap(qrBitmap);
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText(getString(R.string.save));
        } catch (WriterException e) {
            // Hiding the save action keeps the user from saving a card that holds only the failure
            // placeholder.
            tvRight.setVisibility(View.GONE);
            Toast.makeText(UserQRCodeActivity.this, getString(R.string.qr_code_generate_fail), Toast.LENGTH_SHORT).show();
            ivQrCode.setImageResource(R.drawable.ic_transfer_fail);
        }
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

    }

    @OnClick({R.id.ll_back,R.id.tv_right})
    public void OnViewClicked(View v){
        switch (v.getId()){
            case R.id.ll_back:
                UserQRCodeActivity.this.finish();
                break;
            case R.id.tv_right:
                String[] FILE_PERMISSION_LIST = AppConstants.FILE_PERMISSION_LIST_1;
                // Without permission the method requests it and returns. The save is not retried
                // here but in onPermissionsGranted once the user grants it.
                if (!EasyPermissions.hasPermissions(this, FILE_PERMISSION_LIST)){
                    EasyPermissions.requestPermissions(this, getString(R.string.rationale_ask_to_save_pic),
                            1002,
                            FILE_PERMISSION_LIST);
                    return;
                }
                // The boolean from shotScreen only decides which toast appears; nothing else
                // depends on it.
                boolean isSuccess = shotScreen(UserQRCodeActivity.this,llQRCode);
                if (isSuccess) {
                    showToast(getString(R.string.save_success));
                } else {
                    showToast(getString(R.string.save_fail));
                }
            default:break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // EasyPermissions handles the request result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Repeats the click path's save without checking requestCode, which is fine only while
        // this screen makes a single kind of permission request.
        boolean isSuccess = shotScreen(UserQRCodeActivity.this,llQRCode);
        if (isSuccess) {
            showToast(getString(R.string.save_success));
        } else {
            showToast(getString(R.string.save_fail));
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // 保存图片授权失败
        if (EasyPermissions.somePermissionPermanentlyDenied(this,perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    /**
     * Captures v as a bitmap and writes it under AppConstants.SDCARD_CACHE_PATH_IMG. It returns
     * true only when Bitmap.compress reports success and no later step throws. The context
     * argument is used only for the scanner broadcast; the content resolver comes from this
     * activity.
     */
    public boolean shotScreen(Activity context, View v){
        boolean isSave = false;
        final String path = AppConstants.SDCARD_CACHE_PATH_IMG;
        //判断是否存在保存二维码图片的文件夹
        File filepath = new File(path);
        if (!filepath.exists()) {
            // mkdir creates only the last directory level, so the parent directory of the path
            // must already exist.
            filepath.mkdir();
        }
        // A millisecond timestamp gives each save a new file name, so earlier saved cards are not
        // overwritten.
        final String saveImageName = System.currentTimeMillis() + ".png";
        final File file2 = new File(filepath, saveImageName);
        // Enabling the drawing cache makes getDrawingCache return a bitmap of what llQRCode
        // currently shows, including avatar, name and QR code.
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        Bitmap tempBitmap = v.getDrawingCache();
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(file2);
            // PNG is lossless, so Bitmap.compress ignores the quality value of 80 for this format.
            isSave = tempBitmap.compress(Bitmap.CompressFormat.PNG, 80, fos);
            fos.flush();
            fos.close();
            // Also copies the saved file into the system image gallery, using the file name as its
            // title.
            MediaStore.Images.Media.insertImage(getContentResolver(), file2.getAbsolutePath(), saveImageName, "tzmqrcode");
            Uri uri = Uri.fromFile(file2);
            context.getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (Exception e) {
            e.printStackTrace();
            isSave = false;
        }
        return isSave;
    }

}
