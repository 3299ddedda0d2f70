/*
 * View contract over BaseView that adds only onGetGroupDetail with a GroupDetailBean.
 * GroupDetailView and GroupInfoView declare that same callback alongside others.
 */
package app.view;

import base.BaseView;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lanrazo.taozhemai.model.im.group.GroupDetailBean;

public interface GroupDetailBriefView extends BaseView {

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
}
