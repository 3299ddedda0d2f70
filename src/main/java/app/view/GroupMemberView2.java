/*
 * View contract over BaseView that adds four callbacks. Two receive a GroupMemberListBean, for the
 * can-invite and can-delete lists, and two receive a TempResponse, for adding and deleting
 * members.
 */
package app.view;

import base.BaseView;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.model.im.group.GroupMemberListBean;

public interface GroupMemberView2 extends BaseView {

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

    void onAddGroupMember(TempResponse tempResponse);
    /**
     * Both list callbacks take GroupMemberListBean, the type that GroupManagerView and
     * ManagerListView also use.
     */
    void onGetCanInviteList(GroupMemberListBean groupMemberListBean);
    void onGetCanDeleteList(GroupMemberListBean groupMemberListBean);
    void onDeleteMemberByMemberId(TempResponse tempResponse);
}
