/*
 * Lets the user edit their nickname and send it to the server. initData reads the current name
 * from the "nickName" intent extra and initTitle fills the input. The activity itself, acting as
 * TextWatcher, shows the clear button and enables the complete button only while the input has
 * text. A complete click checks the trimmed input and calls UserInfoPresenter.changeUserInfo. The
 * reply reaches onChangeUserInfo, which on success saves the name, posts a UserInfoMessage over
 * EventBus and closes the screen.
 */
package com.lanrazo.taozhemai.ui.activity.mine;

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

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.eventBus.UserInfoMessage;

import base.BaseActivity;
import presenter.UserInfoPresenter;
import session.UserPreferences;
import app.view.UserInfoView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChangeNickNameActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.tv_titleName)
    public TextView tvTitleName;

    @BindView(R.id.tv_titleContent)
    public TextView tvTitleContent;

    @BindView(R.id.et_name)
    public EditText etName;

    @BindView(R.id.iv_groupHead)
    public ImageView ivGroupHead;

    @BindView(R.id.iv_clearName)
    public ImageView ivClearName;

    @BindView(R.id.btn_complete)
    public Button btnComplete;

    /**
     * Holds the nickname from the intent until a change succeeds, then the new trimmed name. It is
     * used to reject input that has not changed.
     */
    public String nickName;

    public UserInfoPresenter presenter;

    @Override
    public void setupViews() {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit, including the setText in initTitle, so the clear button starts in
        // the right state.
        if (CommonUtils.isEmpty(s.toString())) {
            // 输入框为空,则隐藏清除输入文本按钮
            ivClearName.setVisibility(View.GONE);
        } else {
            ivClearName.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The text is not trimmed here, so input of only spaces enables the button. The click
        // handler checks the trimmed value again.
        btnComplete.setEnabled(CommonUtils.isNotEmpty(s.toString()));
    }

    @Override
    public void initTitle() {
        // The watcher is added before setText so that the initial nickname passes through it and
        // sets both buttons. With no extra, the input is empty and both stay in their empty-input
        // state.
        etName.addTextChangedListener(this);
        etName.setText(nickName);
        etName.setHint(getString(R.string.change_user_name_remind));
        ivGroupHead.setVisibility(View.GONE);
        tvTitleName.setText(getString(R.string.change_nickname));
        tvTitleContent.setText(getString(R.string.change_group_user_name_remind));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Pairs with the unregister in onDestroy. EventBus requires a registered class to have a
        // @Subscribe method, which onEvent supplies.
        EventBus.getDefault().register(this);
        setContentView(R.layout.a_change_group_chat_name);
        nickName = getIntent().getStringExtra("nickName");
    }

    @Override
    public void initPresenter() {
        UserInfoView view = new UserInfoView() {
            @Override
            public void onChangeUserInfo(TempResponse temp) {
                // Code 0 is success. The name is read from the input again and trimmed, then saved
                // and posted before finish so that subscribers receive it.
                if (temp.getCode() == 0) {
                    showSuccessMessage(getString(R.string.change_success));
                    setNickName(etName.getText().toString().trim());
                    // 使用自定义的消息对象传递给订阅者
                    UserPreferences.saveNickName(getNickName());
                    UserInfoMessage message = new UserInfoMessage();
                    message.setType(1);
                    message.setNickName(getNickName());
                    EventBus.getDefault().post(message);
                    finish();
                } else {
                    showErrorMessage(temp.getMsg());
                }
            }

            @Override
            public void setTitle(String msg) {

            }

            @Override
            public TempNetType checkNetWork() {
                return null;
            }

            @Override
            public void showConnectionError() {

            }

            @Override
            public void toast(String msg) {

            }

            @Override
            public void onError(TempErrorCode code, String msg) {

            }

            @Override
            public void showPro() {

            }

            @Override
            public void dismissPro() {

            }
        };
        presenter = new UserInfoPresenter(view);
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy makes EventBus drop its reference to the activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(UserInfoMessage msg) {

    }

    @OnClick({R.id.ll_back, R.id.btn_complete, R.id.iv_clearName})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;

            case R.id.btn_complete:
                // For example, input of "  " trims to empty and only shows a reminder. Input of
                // "Ann " when nickName is "Ann" shows the same-name message and sends nothing.
                if (CommonUtils.isEmpty(etName.getText().toString().trim())) {
                    toast(getString(R.string.change_user_name_remind));
                    return;
                }
                if (CommonUtils.equals(nickName, etName.getText().toString().trim())) {
                    toast(getString(R.string.change_user_name_same));
                    return;
                }
                presenter.changeUserInfo(UserPreferences.getAlias(), UserPreferences.getToken(), 1, etName.getText().toString().trim());
                break;

            case R.id.iv_clearName:
                // Clearing the text triggers the watcher, which hides this button and disables
                // complete.
                etName.setText("");
                break;
        }
    }

    private void showSuccessMessage(String msg) {
        toast(msg);
    }

    private void showErrorMessage(String msg) {
        toast(msg);
    }

    private String getNickName() {
        return nickName;
    }

    private String setNickName(String nickName) {
        // Assigns the value and returns it; callers ignore the return.
        return this.nickName = nickName;
    }
}
