/*
 * Lets the user find a contact in one of two ways: typing an id or phone number into the search
 * box, or scanning a QR code. Either way it then opens the matching friend page or
 * group-invitation page. The search path runs through the editor listener set in initListeners.
 * The scan path starts in OnViewClicked, passes through the EasyPermissions callbacks when camera
 * access is missing, and ends in onActivityResult under request code 1001. Each instance adds
 * itself to the shared ActivityStack.addFriendAct list so a later screen in the flow can finish
 * it.
 */
package com.lanrazo.taozhemai.ui.activity.friend;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.im.chat.ScanQRCodeBean;
import com.lanrazo.taozhemai.ui.activity.group.JoinGroupInviteActivity;

import base.BaseActivity;

import java.util.LinkedList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import stack.ActivityStack;
import stack.AppConstants;

import utils.CommonUtils;

//添加朋友
public class AddFriendActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.et_search)
    public EditText etSearch;//搜索

    /**
     * Trimmed text of the last search, which is also sent to FriendInfoActivity as the friend id.
     */
    public String searchText;
    /**
     * Holds the most recently built navigation intent; the search path and the scan-result path
     * each overwrite it before calling startActivity.
     */
    public Intent intent;


    @OnClick({R.id.ll_back, R.id.ll_scan})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back://返回
                finish();
                break;
            case R.id.ll_scan://扫一扫
                String[] PERMISSIONS_CODE_SCAN = AppConstants.SCAN_PERMISSION_LIST;
                if (EasyPermissions.hasPermissions(this, PERMISSIONS_CODE_SCAN)) {
                    // Request code 1001 tags the scan so onActivityResult can pick out its result,
                    // while 1002 tags the permission request, whose outcome arrives in
                    // onPermissionsGranted or onPermissionsDenied.
                    ScanUtil.startScan(this, 1001, new HmsScanAnalyzerOptions.Creator().create());
                } else {
                    EasyPermissions.requestPermissions(this, getString(R.string.rationale_camera), 1002, PERMISSIONS_CODE_SCAN);
                }
                break;
        }
    }

    @Override
    public void initListeners() {
        // Only the keyboard's search action is consumed by returning true; any other action
        // returns false so the EditText keeps its default handling. A blank or whitespace-only
        // entry shows a toast instead of navigating.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchText = etSearch.getText().toString().trim();
                if (CommonUtils.isEmpty(searchText)) {
                    showToast(getString(R.string.input_search));
                } else {
                    intent = new Intent(AddFriendActivity.this,FriendInfoActivity.class);
                    intent.putExtra("friendId", searchText);
                    intent.putExtra("where_from", "AddFriendActivity");
                    // key_type tells FriendInfoActivity how to read friendId: 1 when
                    // CommonUtils.isPhone accepts the text, otherwise 0, for example for a plain
                    // account id.
                    if (CommonUtils.isPhone(searchText)) {
                        intent.putExtra("key_type", 1);
                    } else {
                        intent.putExtra("key_type", 0);
                    }
                    startActivity(intent);
                }
                return true;
            }
            return false;
        });
    }

    @Override
    public void initTitle() {
        tv_title.setText(getString(R.string.add_friend));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.a_add_friend);

        // The list is shared and created on first use; AddFriendRemarkActivity finishes every
        // activity in it after a friend request succeeds, so registering here lets that screen
        // close this one too.
        if (ActivityStack.addFriendAct == null) {
            ActivityStack.addFriendAct = new LinkedList<Activity>();
        }
        ActivityStack.addFriendAct.add(this);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //判断扫码是否成功
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            // Null data, like any result other than RESULT_OK, leaves the screen unchanged.
            if (null != data) {
                //从data中获取扫码返回的HmsScan结果
                HmsScan obj = data.getParcelableExtra("SCAN_RESULT");
                String scanQRCodeStr = obj.getOriginalValue();
                // A substring check filters out codes that are not an invite payload before Gson
                // parsing runs; text that contains all three keys but is not valid JSON is dropped
                // silently by the catch below.
                if (scanQRCodeStr.contains("inviteId") && scanQRCodeStr.contains("groupId") && scanQRCodeStr.contains("isAm")) {
                    ScanQRCodeBean scanQRCodeBean;
                    try {
                        scanQRCodeBean = new Gson().fromJson(scanQRCodeStr, ScanQRCodeBean.class);
                    } catch (JsonSyntaxException e) {
                        return;
                    }
                    // isAm "1" opens the friend page, "0" (a group's code) the group's invitation.
                    // Other values do nothing.
                    if (CommonUtils.equals(scanQRCodeBean.getIsAm(), "1")) {
                        //扫码生成个人二维码
                        //跳转到好友信息页面
                        intent = new Intent(AddFriendActivity.this, FriendInfoActivity.class);
                        intent.putExtra("friendId", scanQRCodeBean.getInviteId());
                        // Marks the friend page as opened from a scan, as opposed to the search
                        // box, which sets where_from to AddFriendActivity.
                        intent.putExtra("where_from", "ScanActivity");
                        startActivity(intent);
                    } else if (CommonUtils.equals(scanQRCodeBean.getIsAm(), "0")) {
                        // The invitation page receives both the inviter id and the group id taken
                        // from the payload.
                        intent = new Intent(AddFriendActivity.this, JoinGroupInviteActivity.class);
                        intent.putExtra("friendId", scanQRCodeBean.getInviteId());
                        intent.putExtra("group_id", scanQRCodeBean.getGroupId());
                        startActivity(intent);
                    }
                }
            }
        } else if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            //设置权限后返回activity
            //检测是否拥有相应权限
            if (EasyPermissions.hasPermissions(this, AppConstants.SCAN_PERMISSION_LIST)) {
                // Reached on return from the system settings screen opened by onPermissionsDenied;
                // the permissions are checked again, and the scan starts only if they were granted
                // there.
                ScanUtil.startScan(this, 1001, new HmsScanAnalyzerOptions.Creator().create());
            } else {
                showToast(getString(R.string.request_permissions_fail));
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only a permanent denial leads to the settings dialog; after an ordinary denial nothing
        // happens, and the user can tap scan again to be asked anew.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // The scan starts without checking requestCode, since 1002 is the only permission request
        // this activity makes.
        ScanUtil.startScan(AddFriendActivity.this, 1001, new HmsScanAnalyzerOptions.Creator().create());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the system result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
