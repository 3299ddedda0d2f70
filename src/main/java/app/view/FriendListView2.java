/*
 * Declares a single result callback that hands a FriendListBean to the implementer. The BaseView
 * hooks for network checks, progress, errors, titles and messages are restated with @Override.
 */
package app.view;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lanrazo.taozhemai.model.im.friend.FriendListBean;

import base.BaseView;

public interface FriendListView2 extends BaseView {

    void onFriendList(FriendListBean bean);

    @Override
    TempNetType checkNetWork();

    @Override
    void dismissPro();

    @Override
    void onError(TempErrorCode code, String msg);

    @Override
    void setTitle(String title);

    @Override
    void showConnectionError();

    @Override
    void showPro();

    @Override
    void toast(String msg);
}
