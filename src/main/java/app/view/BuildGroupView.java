/*
 * View contract over BaseView that adds two callbacks: one for a FriendListBean result and one for
 * an AddGroupBean result.
 */
package app.view;

import base.BaseView;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lanrazo.taozhemai.model.im.friend.FriendListBean;
import com.lanrazo.taozhemai.model.im.group.AddGroupBean;

public interface BuildGroupView extends BaseView {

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

    /**
     * FriendListBean is the same type that AboutUsView, ChatListView and FriendInfoView2 receive
     * in their onFriendList callbacks.
     */
    void onFriendList(FriendListBean friendListBean);
    void onBuildGroup(AddGroupBean addGroupBean);
}
