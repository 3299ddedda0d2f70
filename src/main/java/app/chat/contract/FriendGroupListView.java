/*
 * Presenter contract for paged friend and group lists, with page passed as a String, plus getImage
 * for a MessageBeanRealm record at a given position.
 */
package app.chat.contract;

import base.BasePresenter;

import com.lanrazo.taozhemai.model.realm.MessageBeanRealm;

public interface FriendGroupListView extends BasePresenter {
    void getFriendList(String token, String userId, String page);
    void getGroupList(String token, String userId, String page);
    void getImage(String token,int position, MessageBeanRealm realm);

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
