/*
 * Callback contract for privacy settings: current values arrive as PrivacySettingBean through
 * onGetPrivacySetting, and saving changes returns a TempResponse through onPrivacySetting.
 */
package app.view;

import base.BaseView;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.model.im.PrivacySettingBean;

public interface PrivacySettingView extends BaseView {
    @Override
    TempNetType checkNetWork();

    @Override
    void showConnectionError();

    @Override
    void toast(String message);

    @Override
    void onError(TempErrorCode errorCode, String message);

    @Override
    void setTitle(String title);

    @Override
    void showPro();

    @Override
    void dismissPro();

    /**
     * FriendListView declares the same onGetPrivacySetting signature, so a class implementing both
     * interfaces needs only one such method.
     */
    void onGetPrivacySetting(PrivacySettingBean privacySettingBean);

    void onPrivacySetting(TempResponse onSuccess);
}
