/*
 * Presenter contract pairing a getSTSInfo call for an image Uri with changeUserInfo, which takes
 * an int type and a fileUrl String.
 */
package app.chat.contract;

import base.BasePresenter;

import android.net.Uri;

public interface STSUploadView extends BasePresenter {
    void getSTSInfo(String token, String userId, Uri image, String dir_sex);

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
