/*
 * Callback contract for a screen handling pending friend and group requests. It receives the
 * request list and the outcomes of agreeing to and deleting a request. It also receives the group
 * apply status and the group apply results.
 */
package app.view;

import base.BaseView;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.model.im.friend.FriendApplyListBean;
import com.lanrazo.taozhemai.model.im.group.AddGroupApplyBean;
import com.lanrazo.taozhemai.model.im.group.GroupStatusApplyBean;

public interface FriendApplyView extends BaseView {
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

    void onApplyList(FriendApplyListBean friendApplyListBean);

    /**
     * The ListBean entry and its itemPosition come back with the response, so the result can be
     * matched to a specific entry and list position; FriendInfoView declares the same signature.
     */
    void onAgreeApply(TempResponse tempResponse, FriendApplyListBean.DataBean.ListBean el, int itemPosition);

    void onDelApplyById(TempResponse tempResponse);

    void onGetApplyStatus(GroupStatusApplyBean groupStatusApplyBean);

    void onAddGroupApply(AddGroupApplyBean addGroupApplyBean);
}
