/*
 * Callback contract for applying to join a group: the application result arrives as
 * AddGroupApplyBean, the current apply status as GroupStatusApplyBean, and a friend list as
 * FriendListBean.
 */
package app.view;

import base.BaseView;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lanrazo.taozhemai.model.im.friend.FriendListBean;
import com.lanrazo.taozhemai.model.im.group.AddGroupApplyBean;
import com.lanrazo.taozhemai.model.im.group.GroupStatusApplyBean;

public interface GroupApplyView extends BaseView {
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
     * onAddGroupApply and onGetApplyStatus match FriendApplyView's signatures, so one class can
     * implement both interfaces with shared methods.
     */
    void onAddGroupApply(AddGroupApplyBean addGroupApplyBean);

    void onFriendList(FriendListBean friendListBean);

    void onGetApplyStatus(GroupStatusApplyBean groupStatusApplyBean);
}
