/*
 * Presenter contract pairing a getSTSInfo call for an image Uri with the complain request;
 * complain has the same nine-parameter signature that ComplainView declares.
 */
package app.chat.contract;

import base.BasePresenter;

import android.net.Uri;

public interface ComplainUploadView extends BasePresenter {
    void getSTSInfo(String token, String userId, Uri image, String dir_sex);

    void complain(String token, String userId, String friendId, String reportType, String content, String dir, String sets, String removeCause,int type);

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
