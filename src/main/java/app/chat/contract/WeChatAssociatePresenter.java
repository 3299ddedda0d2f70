package app.chat.contract;

import android.content.Context;

import base.BasePresenter;

/**
 * Declares the presenter contract for jumpToWXAuth with a Context and associateWeChat, plus
 * sendRequest and the lifecycle hooks from BasePresenter.
 */
public interface WeChatAssociatePresenter extends BasePresenter {

    @Override
    void sendRequest();

    void jumpToWXAuth(Context context);

    void associateWeChat(String nonce, String openType, String token);

    @Override
    void onResume();

    @Override
    void onStop();

    @Override
    void onPause();

    @Override
    void onDestroy();
}
