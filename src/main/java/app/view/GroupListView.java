/*
 * View contract over BaseView that adds onGetGroupList with a GroupListBean. ChatListView declares
 * the same callback and type, so one class can satisfy both with a single method.
 */
package app.view;

import base.BaseView;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lanrazo.taozhemai.model.im.group.GroupListBean;

public interface GroupListView extends BaseView {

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

    void onGetGroupList(GroupListBean groupListBean);
}
