/*
 * Callback contract for a screen that adds a friend: the BaseView methods are restated unchanged,
 * and onAddFriendsById is the only added call, receiving the TempResponse of that request.
 */
package app.view;

import base.BaseView;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;

public interface AddFriendView extends BaseView {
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

    /**
     * FriendInfoView declares the same onAddFriendsById signature, so a class implementing both
     * interfaces needs only one such method.
     */
    void onAddFriendsById(TempResponse tempResponse);
}
