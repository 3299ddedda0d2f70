/*
 * Edits one text value of a group and sends it to the server through GroupInfoPresenter.
 * setupContent reads type, avatar, current name and group id from the intent and registers with
 * EventBus. initViews fills the field and, by type, shows the avatar with group-name labels (2) or
 * group-nickname labels (0). The text watcher enables the complete button only for non-empty text
 * that differs from the current name, and the click handler repeats those checks on trimmed text
 * before calling setGroupBase. On success the new name is posted as a ChangeNameEventMessage,
 * returned as the "group_name" result, and the screen closes.
 */
package com.lanrazo.taozhemai.ui.activity.group;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import utils.CommonUtils;
import utils.ImageLoader;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.eventBus.ChangeNameEventMessage;

import app.view.GroupSettingView;

import presenter.GroupInfoPresenter;

import session.UserPreferences;

import org.greenrobot.eventbus.EventBus;

import base.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChangeGroupChatNameActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.iv_groupHead)
    public ImageView ivGroupHead;
    @BindView(R.id.btn_complete)
    public Button btnComplete;
    @BindView(R.id.tv_titleName)
    public TextView tvTitleName;
    @BindView(R.id.tv_titleContent)
    public TextView tvTitleContent;
    @BindView(R.id.et_name)
    public EditText etName;
    @BindView(R.id.iv_clearName)
    public ImageView ivClearName;

    /**
     * -1 when the intent has no "type"; neither branch of initViews runs then, and the value is
     * still sent to setGroupBase.
     */
    public int editType;
    public String groupAvatar;
    public String groupName;
    public String groupId;
    public Intent resultIntent;
    public GroupInfoPresenter presenter;

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        // The watcher is added before setText, so the initial text already runs onTextChanged: it
        // equals groupName, so the complete button starts disabled and the clear icon shows.
        etName.addTextChangedListener(this);
        etName.setText(groupName);
        if (editType == 2) {
            ivGroupHead.setVisibility(View.VISIBLE);
            ImageLoader.setImg(groupAvatar, ivGroupHead);
            tvTitleName.setText(getString(R.string.change_group_name));
            tvTitleContent.setText(getString(R.string.change_group_name_remind));
        } else if (editType == 0) {
            ivGroupHead.setVisibility(View.GONE);
            tvTitleName.setText(getString(R.string.my_group_nickname));
            tvTitleContent.setText(getString(R.string.change_group_user_name_remind));
        }
    }

    @Override
    public void setupContent(Bundle savedInstanceState) {
        setContentView(R.layout.a_change_group_chat_name);
        EventBus.getDefault().register(this);
        editType = getIntent().getIntExtra("type", -1);
        groupAvatar = getIntent().getStringExtra("group_avatar");
        groupName = getIntent().getStringExtra("group_name");
        groupId = getIntent().getStringExtra("group_id");
    }

    @OnClick({R.id.ll_back, R.id.iv_clearName, R.id.btn_complete})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_clearName:
                // Clearing the text fires onTextChanged with empty text, which hides the clear
                // icon and disables the button.
                etName.setText("");
                break;
            case R.id.btn_complete:
                // The check uses trimmed text, so "  " is rejected here even though the watcher
                // enabled the button for that untrimmed text.
                if (CommonUtils.isEmpty(etName.getText().toString().trim())) {
                    showToast(getString(R.string.input_group_name));
                    return;
                }
                // With groupName "Team", typing "Team " enables the button, but the trimmed value
                // matches here and only the same-name toast appears.
                if (CommonUtils.equals(groupName, etName.getText().toString().trim())) {
                    showToast(getString(R.string.change_group_name_same));
                    return;
                }

                presenter.setGroupBase(UserPreferences.getAlias(), UserPreferences.getToken()
                        , groupId, editType, etName.getText().toString().trim());
                break;
        }
    }

    @Override
    public void initPresenter() {
        GroupSettingView setGroupView = new GroupSettingView() {
            /**
             * 设置群信息的回调.
             */
            @Override
            public void onSetGroupBaseInfo(TempResponse data) {
                if (data.getCode() == 0) {
                    showToast(getString(R.string.change_success));
                    // groupName now holds the saved value, so later comparisons use the new name.
                    groupName = etName.getText().toString().trim();
                    ChangeNameEventMessage changeNameEventMessage = new ChangeNameEventMessage();
                    // The event's type is the edit's: 2 (the group name) retitles the open chat.
                    changeNameEventMessage.setType(editType);
                    changeNameEventMessage.setName(etName.getText().toString().trim());
                    EventBus.getDefault().post(changeNameEventMessage);
                    resultIntent = new Intent();
                    resultIntent.putExtra("group_name", groupName);
                    // The caller receives RESULT_OK with the new name under "group_name" through
                    // its result callback.
                    setResult(RESULT_OK, resultIntent);
                    finish();
                } else {
                    showToast(data.getMsg());
                }
            }

            @Override
            public void toast(String msg) {

            }

            @Override
            public void onError(TempErrorCode errcode, String msg) {
                showToast(msg);
            }

            @Override
            public void setTitle(String msg) {

            }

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
            public void showConnectionError() {
                onError(TempErrorCode.ERROR_FAILED, getString(R.string.network_error));
            }
        };
        presenter = new GroupInfoPresenter(setGroupView);
    }

    @Override
    public void onDestroy() {
        // Balances the register call in setupContent.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeNameEventMessage changeNameEventMessage) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // An empty field hides the clear icon and disables the button; otherwise the button is
        // enabled only when the raw text differs from groupName.
        if (CommonUtils.isEmpty(s.toString())) {
            ivClearName.setVisibility(View.GONE);
            btnComplete.setEnabled(false);
        } else {
            btnComplete.setEnabled(CommonUtils.equals(groupName, s.toString()) ? false : true);
            ivClearName.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
