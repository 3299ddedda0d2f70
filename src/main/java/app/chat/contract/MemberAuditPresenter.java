/*
 * Declares the presenter contract for getUnAuditMemberList and audit, which takes an Ids string
 * and an int auditType, plus the redeclared lifecycle hooks.
 */
package app.chat.contract;

import base.BasePresenter;

public interface MemberAuditPresenter extends BasePresenter {

    @Override
    void sendRequest();

    void getUnAuditMemberList(String uid, String secret, String token);

    void audit(String uid, String secretStr, String tokenStr, String Ids, int auditType);

    @Override
    void onResume();

    @Override
    void onStop();

    @Override
    void onPause();

    @Override
    void onDestroy();
}
