/*
 * Handles withdrawals for a WithdrawView: loading the user's bank list, fetching the withdrawal
 * rules, and submitting a withdrawal through withdrawWithAlipay or to a chosen bank card. Each
 * method stops when no view is set and reports a network error when offline. It then dispatches
 * one request through ApiClient, and that request's callback reports back to the view. The
 * withdrawal password is passed through RsaUtils.encryptByPublicKey before it is placed in the
 * request. Session alias and token come from UserPreferences, and a response code of 6007 triggers
 * a SessionManager logout instead of a view update.
 */
package presenter;

import app.chat.contract.WithdrawPresenter;
import app.crypto.RsaUtils;
import app.net.ApiClient;
import app.net.api.ApiService;
import app.view.WithdrawView;
import chat.SessionManager;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.wallet.BankListBean;
import session.UserPreferences;

import java.util.List;

public class BankWithdrawPresenter implements WithdrawPresenter {
    /**
     * Final, so once the constructor sets it, it never changes. A non-null check before dispatch
     * therefore still holds when the callbacks run.
     */
    public final WithdrawView view;

    public BankWithdrawPresenter(WithdrawView view) {
        this.view = view;
    }

    @Override
    public void sendRequest() {
    }

    @Override
    public void getBankList() {
        // Every request method starts with this guard, so a presenter built with a null view never
        // touches the network.
        if (view == null) {
            return;
        }
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED,
                    JuApplication.getInstance().getApplicationContext()
                            .getString(R.string.network_error));
            return;
        }

        ApiClient.ResultCallback<BankListBean> callback = new ApiClient.ResultCallback<BankListBean>() {
            @Override
            public void onSucceed(BankListBean bankListBean) {
                // Checks the view again alongside the payload. A null bean is dropped without
                // telling the view.
                if (view != null && bankListBean != null) {
                    if(bankListBean.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                    } else {
                        view.onGetBankList(bankListBean);
                    }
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
            public void onCompleted() {
                if (view != null) {
                    view.dismissPro();
                }
            }
        };
        ApiService api = ApiClient.createRemoteApi(ApiService.class);
        // The bank list request carries the stored session alias and token.
        ApiClient.executeMethod(api.getBankList(UserPreferences.getAlias(),UserPreferences.getToken()), callback);
    }

    @Override
    public void withdrawRule() {
        if (view == null) {
            return;
        }
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED,
                    JuApplication.getInstance().getApplicationContext()
                            .getString(R.string.network_error));
            return;
        }

        ApiClient.ResultCallback<List<String>> callback = new ApiClient.ResultCallback<List<String>>() {
            @Override
            public void onSucceed(List<String> stringList) {
                if (stringList != null) {
                    // An empty but non-null list is still passed on, so the view must handle zero
                    // rules.
                    view.onWithdrawRule(stringList);
                }
            }

            @Override
            public void onError(Throwable e) {
                // There is no null check here. Because view is final and was non-null at dispatch,
                // it cannot be null now.
                view.showConnectionError();
                view.dismissPro();
            }

            @Override
            public void onCompleted() {
                view.dismissPro();
            }
        };
        ApiService api = ApiClient.createRemoteApi(ApiService.class);
        ApiClient.executeMethod(api.withdrawRule(), callback);
    }

    @Override
    public void withdrawWithAlipay(String amount, String password) {
        if (view == null) {
            return;
        }
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED,
                    JuApplication.getInstance().getApplicationContext()
                            .getString(R.string.network_error));
            return;
        }

        ApiClient.ResultCallback<TempResponse> callback = new ApiClient.ResultCallback<TempResponse>() {
            @Override
            public void onSucceed(TempResponse response) {
                if (response != null) {
                    if(response.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                    } else {
                        view.onWithdraw(response);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                view.showConnectionError();
                view.dismissPro();
            }

            @Override
            public void onCompleted() {
                view.dismissPro();
            }
        };
        ApiService api = ApiClient.createRemoteApi(ApiService.class);
        // The password is encrypted after the callback is built and before dispatch, so only the
        // encrypted form goes into the request.
        String encryptPwd = RsaUtils.encryptByPublicKey(password);
        String accountCard = "";
        ApiClient.executeMethod(api.withdrawWithAlipay(UserPreferences.getAlias(),UserPreferences.getToken(), amount, encryptPwd, accountCard), callback);
    }

    @Override
    public void withdrawWithBank(String amount, String password, String bankCardId) {
        if (view == null) {
            return;
        }
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED,
                    JuApplication.getInstance().getApplicationContext()
                            .getString(R.string.network_error));
            return;
        }

        ApiClient.ResultCallback<TempResponse> callback = new ApiClient.ResultCallback<TempResponse>() {
            @Override
            public void onSucceed(TempResponse response) {
                if (response != null) {
                    // Same 6007 logout rule as the other withdrawal path.
                    if(response.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                    } else {
                        view.onWithdraw(response);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                view.showConnectionError();
                view.dismissPro();
            }

            @Override
            public void onCompleted() {
                view.dismissPro();
            }
        };
        ApiService api = ApiClient.createRemoteApi(ApiService.class);
        String encryptPwd = RsaUtils.encryptByPublicKey(password);
        // The arguments go in the order alias, token, amount, encrypted password, bankCardId,
        // matching the order of ApiService.withdrawWithBank's parameters.
        ApiClient.executeMethod(api.withdrawWithBank(UserPreferences.getAlias(),UserPreferences.getToken(), amount, encryptPwd, bankCardId), callback);
    }

    /**
     * The lifecycle hooks are empty, so in-flight requests keep running and still report to the
     * view.
     */
    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
    }
}
