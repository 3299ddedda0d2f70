/*
 * View contract that keeps BaseView methods and adds onSetGroupBaseInfo taking a TempResponse.
 * GroupBaseInfoView, GroupSettingView and GroupInfoView declare the same callback with the same
 * signature.
 */
package app.view;

import base.BaseView;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;

public interface GroupBaseInfoEditView extends BaseView {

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

    void onSetGroupBaseInfo(TempResponse tempResponse);
}
