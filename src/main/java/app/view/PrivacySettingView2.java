/*
 * View contract over BaseView that adds one callback carrying a PrivacySettingBean and one
 * carrying a TempResponse.
 */
package app.view;

import base.BaseView;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.model.im.PrivacySettingBean;

public interface PrivacySettingView2 extends BaseView {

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

    void onGetPrivacySetting(PrivacySettingBean privacySettingBean);
    /**
     * Gets only a TempResponse, so no settings data is returned through it.
     */
    void onPrivacySetting(TempResponse tempResponse);
}
