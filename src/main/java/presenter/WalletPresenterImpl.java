/*
 * Handles wallet requests: reading the current user's balance, looking up a friend's info,
 * creating a transfer and querying a transfer's result, each delivered to a TransferView2
 * callback. Every method returns early if view is unset and reports a network error without
 * sending when checkNetWork gives NET_DISABLED. Otherwise it starts the call through
 * ApiClient.executeMethod with its own ResultCallback. All four callbacks treat response code 6007
 * by logging out through SessionManager with the login_overdue message instead of notifying the
 * view. queryTransferResult and transferCreate are independent, and this class never calls one
 * from the other, so any follow-up query after a transfer is up to the caller.
 */
package presenter;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.im.friend.FriendInfoBean;
import com.lanrazo.taozhemai.model.wallet.RechargeBean;
import com.lanrazo.taozhemai.model.wallet.TransferResultBean;
import com.lanrazo.taozhemai.model.wallet.UserBalanceBean;
import app.chat.contract.TransferView;
import chat.SessionManager;
import app.crypto.RsaUtils;
import app.net.ApiClient;
import app.net.ApiClient.ResultCallback;
import app.net.api.ApiService;
import app.view.TransferView2;
import session.UserPreferences;

import java.util.HashMap;
import java.util.Map;

public class WalletPresenterImpl implements TransferView {
    /**
     * This is the only state. It is public and checked again inside each callback because it may
     * be changed before a response arrives.
     */
    public TransferView2 view;

    public WalletPresenterImpl(TransferView2 view) {
        this.view = view;
    }

    @Override
    public void getBalance() {
        if (view == null) {
            return;
        }
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
        } else {
            ResultCallback<UserBalanceBean> subscriber = new ResultCallback<UserBalanceBean>() {
                @Override
                public void onCompleted() {
                    if (view !=null){
                        view.dismissPro();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (view !=null){
                        view.showConnectionError();
                        view.dismissPro();
                    }
                }

                @Override
                public void onSucceed(UserBalanceBean response) {
                    if (response != null){
                        // Code 6007 logs out with the login_overdue message and returns. Every
                        // other code, success or failure, goes to onGetBalance for the view to
                        // judge.
                        if (response.getCode() == 6007) {
                            SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                            return;
                        }
                        view.onGetBalance(response);
                    }
                }
            };
            // Unlike the other methods, this one reads alias and token from UserPreferences at the
            // moment of the call, so the balance is always that of the stored login.
            ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).balance(UserPreferences.getAlias(),UserPreferences.getToken()), subscriber); // 执行
        }
    }

    @Override
    public void getFriendInfoById(String alias, String token, String friendId) {
        if (view == null) {
            return;
        }
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
        } else {
            ResultCallback<FriendInfoBean> subscriber = new ResultCallback<FriendInfoBean>() {
                @Override
                public void onCompleted() {
                    if (view !=null){
                        view.dismissPro();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (view !=null){
                        view.showConnectionError();
                        view.dismissPro();
                    }
                }

                @Override
                public void onSucceed(FriendInfoBean response) {
                    if (response != null){
                        if (response.getCode() == 6007) {
                            SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                            return;
                        }
                        view.onFriendInfoById(response);
                    }
                }
            };
            // friendId selects whose info is fetched. alias and token come from the caller, not
            // from UserPreferences.
            ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).getFriendInfoById(alias, token, friendId), subscriber); // 执行
        }
    }

    @Override
    public void queryTransferResult(String alias, String token, String orderId) {
        if (view == null) {
            return;
        }
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
        } else {
            ResultCallback<TransferResultBean> subscriber = new ResultCallback<TransferResultBean>() {
                @Override
                public void onCompleted() {
                    if (view !=null){
                        view.dismissPro();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (view !=null){
                        view.showConnectionError();
                        view.dismissPro();
                    }
                }

                @Override
                public void onSucceed(TransferResultBean response) {
                    if (response != null){
                        if (response.getCode() == 6007) {
                            SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                            return;
                        }
                        // The result bean is forwarded as received. This class does not retry or
                        // repeat the query.
                        view.onTransferResultQuery(response);
                    }
                }
            };
            ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).queryTransferResult(alias, token, orderId), subscriber); // 执行
        }
    }

    @Override
    public void transferCreate(String alias, String token, String amount, String gp, String receivedId, String receivedIds, String remark, String payPassword, int paySecurity, String hsCardNo, int payType) {
        if (view == null) {
            return;
        }
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
        } else {
            // The transfer is sent as one field map rather than as separate arguments. Every key
            // is put, including any whose value is null.
            Map<String, Object> map = new HashMap<>();
            map.put("alias", alias);
            map.put("token", token);
            map.put("amount", amount);
            map.put("gp", gp);
            map.put("receivedId", receivedId);
            map.put("receivedIds", receivedIds);
            map.put("remark", remark);
            // Only the pay password is transformed before it enters the map, through
            // RsaUtils.encryptByPublicKey. All other values go in as given.
            map.put("payPassword", RsaUtils.encryptByPublicKey(payPassword));
            // Keys differ from parameter names: paySecurity is sent as payType, hsCardNo as
            // cardToken, and payType as payChannel. Match on the keys when changing the API.
            map.put("payType", paySecurity);
            map.put("cardToken", hsCardNo);
            map.put("payChannel", payType);
            ResultCallback<RechargeBean> subscriber = new ResultCallback<RechargeBean>() {
                @Override
                public void onCompleted() {
                    if (view !=null){
                        view.dismissPro();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (view !=null){
                        view.showConnectionError();
                        view.dismissPro();
                    }
                }

                @Override
                public void onSucceed(RechargeBean response) {
                    // A null response is dropped without touching the view, and 6007 logs out. So
                    // onTransferCreate sees only non-null replies whose code is not 6007.
                    if (response != null){
                        if (response.getCode() == 6007) {
                            SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                            return;
                        }
                        view.onTransferCreate(response);
                    }
                }
            };
            ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).transferCreate(map), subscriber); // 执行
        }
    }

    /**
     * None of these hooks cancels a transfer or query that has already been sent.
     */
    @Override
    public void onResume() {

    }

    @Override
    public void sendRequest() {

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
