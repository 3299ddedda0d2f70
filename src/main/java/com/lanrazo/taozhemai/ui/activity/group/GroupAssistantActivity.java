/*
 * Shows a group's assistant details and lets the user reset the group token or copy details to the
 * clipboard. initLayout reads the group id, and initView requests the group's API info and loads a
 * fixed image. A successful response stores groupCode and token and shows them: the code appears
 * in both the group-number and invite-code views. The copy actions check these stored fields, not
 * the text views, so copying fails with a toast until a successful load has filled them. A
 * successful reset replaces only the token in the stored field and on screen.
 */
package com.lanrazo.taozhemai.ui.activity.group;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import base.BaseActivity;
import butterknife.BindView;
import butterknife.OnClick;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.im.group.GroupApiInfoBean;
import com.lanrazo.taozhemai.model.im.group.GroupTokenBean;

import stack.AppConstants;
import presenter.GroupTokenPresenter;
import presenter.GroupView;
import session.UserPreferences;
import utils.CommonUtils;
import utils.ImageLoader;

/**
 * 群助手
 */
public class GroupAssistantActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.iv_pic)
    public ImageView ivPic;
    @BindView(R.id.tv_groupNo)
    public TextView tvGroupNo;
    @BindView(R.id.tv_inviteCode)
    public TextView tvInviteCode;
    @BindView(R.id.tv_nickName)
    public TextView tvNickName;
    @BindView(R.id.tv_token)
    public TextView tvToken;


    /**
     * Taken from the "group_id" extra and sent with both the info request and the token reset.
     */
    public String groupId;
    /**
     * Set only by a successful info response; until then the copy actions show copy_fail.
     */
    public String groupCode;
    /**
     * Replaced either by the info response or by a successful reset, so copying always uses the
     * latest token shown.
     */
    public String token;
    public GroupTokenPresenter presenter;


    @OnClick({
            R.id.ll_back,
            R.id.tv_reset,
            R.id.iv_inviteCode,
            R.id.tv_seeMore,
            R.id.tv_copy})
    public void OnViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_reset:
                presenter.resetGroupToken(UserPreferences.getAlias(), UserPreferences.getToken(), groupId);
                break;
            case R.id.iv_inviteCode:
                // The invite copy needs only the group code; the copied text is invite_1 formatted
                // with the invite code view's text.
                if (CommonUtils.isEmpty(groupCode)) {
                    showToast(getString(R.string.copy_fail));
                    return;
                }

                ClipboardManager manager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                manager.setText(getString(R.string.invite_1, tvInviteCode.getText().toString()));
                showToast(getString(R.string.copy_success));
                break;
            case R.id.tv_copy:
                // Both the code and the token must be present, because the copied text includes
                // the group number and the token shown on screen.
                if (CommonUtils.isEmpty(groupCode) || CommonUtils.isEmpty(token)) {
                    showToast(getString(R.string.copy_fail));
                    return;
                }

                ClipboardManager manager1 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                manager1.setText(getString(R.string.copy_group_no_and_token_, tvGroupNo.getText().toString(),
                        tvToken.getText().toString()));
                showToast(getString(R.string.copy_success));
                break;
            case R.id.tv_seeMore:
                startActivity(new Intent(this, GroupAssistantApiActivity.class));
                break;
        }
    }

    @Override
    public void initTitle() {
        tv_title.setText(getString(R.string.group_assistant));
    }

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.a_group_assistant);

        groupId = getIntent().getStringExtra("group_id");
    }

    @Override
    public void initPresenter() {
        GroupView groupApiView = new GroupView() {
            @Override
            public TempNetType checkNetWork() {
                return null;
            }

            @Override
            public void showPro() {

            }

            @Override
            public void dismissPro() {

            }

            @Override
            public void toast(String msg) {

            }

            // Errors are ignored, so a failed load leaves the fields empty and the views
            // unchanged.
            @Override
            public void onError(TempErrorCode errorCode, String s) {

            }

            @Override
            public void showConnectionError() {

            }

            @Override
            public void setTitle(String title) {

            }

            @Override
            public void onGetGroupApiInfo(GroupApiInfoBean data) {
                // Only code 0 updates the screen; other codes change nothing and show no message.
                if (data.getCode() == 0) {
                    groupCode = data.getData().getGroupCode();
                    token = data.getData().getToken();

                    tvGroupNo.setText(groupCode);
                    tvInviteCode.setText(groupCode);
                    tvNickName.setText(data.getData().getName());
                    tvToken.setText(token);
                }
            }

            @Override
            public void onResetGroupToken(GroupTokenBean data) {
                // On success the new token replaces the stored one, so a later copy uses it;
                // failure shows the server message and keeps the old token.
                if (data.getCode() == 0) {
                    showToast(getString(R.string.reset_success));
                    token = data.getData();
                    tvToken.setText(data.getData());
                } else {
                    showToast(data.getMsg());
                }
            }
        };
        presenter = new GroupTokenPresenter(groupApiView);
    }

    @Override
    public void initView() {
        // Fetches the details that fill the text views and enable copying; the image does not
        // depend on the response.
        presenter.getGroupApiInfo(UserPreferences.getAlias(), UserPreferences.getToken(), groupId);
        ImageLoader.setImg(AppConstants.DEFAULT_GROUP_ASSISTANT_PIC, ivPic);
    }
}
