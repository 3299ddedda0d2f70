/*
 * Sends a pay-password check and unbind requests for a bank card or an ALi account to the remote
 * API, and reports the results to a BankCardUnbindView. Each request method runs the same steps:
 * check connectivity through the view, build an ApiService with ApiClient.createRemoteApi, pass
 * the alias and token from UserPreferences plus the password after RsaUtils.encryptByPublicKey,
 * then hand the call and a ResultCallback to ApiClient.executeMethod. The callbacks hide the
 * progress indicator on completion or error. A success response whose code is 6007 logs the
 * session out instead of reaching the view.
 */
package presenter;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.wallet.CheckPasswordBean;

import app.chat.contract.BindCardView;
import app.net.ApiClient;
import app.net.api.ApiService;
import chat.SessionManager;
import app.crypto.RsaUtils;
import app.view.BankCardUnbindView;
import session.UserPreferences;

public class BankCardPresenter2 implements BindCardView {
    /**
     * Set once by the constructor but public and not final. The callbacks read it when they run,
     * so replacing or clearing it after a request is sent changes where that request's results go.
     */
    public BankCardUnbindView view;

    public BankCardPresenter2(BankCardUnbindView view) {
        this.view = view;
    }

    /**
     * Asks the server to validate the pay password. The CheckPasswordBean reply goes to
     * view.onCheckPassword, and this code does not interpret it.
     */
    @Override
    public void checkPassword(final String payMoneyPassword) {
        // When offline, the error goes to view.onError with ERROR_FAILED and a hard-coded message,
        // and no request is sent. The check only runs when view is non-null.
        if (null != view && view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, "网络异常");
            return;
        }
        final ApiService apiSerice = ApiClient.createRemoteApi(ApiService.class);
        // The password is encrypted with RsaUtils.encryptByPublicKey before it goes into the
        // request. Alias and token are read from UserPreferences on each call, not kept in the
        // presenter.
        ApiClient.executeMethod(apiSerice.validatePayPwd(UserPreferences.getAlias(), UserPreferences.getToken(), RsaUtils.encryptByPublicKey(payMoneyPassword)),
                new ApiClient.ResultCallback<CheckPasswordBean>() {
                    @Override
                    public void onCompleted() {
                        // Completion only hides the progress indicator; results reach the view
                        // through onSucceed.
                        if (null != view)
                            view.dismissPro();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The throwable is not passed on; the view only shows its generic
                        // connection error and hides progress.
                        if (null != view) {
                            view.showConnectionError();
                            view.dismissPro();
                        }

                    }

                    @Override
                    public void onSucceed(CheckPasswordBean checkPasswordBean) {
                        if (null != checkPasswordBean) {
                            // Code 6007 ends the session through SessionManager.logout with the
                            // login_overdue string and returns, so the view never receives this
                            // bean.
                            if (checkPasswordBean.getCode() == 6007) {
                                SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                                return;
                            }
                            // A null bean is ignored, leaving the view with only the onCompleted
                            // or onError signal.
                            if (null != view)
                                view.onCheckPassword(checkPasswordBean);
                        }
                    }
                });
    }

    /**
     * Unbinds the card identified by cardNo and cardId, authorised by the encrypted pay password.
     * Results go to onUnbindBankCardSuccess or onUnbindBankCardFail.
     */
    @Override
    public void unbindBankCard(String payMoneyPassword, String cardNo, String cardId) {
        if (null != view && view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, "网络异常");
            return;
        }
        final ApiService apiSerice = ApiClient.createRemoteApi(ApiService.class);
        ApiClient.executeMethod(apiSerice.unbindBankList(
                UserPreferences.getAlias(), UserPreferences.getToken(),
                RsaUtils.encryptByPublicKey(payMoneyPassword), cardNo, cardId),
                new ApiClient.ResultCallback<TempResponse>() {
                    @Override
                    public void onCompleted() {
                        if (null != view)
                            view.dismissPro();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != view) {
                            // The throwable's message goes to onUnbindBankCardFail before the
                            // generic connection error, so the view receives both.
                            view.onUnbindBankCardFail(e.getMessage());
                            view.showConnectionError();
                            view.dismissPro();
                        }

                    }

                    @Override
                    public void onSucceed(TempResponse baseMessage) {
                        if (null != baseMessage) {
                            if (baseMessage.getCode() == 6007) {
                                SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                                return;
                            }
                            view.onUnbindBankCardSuccess(baseMessage);
                        }
                    }
                });
    }

    /**
     * Unbinds the ALi account using only the encrypted pay password. It reuses the bank-card
     * callbacks onUnbindBankCardSuccess and onUnbindBankCardFail, so a view that sends both kinds
     * of unbind must track which one it started.
     */
    @Override
    public void unbindALi(String payMoneyPassword) {
        if (null != view && view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, "网络异常");
            return;
        }
        final ApiService apiSerice = ApiClient.createRemoteApi(ApiService.class);
        ApiClient.executeMethod(apiSerice.unbindALi(
                UserPreferences.getAlias(), UserPreferences.getToken(),
                RsaUtils.encryptByPublicKey(payMoneyPassword)),
                new ApiClient.ResultCallback<TempResponse>() {
                    @Override
                    public void onCompleted() {
                        if (null != view)
                            view.dismissPro();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != view) {
                            // Same failure path as card unbinding: the message first, then the
                            // generic error, then progress is hidden.
                            view.onUnbindBankCardFail(e.getMessage());
                            view.showConnectionError();
                            view.dismissPro();
                        }

                    }

                    @Override
                    public void onSucceed(TempResponse baseMessage) {
                        if (null != baseMessage) {
                            if (baseMessage.getCode() == 6007) {
                                SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                                return;
                            }
                            view.onUnbindBankCardSuccess(baseMessage);
                        }
                    }
                });
    }

    /**
     * The lifecycle hooks and sendRequest do nothing; every request starts from checkPassword,
     * unbindBankCard or unbindALi.
     */
    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void sendRequest() {

    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {

    }
}
