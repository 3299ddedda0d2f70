/*
 * Shows a group's QR card: avatar, name, and a QR code whose payload is a Gson-serialized
 * ScanQRCodeBean. The bean holds the group id, the current user's alias as inviter, and isAm "0".
 * initContent stores the intent extras in fields, and initTitle reads those fields, so it depends
 * on them already being set. initTitle then renders the code with the HMS scan kit and shows one
 * of two notices according to the audit flag.
 */
package com.lanrazo.taozhemai.ui.activity.group;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import base.BaseActivity;

import com.google.gson.Gson;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.hmsscankit.WriterException;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScan;
import com.lf.tempcore.tempModule.tempUtils.ConstUtils;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.im.chat.ScanQRCodeBean;

import session.UserPreferences;

import utils.DensityUtils;
import utils.ImageLoader;
import utils.TimeUtils;

public class GroupQRCodeActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.iv_GroupAvatar)
    public ImageView ivGroupAvatar;
    @BindView(R.id.tv_groupName)
    public TextView tvGroupName;
    @BindView(R.id.iv_qrCode)
    public ImageView ivQRCode;
    @BindView(R.id.tv_qrCodeNoShow)
    public TextView tvQRCodeNoShow;
    @BindView(R.id.tv_remind)
    public TextView tvRemind;

    public String groupAvatar;
    public String groupName;
    public String groupId;
    public boolean isAudit;

    @Override
    public void initPresenter() {

    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.a_group_qrcode);
        // Extras are read by the keys "group_avatar", "group_name", "group_id" and "isAudit". A
        // missing boolean defaults to false, which selects the reminder instead of the no-show
        // notice.
        groupAvatar = getIntent().getStringExtra("group_avatar");
        groupName = getIntent().getStringExtra("group_name");
        groupId = getIntent().getStringExtra("group_id");
        isAudit = getIntent().getBooleanExtra("isAudit", false);
    }

    @Override
    public void loadData() {

    }

    @OnClick({R.id.ll_back})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    @Override
    public void initTitle() {
        tv_title.setText(getString(R.string.group_qr_code));
        ImageLoader.setCircleHeadImg(groupAvatar, ivGroupAvatar);
        tvGroupName.setText(groupName);

        // 实例化扫码对象
        ScanQRCodeBean param = new ScanQRCodeBean();
        param.setGroupId(groupId);
        // The logged-in user's alias is written as the inviter id, so two users sharing the same
        // group produce different payloads.
        param.setInviteId(UserPreferences.getAlias());
        param.setIsAm("0");
        Gson gson = new Gson();
        // This JSON text is exactly what gets encoded into the image, so a reader must parse the
        // field names Gson writes for ScanQRCodeBean.
        String scanResult = gson.toJson(param);

        try {
            // 调用ScanUtil类的buildBitmap接口，生成二维码
            HmsBuildBitmapOption hmsBuildBitmapOption = new HmsBuildBitmapOption.Creator()
                    .setBitmapMargin(1)
                    .setBitmapColor(Color.BLACK)
                    .setBitmapBackgroundColor(Color.WHITE)
                    .create();
            // Both sides are 275 dp converted to pixels, which keeps the code the same physical
            // size across screen densities.
            Bitmap qrBitmap = ScanUtil.buildBitmap(scanResult, HmsScan.QRCODE_SCAN_TYPE,
                    DensityUtils.dp2px(275.0F),
                    DensityUtils.dp2px(275.0F),
                    hmsBuildBitmapOption);
            // 显示二维码
            ivQRCode.setImageBitmap(qrBitmap);
            // An audited group shows the no-show text and hides the reminder. Otherwise the
            // reminder is filled with the date seven days from now, formatted as month and day.
            if (isAudit) {
                tvQRCodeNoShow.setVisibility(View.VISIBLE);
                tvRemind.setVisibility(View.GONE);
            } else {
                tvQRCodeNoShow.setVisibility(View.GONE);
                tvRemind.setVisibility(View.VISIBLE);
                tvRemind.setText(getString(R.string.group_qrcode_remind, TimeUtils.getNextDayByNow(7L, ConstUtils.TimeUnit.DAY, "MM月dd日")));
            }
        } catch (WriterException e) {
            // On a WriterException the image and both notices keep their layout defaults and only
            // a toast appears.
            showToast("生成二维码失败");
        }
    }
}
