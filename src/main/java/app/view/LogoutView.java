/*
 * View contract over BaseView that adds two callbacks, onLogout and onCancellation. Each receives
 * only a TempResponse, so no typed result bean reaches the implementer.
 */
package app.view;

import base.BaseView;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;

public interface LogoutView extends BaseView {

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

    void onLogout(TempResponse tempResponse);
    void onCancellation(TempResponse tempResponse);
}
