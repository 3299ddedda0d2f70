/*
 * Backs the member-approval screen of a GroupAuditView. getUnAuditMemberList fetches the members
 * of a group still waiting for approval, and audit sends the decision on one of them. Both
 * requests first check that the view is attached and the network is up, then send one ApiService
 * call through ApiClient. A transport error only shows the connection error and dismisses the
 * progress indicator. A non-null reply with code 6007 logs the session out through SessionManager,
 * and any other non-null reply reaches onAudit or onGetUnAuditMemberList.
 */
package presenter;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.im.group.GroupMemberListBean;

import app.chat.contract.MemberAuditPresenter;
import app.net.ApiClient;
import app.net.api.ApiService;
import app.view.GroupAuditView;
import chat.SessionManager;

public class GroupMemberAuditPresenterImpl implements MemberAuditPresenter {
    /**
     * The callbacks read this public field when they fire, so a null value then makes onCompleted
     * and onError skip the view.
     */
    public GroupAuditView view;

    public GroupMemberAuditPresenterImpl(GroupAuditView view) {
        this.view = view;
    }

    @Override
    public void audit(String alias, String token, String groupAlias, String memberAlias, int type) {
        // When offline, the view gets ERROR_FAILED with the network_error text, and no audit
        // request is sent.
        if (view == null) return;
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        ApiService service = ApiClient.createRemoteApi(ApiService.class);
        // type is forwarded as an int without any check, so its allowed values are whatever the
        // audit endpoint accepts.
        ApiClient.executeMethod(service.audit(alias, token, groupAlias, memberAlias, type), new ApiClient.ResultCallback<TempResponse>() {
            @Override
            public void onCompleted() {
                if (view != null) view.dismissPro();
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.showConnectionError();
                    view.dismissPro();
                }
            }

            @Override
            public void onSucceed(TempResponse bean) {
                if (bean != null) {
                    // A 6007 reply ends in SessionManager logout with the login_overdue string,
                    // and onAudit is not called.
                    if (bean.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                        return;
                    }
                    view.onAudit(bean);
                }

            }
        });
    }

    @Override
    public void sendRequest() {

    }

    /**
     * Uses the same guards and reply scheme as audit. The pending-member list for groupAlias goes
     * to onGetUnAuditMemberList.
     */
    @Override
    public void getUnAuditMemberList(String alias, String token, String groupAlias) {
        if (view == null) return;
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        ApiService service = ApiClient.createRemoteApi(ApiService.class);
        ApiClient.executeMethod(service.getUnAuditMemberList(alias, token, groupAlias), new ApiClient.ResultCallback<GroupMemberListBean>() {
            @Override
            public void onCompleted() {
                if (view != null) view.dismissPro();
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.showConnectionError();
                    view.dismissPro();
                }
            }

            @Override
            public void onSucceed(GroupMemberListBean bean) {
                if (bean != null) {
                    if (bean.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                        return;
                    }
                    view.onGetUnAuditMemberList(bean);
                }

            }
        });
    }

    /**
     * The lifecycle hooks have empty bodies, so requests still in flight report to the view field
     * whenever they complete.
     */
    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }
}
