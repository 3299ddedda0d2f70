/*
 * View contract over BaseView that adds onGetManagerList with a GroupMemberListBean. It matches
 * GroupManagerView without that interface's set and undo callbacks.
 */
package app.view;

import base.BaseView;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lanrazo.taozhemai.model.im.group.GroupMemberListBean;

public interface ManagerListView extends BaseView {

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

    void onGetManagerList(GroupMemberListBean groupMemberListBean);
}
