/*
 * Declares callbacks for a list of inactive group members. The list arrives as a
 * MemberInactiveListBean and the result of adding a member as a TempResponse, alongside the
 * inherited progress, error and message hooks.
 */
package app.view;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.model.im.group.MemberInactiveListBean;

import base.BaseView;

public interface GroupMemberInactiveView extends BaseView {

    void onGetInactiveList(MemberInactiveListBean bean);

    void onAddGroupMember(TempResponse bean);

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
