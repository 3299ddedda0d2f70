/*
 * Shows a customer-service screen with a title, a service phone number fetched from the server,
 * and two actions. initData asks FriendAboutPresenter for aboutUs data, and its onAboutUs callback
 * fills tvPhone and stores the phone and email through UserPreferences. Clicking the chat row
 * requests the friend list; onFriendList then opens ChatActivity for the entry whose user id
 * equals the fixed id literal. Clicking the phone row copies the displayed number to the
 * clipboard. The presenter field is assigned only in initPresenter, so that must run before
 * initData or any click.
 */
package com.lanrazo.taozhemai.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import utils.CommonUtils;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.im.friend.FriendInfoBaseBean;
import com.lanrazo.taozhemai.model.im.friend.FriendListBean;
import com.lanrazo.taozhemai.model.im.mine.AboutUsBean;
import com.lanrazo.taozhemai.ui.activity.chat.ChatActivity;

import app.view.AboutUsView;
import presenter.FriendAboutPresenter;
import session.UserPreferences;
import base.BaseActivity;

public class ServiceActivity extends BaseActivity{

    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_phone)
    public TextView tvPhone;

    /**
     * Set once in initPresenter with the anonymous AboutUsView below, and null before that.
     */
    public FriendAboutPresenter presenter;

    @OnClick({R.id.ll_back,R.id.cl_chat,R.id.cl_phone})
    public void OnViewClicked(View view){
        // One handler serves the three views that ServiceActivity_ViewBinding wires to it, chosen
        // by view id.
        switch (view.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.cl_chat:
                //跳转客服聊天页
                presenter.getFriendList(UserPreferences.getAlias(),UserPreferences.getToken(),"");
                break;
            case R.id.cl_phone:
                //复制客服电话到剪切板
                if(CommonUtils.isNotEmpty(tvPhone.getText().toString())){
                    CommonUtils.copyString(ServiceActivity.this,tvPhone.getText().toString());
                    showToast(getString(R.string.copy_success));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        presenter.aboutUs();
    }

    @Override
    public void initTitle() {
        tv_title.setText(getString(R.string.contact_service));
    }

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_service);
    }

    @Override
    public void initPresenter() {
        AboutUsView view = new AboutUsView() {

            @Override
            public void onFriendList(FriendListBean bean) {
                // Only code 0 is handled; any other code, or a list without the matching id,
                // leaves the user here with no message.
                if(bean.getCode()==0){
                    for (FriendInfoBaseBean friendInfoBaseBean : bean.getData().getList()) {
                        if (CommonUtils.equals("3LNWXU",friendInfoBaseBean.getUserId())){
                            Intent intent = new Intent(ServiceActivity.this, ChatActivity.class);
                            intent.putExtra("friendId", "3LNWXU");
                            // ChatActivity receives the friend id, avatar, nickname and a window
                            // id built from friend_chat_window_id with the same fixed id.
                            intent.putExtra("avatarUrl", friendInfoBaseBean.getAvatarUrl());
                            intent.putExtra("nickName", friendInfoBaseBean.getNickName());
                            intent.putExtra("window_id", getString(R.string.friend_chat_window_id, "3LNWXU"));
                            startActivity(intent);
                        }
                    }
                }
            }

            @Override
            public void onAboutUs(AboutUsBean bean) {
                if(bean.getCode()==0){
                    // On a non-zero code the phone stays empty, nothing is persisted, and the copy
                    // action does nothing.
                    tvPhone.setText(bean.getData().getPhone());
                    UserPreferences.saveServicePhone(bean.getData().getPhone());
                    UserPreferences.saveServiceQQ(bean.getData().getEmail());
                }
            }




            // The remaining view callbacks are no-ops, so progress, errors and toasts coming from
            // the presenter produce nothing on this screen.
            @Override
            public void setTitle(String title) {

            }

            @Override
            public void showPro() {

            }

            @Override
            public void dismissPro() {

            }

            @Override
            public void onError(TempErrorCode code, String message) {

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
        };

        presenter = new FriendAboutPresenter(view);
    }

}
