/*
 * Shows a group's notice, and lets identities 1 and 2 edit it. initView reads identity, group id
 * and current content from the intent, and initTitle decides whether editing and the complete
 * button are available. The text watcher enables that button only for non-empty text that differs
 * from the original. Submitting sends the trimmed text through SetGroupBasePresenter. A successful
 * reply returns it to the caller as the 'content' extra with RESULT_OK.
 */
package com.lanrazo.taozhemai.ui.activity.group;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import utils.CommonUtils;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.R;

import base.BaseActivity;

import app.view.GroupBaseInfoEditView;

import presenter.SetGroupBasePresenter;

import session.UserPreferences;

/**
 * 描述: 群公告
 */
public class GroupNoticeActivity extends BaseActivity implements TextWatcher {

    /*顶部标题*/
    @BindView(R.id.tv_title)
    public TextView tv_title;
    /*右边按钮*/
    @BindView(R.id.btn_right)
    public Button btn_right;
    /*输入框*/
    @BindView(R.id.et_content)
    public EditText etContent;

    /**
     * Text received in the 'content' extra; edits equal to it cannot be submitted.
     */
    public String originalContent;
    public String groupId;
    public int userIdentity;
    public Intent resultIntent;
    public SetGroupBasePresenter presenter;


    /**
     * 初始化控件数据
     */

    @Override
    public void initData() {
        etContent.setText(originalContent);
    }

    /**
     * 初始化布局顶部标题
     */

    @Override
    public void initTitle() {
        tv_title.setText(getString(R.string.group_notice));
        // Only identities 1 and 2 get the button and the watcher, and the button starts disabled
        // until the text changes; any other identity sees read-only text.
        if (userIdentity == 1 || userIdentity == 2) {
            btn_right.setVisibility(View.VISIBLE);
            btn_right.setText(getString(R.string.complete));
            btn_right.setTextColor(getResources().getColor(R.color.color_text_white));
            btn_right.setBackground(getDrawable(R.drawable.round_btn_enable_color));
            btn_right.setEnabled(false);
            etContent.setEnabled(true);
            etContent.addTextChangedListener(this);
        } else {
            btn_right.setVisibility(View.GONE);
            etContent.setEnabled(false);
        }
    }

    /**
     * 获取intent中的数据
     */

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.a_group_notice);
        // A missing extra gives -1, which makes the notice read-only.
        userIdentity = getIntent().getIntExtra("user_identity", -1);
        groupId = getIntent().getStringExtra("group_id");
        originalContent = getIntent().getStringExtra("content");
    }

    /**
     * 初始化presenter
     */

    @Override
    public void initPresenter() {
        GroupBaseInfoEditView groupBaseInfoEditView = new GroupBaseInfoEditView() {
            /**
             * 修改群公告结果
             */
            @Override
            public void onSetGroupBaseInfo(TempResponse response) {
                // Success returns the trimmed text as 'content' and closes the screen; any other
                // code only shows the server message.
                if (response.getCode() == 0) {
                    showToast( getString(R.string.change_success));
                    setResultIntent(GroupNoticeActivity.this, new Intent());
                    getResultIntent(GroupNoticeActivity.this).putExtra("content", etContent.getText().toString().trim());
                    setResult(RESULT_OK, getResultIntent(GroupNoticeActivity.this));
                    finish();
                } else {
                    showErrorMessage(GroupNoticeActivity.this, response.getMsg());
                }
            }

            @Override
            public void showPro() {

            }

            @Override
            public void toast(String msg) {

            }

            @Override
            public void setTitle(String title) {

            }

            @Override
            public TempNetType checkNetWork() {
                return null;
            }

            @Override
            public void showConnectionError() {

            }

            @Override
            public void dismissPro() {

            }

            @Override
            public void onError(TempErrorCode tempErrorCode, String msg) {

            }
        };
        presenter = new SetGroupBasePresenter(groupBaseInfoEditView);
    }


    /**
     * 点击view
     */
    @OnClick({R.id.ll_back, R.id.btn_right})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:  //退出
                finish();
                break;
            case R.id.btn_right:
                //提交修改
                if (CommonUtils.isEmpty(etContent.getText().toString().trim())) {
                    showToast( getString(R.string.input_group_notice));
                    return;
                } else if (CommonUtils.equals(originalContent, etContent.getText().toString().trim())) {
                    showToast( getString(R.string.input_group_notice_same));
                    return;
                }
                // 3 is passed as given to setGroupBase together with the trimmed notice; the reply
                // arrives in onSetGroupBaseInfo.
                presenter.setGroupBase(UserPreferences.getAlias(), UserPreferences.getToken(), groupId, 3, etContent.getText().toString().trim());
                break;
        }
    }

    /**
     * 输入框变化相关
     */

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Drawable and enabled state are switched together, so the button's look follows whether
        // it can be pressed.
        if (CommonUtils.isEmpty(s.toString()) || CommonUtils.equals(originalContent, s.toString())) {
            btn_right.setBackground(getDrawable(R.drawable.round_btn_disable_color));
            btn_right.setEnabled(false);
        } else {
            btn_right.setBackground(getDrawable(R.drawable.round_btn_enable_color));
            btn_right.setEnabled(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }


    public static void showErrorMessage(GroupNoticeActivity presenter, String msg) {
        presenter.showToast(msg);
    }


    public static void showToast(GroupNoticeActivity presenter, String msg) {
        presenter.showToast(msg);
    }


    public static Intent setResultIntent(GroupNoticeActivity presenter, Intent resultIntent) {
        return presenter.resultIntent = resultIntent;
    }


    public static Intent getResultIntent(GroupNoticeActivity presenter) {
        return presenter.resultIntent;
    }


}
