/*
 * Callback contract for a user profile screen: lookups by id, alias and phone all deliver a
 * FriendInfoBean. The screen also receives add-friend and agree-request results.
 */
package app.view;

import base.BaseView;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.model.im.friend.FriendApplyListBean;
import com.lanrazo.taozhemai.model.im.friend.FriendInfoBean;

public interface FriendInfoView extends BaseView {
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
     * The three lookup callbacks share one parameter type, so the implementer learns which lookup
     * answered only from which method is called.
     */
    void onFriendInfoById(FriendInfoBean friendInfoBean);

    void onFriendInfoByAlias(FriendInfoBean friendInfoBean);

    void onFriendInfoByPhone(FriendInfoBean friendInfoBean);
    /**
     * 添加好友
     */
    void onAddFriendsById(TempResponse tempResponse);
    /**
     * 同意好友申请
     */
    void onAgreeApply(TempResponse tempResponse, FriendApplyListBean.DataBean.ListBean listBean, int itemPosition);
}
