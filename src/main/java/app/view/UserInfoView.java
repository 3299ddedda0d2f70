/*
 * View contract over BaseView that adds onChangeUserInfo, which receives only a TempResponse, so
 * no updated user data comes back through it.
 */
package app.view;

import base.BaseView;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;

public interface UserInfoView extends BaseView {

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

    void onChangeUserInfo(TempResponse tempResponse);
}
