/*
 * Sends the logout and account-cancellation requests for a logout screen and reports progress and
 * results to the view it holds. Both requests follow one pattern. They do nothing without a view,
 * report a network error without calling the server when the view says the network is disabled,
 * and otherwise send the stored alias and token through ApiService, routing the callback's
 * completion, error and success to the view. Logout also does local cleanup in onCompleted. On
 * error it closes the activities tracked for logout and opens the password login screen. The
 * lifecycle hooks and sendRequest are empty.
 */
package presenter;

import android.app.Activity;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.service.WebSocketClientService;
import com.lanrazo.taozhemai.ui.activity.login.LoginWithPwdActivity;

import app.chat.contract.LogoutView;
import app.net.ApiClient;
import app.net.api.ApiService;
import chat.UserInfoManager;
import db.RealmStore;
import session.UserPreferences;
import stack.ActivityStack;

public class AccountPresenter implements LogoutView {

    /**
     * Target for every result. Public and nullable: with null, both requests return at once, and
     * the callbacks check it again because it may be replaced or cleared while a request is in
     * flight.
     */
    public app.view.LogoutView view;

    public AccountPresenter(app.view.LogoutView view) {
        this.view = view;
    }

    @Override
    public void sendRequest() {

    }

    @Override
    public void logout() {
        // Without a view there is nowhere to report progress or errors, so the request is not sent
        // at all.
        if (view == null) {
            return;
        }
        // Checked before the service is created, so no request leaves the device while offline.
        // The message is read through the application context, so it does not depend on an
        // activity.
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        ApiService service = ApiClient.createRemoteApi(ApiService.class);
        // Alias and token are read from UserPreferences at call time, so the logout applies to
        // whichever session is stored right now.
        ApiClient.executeMethod(service.logout(UserPreferences.getAlias(),UserPreferences.getToken()), new ApiClient.ResultCallback<TempResponse>() {
            @Override
            public void onCompleted() {
                // All local cleanup sits inside this check, so with no view attached none of it
                // runs.
                if (AccountPresenter.this.view != null) {
                    AccountPresenter.this.view.dismissPro();
                    // Push is stopped first. Then the cached account is deleted by the same stored
                    // alias, and the user info cache is cleared, in that order.
                    JPushInterface.stopPush(JuApplication.getInstance().getApplicationContext());
                    //本地退出：清除数据库中的账号和用户信息缓存，停止长连接服务
                    new RealmStore().deleteAccount(UserPreferences.getAlias());
//                        认证的相关数据清除
                    UserInfoManager.getInstance().clearUserInfoCache();
                    // The socket client is stopped only when the application reports the service
                    // as working. The client is told to stop before the service itself is stopped.
                    if (JuApplication.getInstance().isSocketServiceWork()) {
                        WebSocketClientService.getService().stopClient(true);
                        JuApplication.getInstance().getApplicationContext().stopService(new Intent(JuApplication.getInstance().getApplicationContext(), WebSocketClientService.class));
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                if (AccountPresenter.this.view != null) {
                    // Failure still ends the session on the device. The error is shown and the
                    // progress dismissed before the screens change.
                    AccountPresenter.this.view.showConnectionError();
                    AccountPresenter.this.view.dismissPro();
                    //接口调用失败时也退出到登录页面
                    for (Activity activity : ActivityStack.logoutAct) {
                        // The list may hold null entries; those are skipped and every other
                        // tracked activity is finished.
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                    Intent intent = new Intent(JuApplication.getInstance().getApplicationContext(), LoginWithPwdActivity.class);
                    // NEW_TASK is needed because the login screen is started from the application
                    // context, not from an activity. CLEAR_TOP brings it to the front over
                    // whatever remains.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    JuApplication.getInstance().getApplicationContext().startActivity(intent);
                }
            }

            @Override
            public void onSucceed(TempResponse tempResponse) {
                // A null response is dropped without telling the view. No response code is
                // examined here, so the view gets the reply whatever its code.
                if (tempResponse != null) {
                    AccountPresenter.this.view.onLogout(tempResponse);
                }
            }
        });
    }

    @Override
    public void cancellation() {

        if (view == null) {
            return;
        }
        // Same offline guard as logout; the cancellation request is never sent without network.
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        ApiService service = ApiClient.createRemoteApi(ApiService.class);
        ApiClient.executeMethod(service.cancellation(UserPreferences.getAlias(),UserPreferences.getToken()), new ApiClient.ResultCallback<TempResponse>() {
            @Override
            public void onCompleted() {
                // Unlike logout, completion only hides the progress indicator; no local data or
                // services are touched here.
                if (AccountPresenter.this.view != null) {
                    AccountPresenter.this.view.dismissPro();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (AccountPresenter.this.view != null) {
                    AccountPresenter.this.view.showConnectionError();
                    AccountPresenter.this.view.dismissPro();
                }
            }

            @Override
            public void onSucceed(TempResponse tempResponse) {
                // A null body is reported as a connection error, so the view always hears back on
                // success, either through onCancellation or showConnectionError.
                if (tempResponse != null) {
                    AccountPresenter.this.view.onCancellation(tempResponse);
                }else {
                    AccountPresenter.this.view.showConnectionError();
                }
            }
        });
    }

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
