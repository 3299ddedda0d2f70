/*
 * Callback contract for a contacts screen: the friend list, all user members and the group list
 * each have a plain callback and a ToRefresh callback, so a first load and a refresh arrive
 * through different methods. Logout, do-not-disturb and privacy setting results also arrive here.
 */
package app.view;

import base.BaseView;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.model.im.PrivacySettingBean;
import com.lanrazo.taozhemai.model.im.friend.FriendListBean;
import com.lanrazo.taozhemai.model.im.group.GroupListBean;

public interface FriendListView extends BaseView {
    @Override
    TempNetType checkNetWork();

    @Override
    void showConnectionError();

    @Override
    void toast(String message);

    @Override
    void onError(TempErrorCode errorCode, String message);

    @Override
    void setTitle(String title);

    @Override
    void showPro();

    @Override
    void dismissPro();

    void onFriendList(FriendListBean friendListBean);

    /**
     * Each ToRefresh variant takes the same bean type as its plain twin; only the method called
     * marks the result as a refresh.
     */
    void onFriendListToRefresh(FriendListBean friendListBean);

    void onAllUserMember(FriendListBean friendListBean);

    void onAllUserMemberToRefresh(FriendListBean friendListBean);

    void onGetGroupList(GroupListBean friendListBean);

    void onGetGroupListToRefresh(GroupListBean friendListBean);

    /**
     * 退出登录
     */
    void onLogout(TempResponse tempResponse, String msg);

    /**
     * 设置免打扰
     */
    void onSetDisturb(TempResponse tempResponse);

    void onGetPrivacySetting(PrivacySettingBean privacySettingBean);
}
