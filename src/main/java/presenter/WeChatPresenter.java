/*
 * Links an account to WeChat in two ways a screen can call. jumpToWXAuth starts an authorization
 * request in the installed WeChat app through the OpenSDK. associateWeChat posts a code with the
 * token and user number to the backend and reports the outcome to a WeChatAssociateView. The
 * request path matches the other presenters: view and network checks, ApiClient execution,
 * progress dismissal on completion or error, and a logout through SessionManager when the response
 * code is 6007.
 */
package presenter;

import android.content.Context;
import android.widget.Toast;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.chat.contract.WeChatAssociatePresenter;
import app.net.ApiClient;
import app.net.api.ApiService;
import app.view.WeChatAssociateView;
import chat.SessionManager;
import utils.CommonUtils;

public class WeChatPresenter implements WeChatAssociatePresenter {

    /**
     * Used only by associateWeChat and its callbacks; jumpToWXAuth works from the Context it is
     * given and does not use the view.
     */
    public WeChatAssociateView view;

    public WeChatPresenter(WeChatAssociateView view) {
        super();
        this.view = view;
    }

    public static WeChatAssociateView getView(WeChatPresenter presenter) {
        return presenter.view;
    }

    @Override
    public void sendRequest() {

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

    /**
     * Sends code with token and userNo; a non-null TempResponse with any code other than 6007 goes
     * to onAssociateWeChat.
     */
    @Override
    public void associateWeChat(String token, String userNo, String code) {
        if (view == null) {
            return;
        }
        // When offline, the view gets ERROR_FAILED with the localized network_error text and no
        // request is made.
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }

        ApiClient.executeMethod(
                ApiClient.createRemoteApi(ApiService.class)
                        .associateWeChat(token, userNo, code)

                        , new ApiClient.ResultCallback<TempResponse>() {

                            @Override
                            public void onCompleted() {
                                if (getView(WeChatPresenter.this) != null) {
                                    getView(WeChatPresenter.this).dismissPro();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Error and progress dismissal are both handled here, so the view
                                // is not left waiting if onCompleted is not also called.
                                if (getView(WeChatPresenter.this) != null) {
                                    getView(WeChatPresenter.this).showConnectionError();
                                    getView(WeChatPresenter.this).dismissPro();
                                }
                            }

                            @Override
                            public void onSucceed(TempResponse response) {
                                if (response != null) {
                                    // A 6007 code logs out with the login_overdue message and
                                    // skips the view. A null response is ignored entirely, apart
                                    // from the onCompleted dismissal.
                                    if (response.getCode() == 6007) {
                                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                                        return;
                                    }

                                    getView(WeChatPresenter.this).onAssociateWeChat(response);
                                }
                            }
                        });
    }

    /**
     * Needs a Context that can show a Toast, because the missing-app case is reported through a
     * Toast rather than the view.
     */
    @Override
    public void jumpToWXAuth(Context context) {

        // Checks that the package com.tencent.mm is installed before using the SDK, so a device
        // without WeChat gets the wx_invalid message instead of a request that cannot be
        // delivered.
        if (!CommonUtils.checkApkExist(context, "com.tencent.mm")) {
            Toast.makeText(context, R.string.wx_invalid, Toast.LENGTH_SHORT).show();
            return;
        }

        // The same app id string must be given to createWXAPI and to registerApp, or the request
        // is sent under a different registration than the API object.
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");


        // The authorization request asks for the snsapi_userinfo scope; state is a fixed string
        // sent along with the request.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "app_auth";
        // sendReq only hands the request to WeChat; any result comes back outside this method,
        // which returns at once.
        api.sendReq(req);
    }
}
