/*
 * Callback contract for a blacklist screen: the list arrives as BlacklistBean, while blacklisting
 * and deleting a friend each report back through a TempResponse.
 */
package app.view;

import base.BaseView;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.model.im.friend.BlacklistBean;

public interface FriendBlacklistView extends BaseView {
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

    void onFriendBlackList(BlacklistBean blacklistBean);

    /**
     * onFriendBlack and onDeleteFriend share a parameter type, so which callback fires is the only
     * way to tell the two results apart.
     */
    void onFriendBlack(TempResponse result);

    void onDeleteFriend(TempResponse result);
}
