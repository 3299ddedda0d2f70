/*
 * Callback contract for version update checks. onUpdateVersionData is its only added method and
 * has the same signature as in AuditView, so one implementing class satisfies both interfaces with
 * a single method.
 */
package app.view;

import base.BaseView;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lanrazo.taozhemai.model.UpdateVersionBean;

public interface UpdateVersionView extends BaseView {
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
     * 更新版本
     */
    void onUpdateVersionData(UpdateVersionBean bean);
}
