/*
 * Works with the server on behalf of an AliPayAuthView: it submits an Alipay authorization code,
 * reads the current authorization and fetches the user's balance. Every request takes the alias
 * and token from UserPreferences when it is built, rather than from arguments, so it carries
 * whatever session is stored at that moment. Each method returns when no view is attached and
 * reports a network error when the network is disabled. Otherwise it sends the call through
 * ApiClient. A reply code of 6007 logs the session out, and any other non-null reply goes to a
 * dedicated view method.
 */
package presenter;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.wallet.ALiAuthBean;
import com.lanrazo.taozhemai.model.wallet.ALiBindBean;
import com.lanrazo.taozhemai.model.wallet.UserBalanceBean;

import app.chat.contract.AlipayAuthPresenter;
import app.net.ApiClient;
import app.net.api.ApiService;
import app.view.AliPayAuthView;
import chat.SessionManager;
import session.UserPreferences;

public class WalletPresenter implements AlipayAuthPresenter {
    /**
     * Fixed at construction and the presenter's only state; all three request methods and their
     * callbacks report to it.
     */
    public final AliPayAuthView view;

    public WalletPresenter(AliPayAuthView view) {
        this.view = view;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void sendRequest() {

    }

    @Override
    public void aLiAuth(String auth_code, String state) {
        if (view == null){
            return;
        }

        if (view.checkNetWork() == TempNetType.NET_DISABLED){
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }

        // The stored alias and token are read when the call is built, so logging out or in again
        // between calls changes what the next request sends; auth_code and state follow them
        // unchanged.
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).aLiAuth(UserPreferences.getAlias(),
                UserPreferences.getToken(), auth_code, state), new ApiClient.ResultCallback<ALiBindBean>() {
            @Override
            public void onCompleted() {
                if (view != null){
                    view.dismissPro();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null){
                    view.showConnectionError();
                    view.dismissPro();
                }
            }

            @Override
            public void onSucceed(ALiBindBean result) {
                if (result != null){
                    // A 6007 reply logs out with the login_overdue message and never reaches
                    // OnALiAuth; every other code is left for the view to interpret.
                    if (result.getCode() == 6007){
                        String str = JuApplication.getInstance().getString(R.string.login_overdue);
                        SessionManager.getInstance().logout(str);
                        return;
                    }
                    view.OnALiAuth(result);
                }
            }
        });
    }

    @Override
    public void getALiAuth() {
        if (view == null){
            return;
        }

        if (view.checkNetWork() == TempNetType.NET_DISABLED){
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }

        // Only the stored credentials are sent, so this query depends entirely on the session held
        // in UserPreferences.
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).getALiAuth(UserPreferences.getAlias(),
                UserPreferences.getToken()), new ApiClient.ResultCallback<ALiAuthBean>() {
            @Override
            public void onCompleted() {
                if (view != null){
                    view.dismissPro();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null){
                    view.showConnectionError();
                    view.dismissPro();
                }
            }

            @Override
            public void onSucceed(ALiAuthBean result) {
                if (result != null){
                    // The same 6007 logout rule applies, so onGetALiAuth is called only for
                    // replies with other codes.
                    if (result.getCode() == 6007){
                        String str = JuApplication.getInstance().getString(R.string.login_overdue);
                        SessionManager.getInstance().logout(str);
                        return;
                    }
                    view.onGetALiAuth(result);
                }
            }
        });
    }

    @Override
    public void getBalance() {
        if (view == null){
            return;
        }

        if (view.checkNetWork() == TempNetType.NET_DISABLED){
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }

        // Uses the balance endpoint with the same stored alias and token; nothing else is passed.
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).balance(UserPreferences.getAlias(),
                UserPreferences.getToken()), new ApiClient.ResultCallback<UserBalanceBean>() {
            @Override
            public void onCompleted() {
                if (view != null){
                    view.dismissPro();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null){
                    view.showConnectionError();
                    view.dismissPro();
                }
            }

            @Override
            public void onSucceed(UserBalanceBean result) {
                if (result != null) {
                    // A 6007 reply logs the session out instead of showing a balance, and
                    // onGetBalance receives only non-null replies with other codes.
                    if (result.getCode() == 6007){
                        String str = JuApplication.getInstance().getString(R.string.login_overdue);
                        SessionManager.getInstance().logout(str);
                        return;
                    }
                    view.onGetBalance(result);
                }
            }
        });
    }
}
