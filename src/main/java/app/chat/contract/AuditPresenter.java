/*
 * Declares the presenter contract for getUpdateVersion and isAudit(version), alongside sendRequest
 * and the lifecycle hooks from BasePresenter.
 */
package app.chat.contract;

import base.BasePresenter;

public interface AuditPresenter extends BasePresenter {

    @Override
    void sendRequest();

    void getUpdateVersion();

    void isAudit(String version);

    @Override
    void onResume();

    @Override
    void onStop();

    @Override
    void onPause();

    @Override
    void onDestroy();
}
