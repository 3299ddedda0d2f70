/*
 * Callback contract for a screen that checks audit state and version updates: onIsAudit receives
 * an AuditBean and onUpdateVersionData an UpdateVersionBean, alongside the restated BaseView
 * methods.
 */
package app.view;

import base.BaseView;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lanrazo.taozhemai.model.AuditBean;
import com.lanrazo.taozhemai.model.UpdateVersionBean;

public interface AuditView extends BaseView {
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
     * UpdateVersionView declares onUpdateVersionData with the same signature, so one class can
     * implement both interfaces with a single method.
     */
    void onIsAudit(AuditBean auditBean);
    /**
     * 更新版本
     */
    void onUpdateVersionData(UpdateVersionBean bean);
}
