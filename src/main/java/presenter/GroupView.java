/*
 * Screen contract for group features: the shared BaseView operations plus callbacks for group API
 * info and reset group tokens.
 */
package presenter;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lanrazo.taozhemai.model.im.group.GroupApiInfoBean;
import com.lanrazo.taozhemai.model.im.group.GroupTokenBean;

import base.BaseView;

public interface GroupView extends BaseView {
    @Override
    TempNetType checkNetWork();

    @Override
    void setTitle(String title);

    @Override
    void showConnectionError();

    @Override
    void showPro();

    @Override
    void dismissPro();

    @Override
    void onError(TempErrorCode errorCode, String msg);

    @Override
    void toast(String msg);

    /**
     * Called with the bean from a group API info lookup.
     */
    void onGetGroupApiInfo(GroupApiInfoBean bean);
    /**
     * Called with the bean returned when a group token is reset.
     */
    void onResetGroupToken(GroupTokenBean bean);
}
