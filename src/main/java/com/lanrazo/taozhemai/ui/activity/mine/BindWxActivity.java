package com.lanrazo.taozhemai.ui.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.eventBus.UserInfoMessage;
import com.lanrazo.taozhemai.model.login.WechatRespBean;

import app.view.WeChatAssociateView;

import base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

import presenter.WeChatPresenter;

import session.UserPreferences;

import utils.CommonUtils;

/**
 * 关联微信: iv_chooseWeChat asks WeChat for authorisation (state "app_auth"); the code WeChat
 * hands back through WXEntryActivity is kept, and btn_bind (or tv_right) associates it with the
 * logged-in account. On success UserInfoActivity hears UserInfoMessage type 2.
 */
public class BindWxActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_right)
    public TextView tvRight;
    @BindView(R.id.iv_chooseWeChat)
    public ImageView ivChooseWeChat;
    @BindView(R.id.tv_desc)
    public TextView tvDesc;

    public WeChatPresenter presenter;

    /**
     * The authorisation code of the last accepted WeChat answer; empty until one arrives.
     */
    public String wxCode = "";

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_bind_wx);
    }

    @Override
    public void initTitle() {
        ((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.bind_wechat));
        tvRight.setText(getString(R.string.confirm));
    }

    @Override
    public void initListeners() {
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
    }

    @OnClick({R.id.tv_right, R.id.iv_chooseWeChat, R.id.btn_bind})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_chooseWeChat:
                presenter.jumpToWXAuth(this);
                break;
            case R.id.tv_right:
            case R.id.btn_bind:
                if (CommonUtils.isEmpty(wxCode)) {
                    showToast(getString(R.string.bind_wechat_choose));
                    return;
                }
                presenter.associateWeChat(UserPreferences.getAlias(), UserPreferences.getToken(), wxCode);
                break;
        }
    }

    @Override
    public void initPresenter() {
        // WeChatPresenter sends state "app_auth"; the login screens' answers are left to them.
        LiveEventBus.get("wx_auth_to_login", WechatRespBean.class).observe(this, respBean -> {
            if (!CommonUtils.equals("app_auth", respBean.getState())) {
                return;
            }
            switch (respBean.getErrCode()) {
                case 0:
                    wxCode = respBean.getCode();
                    tvDesc.setText(getString(R.string.bind_wechat_authorised));
                    break;
                case -4://用户拒绝授权
                    showToast(getString(R.string.app_is_refuse_wechat_info));
                    break;
                case -2://用户取消
                    showToast(getString(R.string.app_is_cancel_wechat_info));
                    break;
            }
        });

        WeChatAssociateView view = new WeChatAssociateView() {
            @Override
            public void onAssociateWeChat(TempResponse response) {
                if (response.getCode() == 0) {
                    showToast(getString(R.string.bind_wechat_success));
                    UserPreferences.saveHaveWechat(true);
                    UserInfoMessage message = new UserInfoMessage();
                    message.setType(2);
                    EventBus.getDefault().post(message);
                    finish();
                } else {
                    showToast(response.getMsg());
                }
            }

            @Override
            public TempNetType checkNetWork() {
                return null;
            }

            @Override
            public void dismissPro() {
            }

            @Override
            public void onError(TempErrorCode errorCode, String message) {
                showToast(message);
            }

            @Override
            public void setTitle(String title) {
            }

            @Override
            public void showConnectionError() {
                showToast(getString(R.string.network_error));
            }

            @Override
            public void showPro() {
            }

            @Override
            public void toast(String message) {
                showToast(message);
            }
        };
        presenter = new WeChatPresenter(view);
    }
}
