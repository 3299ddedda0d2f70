/*
 * Callback contract for a do-not-disturb setting screen. onSetDisturb has the same signature as in
 * FriendListView, so a class implementing both interfaces needs only one such method.
 */
package app.view;

import base.BaseView;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;

public interface DisturbSettingView extends BaseView {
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
     * 设置免打扰
     */
    void onSetDisturb(TempResponse tempResponse);
}
