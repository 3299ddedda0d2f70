/*
 * Screens implement these methods so a presenter can check the network, show or hide progress, set
 * the title and report errors.
 */
package base;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;

/** What every screen offers its presenter. */
public interface BaseView {
    TempNetType checkNetWork();

    void showPro();

    void dismissPro();

    void toast(String message);

    void setTitle(String title);

    void showConnectionError();

    void onError(TempErrorCode errorCode, String message);
}
