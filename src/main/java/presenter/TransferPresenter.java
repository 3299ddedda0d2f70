/*
 * Drives a transfer screen: it looks up a transfer by id and confirms or refuses it with a safety
 * code, each through one remote call whose outcome goes to a TransferView. All three requests
 * follow the same pattern. They skip when no view is set, report a network error when offline, and
 * otherwise execute the ApiService call with a callback. Completion and errors dismiss progress,
 * and errors also show a connection error. A successful body whose code is 6007 logs the session
 * out through SessionManager instead of reaching the view. The lifecycle hooks are empty.
 */
package presenter;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.wallet.RechargeBean;
import com.lanrazo.taozhemai.model.wallet.TransferQueryBean;

import app.net.ApiClient;
import app.net.api.ApiService;
import app.view.TransferView;
import chat.SessionManager;

/**
 * The contract interface has the same simple name as this class, so it is written with its full
 * package.
 */
public class TransferPresenter implements app.chat.contract.TransferPresenter {

    /**
     * Public and read through getView inside each callback, so the callbacks use whatever view is
     * set when the response arrives.
     */
    public TransferView view;

    public TransferPresenter(TransferView view) {
        super();
        this.view = view;
    }

    public static TransferView getView(TransferPresenter presenter) {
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
     * Looks up one transfer by transferId for userNo; the resulting TransferQueryBean goes to
     * onTransferQuery.
     */
    @Override
    public void transferQuery(String token, String userNo, String transferId) {
        if (view == null) {
            return;
        }
        // The offline check runs before any callback exists, so the only signal on this path is
        // the onError call with ERROR_FAILED.
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }

        // The three transfer requests differ only in the ApiService method, the response type and
        // the view method that receives the result.
        ApiClient.executeMethod(
                ApiClient.createRemoteApi(ApiService.class)
                        .transferQuery(token, userNo, transferId)

                        , new ApiClient.ResultCallback<TransferQueryBean>() {

                            @Override
                            public void onCompleted() {
                                if (getView(TransferPresenter.this) != null) {
                                    getView(TransferPresenter.this).dismissPro();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (getView(TransferPresenter.this) != null) {
                                    getView(TransferPresenter.this).showConnectionError();
                                    getView(TransferPresenter.this).dismissPro();
                                }
                            }

                            @Override
                            public void onSucceed(TransferQueryBean response) {
                                // A null body produces no view call at all; progress is still left
                                // to onCompleted.
                                if (response != null) {
                                    // Code 6007 ends the session with the localized login_overdue
                                    // message, and the return keeps the response from reaching
                                    // onTransferQuery.
                                    if (response.getCode() == 6007) {
                                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                                        return;
                                    }

                                    getView(TransferPresenter.this).onTransferQuery(response);
                                }
                            }
                        });
    }

    /**
     * Confirms transfer transferId for username with safetyCode; the reply is read as a
     * RechargeBean and goes to onTransferConfirm.
     */
    @Override
    public void transferConfirm(String token, String username, String transferId, String safetyCode) {
        if (view == null) {
            return;
        }
        // Same offline handling as transferQuery: one onError call, no request and no progress
        // dismissal.
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }

        // No checks are made on transferId or safetyCode here; they are passed to the server as
        // given.
        ApiClient.executeMethod(
                ApiClient.createRemoteApi(ApiService.class)
                        .transferConfirm(token, username,transferId, safetyCode)

                        , new ApiClient.ResultCallback<RechargeBean>() {

                            @Override
                            public void onCompleted() {
                                if (getView(TransferPresenter.this) != null) {
                                    getView(TransferPresenter.this).dismissPro();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (getView(TransferPresenter.this) != null) {
                                    getView(TransferPresenter.this).showConnectionError();
                                    getView(TransferPresenter.this).dismissPro();
                                }
                            }

                            @Override
                            public void onSucceed(RechargeBean response) {
                                if (response != null) {
                                    // A 6007 code on the confirmation reply logs out before the
                                    // view sees it, exactly as in transferQuery.
                                    if (response.getCode() == 6007) {
                                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                                        return;
                                    }

                                    getView(TransferPresenter.this).onTransferConfirm(response);
                                }
                            }
                        });
    }

    /**
     * Mirrors transferConfirm with the same arguments, but calls the refuse endpoint and passes
     * the RechargeBean to onTransferRefuse.
     */
    @Override
    public void transferRefuse(String token, String username, String transferId, String safetyCode) {
        if (view == null) {
            return;
        }
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }

        // The response type is RechargeBean here too, so both confirm and refuse replies carry the
        // getCode used by the 6007 check.
        ApiClient.executeMethod(
                ApiClient.createRemoteApi(ApiService.class)
                        .transferRefuse(token, username,transferId, safetyCode)

                        , new ApiClient.ResultCallback<RechargeBean>() {

                            @Override
                            public void onCompleted() {
                                if (getView(TransferPresenter.this) != null) {
                                    getView(TransferPresenter.this).dismissPro();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (getView(TransferPresenter.this) != null) {
                                    getView(TransferPresenter.this).showConnectionError();
                                    getView(TransferPresenter.this).dismissPro();
                                }
                            }

                            @Override
                            public void onSucceed(RechargeBean response) {
                                // As in the other two requests, a null reply is dropped without
                                // calling the view, and a 6007 code logs out instead of calling
                                // onTransferRefuse.
                                if (response != null) {
                                    if (response.getCode() == 6007) {
                                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                                        return;
                                    }

                                    getView(TransferPresenter.this).onTransferRefuse(response);
                                }
                            }
                        });
    }
}
