/*
 * View contract over BaseView that adds three callbacks: FriendListBean and FriendInfoBean
 * results, and a TempResponse for onAddFriendsById.
 */
package app.view;

import base.BaseView;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.model.im.friend.FriendInfoBean;
import com.lanrazo.taozhemai.model.im.friend.FriendListBean;

public interface FriendInfoView2 extends BaseView {

    @Override
    TempNetType checkNetWork();

    @Override
    void dismissPro();

    @Override
    void onError(TempErrorCode errorCode, String message);

    @Override
    void setTitle(String title);

    @Override
    void showConnectionError();

    @Override
    void showPro();

    @Override
    void toast(String message);

    void onFriendList(FriendListBean friendListBean);

    /**
     * The add callback gets a bare TempResponse, while the two query callbacks get typed beans.
     */
    void onAddFriendsById(TempResponse tempResponse);
    void onFriendInfoById(FriendInfoBean friendInfoBean);
}
