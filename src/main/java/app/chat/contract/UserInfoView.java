/*
 * Presenter contract with only changeUserInfo, using the same signature STSUploadView declares but
 * without a getSTSInfo call.
 */
package app.chat.contract;

import base.BasePresenter;

public interface UserInfoView extends BasePresenter {
    void changeUserInfo(String token, String userId, int type,String fileUrl);

    @Override
    void onDestroy();

    @Override
    void onPause();

    @Override
    void onResume();

    @Override
    void onStop();

    @Override
    void sendRequest();
}
