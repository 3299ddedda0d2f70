/*
 * Declares callbacks for joining a group. The group's base info arrives as a GroupInfoBean, the
 * same type ChatView receives, and the join result arrives as a TempResponse.
 */
package app.view;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.model.im.group.GroupInfoBean;

import base.BaseView;

public interface GroupJoinView extends BaseView {

    void onGetGroupBaseInfo(GroupInfoBean bean);

    void onJoinGroup(TempResponse bean);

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
