/*
 * View contract over BaseView that adds a GroupDetailBean callback and a GroupMemberInfoBean
 * callback.
 */
package app.view;

import base.BaseView;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lanrazo.taozhemai.model.im.group.GroupDetailBean;
import com.lanrazo.taozhemai.model.im.group.GroupMemberInfoBean;

public interface GroupDetailView extends BaseView {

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

    void onGetGroupDetail(GroupDetailBean groupDetailBean);
    /**
     * GroupInfoView declares OnMemberInfo with this exact spelling and parameter, so one method in
     * an implementing class satisfies both interfaces.
     */
    void OnMemberInfo(GroupMemberInfoBean memberInfoBean);
}
