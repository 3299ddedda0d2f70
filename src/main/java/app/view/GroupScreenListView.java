/*
 * Declares one result callback that passes a GroupScreenListBean to the implementer. The remaining
 * methods only restate BaseView's network, progress, error, title and message hooks with
 * @Override.
 */
package app.view;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lanrazo.taozhemai.model.im.group.GroupScreenListBean;

import base.BaseView;

public interface GroupScreenListView extends BaseView {

    void onGetCurrentGroupScreenList(GroupScreenListBean bean);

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
