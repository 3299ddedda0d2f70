/*
 * Presenter contract for deleting a collected item by id, and for getImage, which takes a list
 * position and a MessageBeanRealm record but no userId.
 */
package app.chat.contract;

import base.BasePresenter;

import com.lanrazo.taozhemai.model.realm.MessageBeanRealm;

public interface CollectionView extends BasePresenter {
    void deleteCollection(String token, String userId, String collectionId);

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
