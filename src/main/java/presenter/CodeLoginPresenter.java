/*
 * Drives phone-code and WeChat sign-in for a LoginView2: requesting an SMS code, logging in with
 * it, validating a returned session, and starting WeChat authorization. Each network method
 * returns silently when no view is attached and reports a network error via onError when the view
 * says the network is disabled. Otherwise it submits the matching ApiService call through
 * ApiClient. Non-null replies go to a dedicated view callback without any check of their code.
 * Failures show the view's connection error, and the completion and failure callbacks dismiss its
 * progress indicator. validateUser takes the DataBean type carried inside a LoginBean reply.
 */
package presenter;

import android.content.Context;
import android.widget.Toast;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.login.LoginBean;
import com.lanrazo.taozhemai.model.login.VerifyLoginBean;
import com.lanrazo.taozhemai.model.wallet.MessageCodeBean;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.chat.contract.WeChatLoginPresenter;
import app.net.ApiClient;
import app.net.api.ApiService;
import app.view.LoginView2;
import utils.CommonUtils;

public class CodeLoginPresenter implements WeChatLoginPresenter {
    /**
     * The only state the presenter keeps; it is public and reassignable, so the callbacks check it
     * for null again when the reply arrives.
     */
    public LoginView2 view;

    public CodeLoginPresenter(LoginView2 view){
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
    public void getCode(String telphone) {
        if (view == null) {
            return;
        }
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        // The phone number is sent exactly as given, with no format check in this method.
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).getCode(telphone), new ApiClient.ResultCallback<MessageCodeBean>() {
            @Override
            public void onCompleted() {

                if (view != null) {
                    view.dismissPro();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.showConnectionError();
                    view.dismissPro();
                }
            }

            @Override
            public void onSucceed(MessageCodeBean result) {
                // A null reply is dropped silently: the view gets neither data nor an error for
                // it, only the progress dismissal from the other callbacks.
                if (result != null) {
                    view.onGetCodeData(result);
                }
            }
        });
    }

    @Override
    public void loginWithCode(String telphone, String code,String originUserId) {
        if (view == null) {
            return;
        }
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        // originUserId is forwarded unchanged as the third argument of loginWithCode and may be
        // whatever the caller holds.
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).loginWithCode(telphone, code,originUserId), new ApiClient.ResultCallback<LoginBean>() {
            @Override
            public void onCompleted() {

                if (view != null) {
                    view.dismissPro();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.showConnectionError();
                    view.dismissPro();
                }
            }

            @Override
            public void onSucceed(LoginBean result) {
                if (result != null) {
                    // The reply code is not inspected here, so the view must tell a successful
                    // login from a rejected one.
                    view.onLoginData(result);
                }
            }
        });
    }

    @Override
    public void validateUser(LoginBean.DataBean dataBean) {
        if (view == null) {
            return;
        }
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        // dataBean must be non-null, because its alias and token are read here to build the
        // request and a null would throw NullPointerException before any network call.
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).validateUser(dataBean.getAlias(), dataBean.getToken()), new ApiClient.ResultCallback<VerifyLoginBean>() {
            @Override
            public void onCompleted() {

                if (view != null) {
                    view.dismissPro();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.showConnectionError();
                    view.dismissPro();
                }
            }

            @Override
            public void onSucceed(VerifyLoginBean result) {
                if (result != null) {
                    // The original dataBean is handed back with the reply, so the view has the
                    // credentials that were just validated next to the verdict on them.
                    view.onValidateUser(result,dataBean);
                }
            }
        });
    }

    @Override
    public void jumpToWXAuth(Context context,String state){
        //检测是否安装微信
        if (!CommonUtils.checkApkExist(context, "com.tencent.mm")) {
            Toast.makeText(context, R.string.wx_invalid, Toast.LENGTH_SHORT).show();
            return;
        }

        IWXAPI api;
        // The third argument, false, turns off the WeChat SDK's signature check for this API
        // instance.
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);

        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo requests the user-info scope, and the state value is carried back in the
        // authorization response so it can be matched to this request.
        req.scope = "snsapi_userinfo";
        req.state = state;
        // sendReq only hands the request to WeChat; its result is not returned to this method or
        // sent to the view from here.
        api.sendReq(req);
    }

    @Override
    public void wxLogin(String openId, String unionId) {
        if (view == null) {
            return;
        }
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).wxLogin(openId, unionId), new ApiClient.ResultCallback<LoginBean>() {
            @Override
            public void onCompleted() {

                if (view != null) {
                    view.dismissPro();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.showConnectionError();
                    view.dismissPro();
                }
            }

            @Override
            public void onSucceed(LoginBean result) {
                if (result != null) {
                    // Like the other login replies, this one goes to the view with its code
                    // unchecked.
                    view.onWXLoginData(result);
                }
            }
        });
    }
}
