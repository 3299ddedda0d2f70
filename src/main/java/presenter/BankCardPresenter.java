/*
 * Drives bank-card binding for a BindBankCardView: requesting a verification code for a card,
 * confirming the binding with a verification code and a transaction order id, and listing the
 * supported banks. Each method checks for an attached view and a working network, then calls the
 * remote API with the user alias and token stored in UserPreferences. A success response with code
 * 6007 ends the session through SessionManager instead of reaching the view. Other non-null
 * responses go to the matching view callback, and null ones produce no view call from the success
 * path. Progress is dismissed on error and on completion.
 */
package presenter;

import app.net.ApiClient;
import app.net.api.ApiService;
import app.view.BindBankCardView;
import chat.SessionManager;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.wallet.AddBankSendCodeBean;
import com.lanrazo.taozhemai.model.wallet.SupportBankBean;
import session.UserPreferences;

public class BankCardPresenter implements app.chat.contract.BankCardPresenter {
    /**
     * Target of every callback. It is public and not final, so it can be reassigned after requests
     * are sent.
     */
    public BindBankCardView view;

    public BankCardPresenter(BindBankCardView view) {
        this.view = view;
    }

    @Override
    public void sendRequest() {
    }

    @Override
    public void bindBankCardSendCode(String accountCard, String bankName, String mobile, String bankCategory) {
        if(view == null) {
            return;
        }
        // An offline request fails at once through onError with the network_error string, and no
        // callback is created.
        if(view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED,
                    JuApplication.getInstance().getApplicationContext()
                            .getString(R.string.network_error));
            return;
        }
        ApiClient.ResultCallback<AddBankSendCodeBean> callback = new ApiClient.ResultCallback<AddBankSendCodeBean>() {
            @Override
            public void onSucceed(AddBankSendCodeBean addBankSendCodeBean) {
                if(addBankSendCodeBean != null) {
                    // Code 6007 calls SessionManager logout with the login_overdue message, and
                    // the view is not notified. Any other code, success or not, is left for the
                    // view to interpret.
                    if(addBankSendCodeBean.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                    } else {
                        view.onBindBankCardSendCode(addBankSendCodeBean);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if(view != null) {
                    // Failure shows a connection error and clears progress in one place.
                    view.showConnectionError();
                    view.dismissPro();
                }
            }

            @Override
            public void onCompleted() {
                if(view != null) {
                    view.dismissPro();
                }
            }
        };
        ApiService api = ApiClient.createRemoteApi(ApiService.class);
        // Alias and token are read from UserPreferences at call time, so the request carries
        // whatever session is stored at that moment.
        ApiClient.executeMethod(api.bindBankSendCode(UserPreferences.getAlias(),UserPreferences.getToken(), accountCard, bankName, mobile, bankCategory), callback);
    }

    @Override
    public void confirmBindBank(String verificationCode, String transOrderId) {
        if(view == null) {
            return;
        }
        if(view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED,
                    JuApplication.getInstance().getApplicationContext()
                            .getString(R.string.network_error));
            return;
        }
        ApiClient.ResultCallback<TempResponse> callback = new ApiClient.ResultCallback<TempResponse>() {
            @Override
            public void onSucceed(TempResponse response) {
                // A null response produces no view call from this branch.
                if(response != null) {
                    if(response.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                    } else {
                        view.onConfirmBindBank(response);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if(view != null) {
                    view.showConnectionError();
                    view.dismissPro();
                }
            }

            @Override
            public void onCompleted() {
                if(view != null) {
                    view.dismissPro();
                }
            }
        };
        ApiService api = ApiClient.createRemoteApi(ApiService.class);
        ApiClient.executeMethod(api.confirmBindBank(UserPreferences.getAlias(),UserPreferences.getToken(), verificationCode, transOrderId), callback);
    }

    @Override
    public void getSupportBank() {
        if(view == null) {
            return;
        }
        if(view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED,
                    JuApplication.getInstance().getApplicationContext()
                            .getString(R.string.network_error));
            return;
        }
        ApiClient.ResultCallback<SupportBankBean> callback = new ApiClient.ResultCallback<SupportBankBean>() {
            @Override
            public void onSucceed(SupportBankBean supportBankBean) {
                if(supportBankBean != null) {
                    // Uses the same 6007 logout rule as the other two requests, so session expiry
                    // is handled identically across the flow.
                    if(supportBankBean.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                    } else {
                        view.onGetSupportBank(supportBankBean);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if(view != null) {
                    view.showConnectionError();
                    view.dismissPro();
                }
            }

            @Override
            public void onCompleted() {
                if(view != null) {
                    view.dismissPro();
                }
            }
        };
        ApiService api = ApiClient.createRemoteApi(ApiService.class);
        ApiClient.executeMethod(api.getSupportBank(UserPreferences.getAlias(),UserPreferences.getToken()), callback);
    }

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
