/*
 * Backs a wallet screen with two server calls, reading the account balance and creating a red
 * packet, and reports both to a BalanceView. getBalance reads alias and token from
 * UserPreferences, while redPacketCreate receives them from its caller and packs all fifteen
 * arguments into a keyed map for the request. Both methods check for a view and a network first,
 * log the session out on response code 6007, and otherwise pass the parsed bean to the view.
 */
package presenter;

import app.chat.contract.RedPacketCreateView;
import app.net.ApiClient;
import app.net.api.ApiService;
import app.view.BalanceView;
import chat.SessionManager;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.wallet.RechargeBean;
import com.lanrazo.taozhemai.model.wallet.UserBalanceBean;
import app.crypto.RsaUtils;
import session.UserPreferences;

import java.util.HashMap;
import java.util.Map;

public class WalletPresenter3 implements RedPacketCreateView {
    public BalanceView view;


    public WalletPresenter3(BalanceView view) {
        this.view = view;
    }

    @Override
    public void sendRequest() {

    }

    @Override
    public void getBalance() {
        if (view == null) {
            return;
        }
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }


        // The credentials come from stored preferences rather than from arguments, so this always
        // asks for the balance of the stored account.
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).balance(UserPreferences.getAlias(),UserPreferences.getToken()), new ApiClient.ResultCallback<UserBalanceBean>() {
            @Override
            public void onSucceed(UserBalanceBean userBalanceBean) {
                if (userBalanceBean != null) {
                    if (userBalanceBean.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                    } else {
                        // A non-null balance with any code other than 6007 reaches the view, which
                        // must check the code itself.
                        view.onGetBalance(userBalanceBean);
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
        });
    }

    @Override
    public void redPacketCreate(String alias, String token, int packetType, int packetCount, String singleAmount, String amount, String gp, String receivedId, String receivedIds, String remark, String payPassword, int payType, String cardToken, int redCoverType, int payChannel) {
        if (view == null) {
            return;
        }
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        // The map keys match the parameter names one to one. Amounts go in as strings, while
        // counts and type codes go in as boxed Integer values.
        Map<String, Object> map = new HashMap<>();
        map.put("alias", alias);
        map.put("token", token);
        map.put("packetType", packetType);
        map.put("packetCount", packetCount);
        map.put("singleAmount", singleAmount);
        map.put("amount", amount);
        map.put("gp", gp);
        map.put("receivedId", receivedId);
        map.put("receivedIds", receivedIds);
        map.put("remark", remark);
        // The pay password is the only value changed before sending: it is encrypted with
        // RsaUtils.encryptByPublicKey, so the map never holds it in plain form.
        map.put("payPassword", RsaUtils.encryptByPublicKey(payPassword));
        map.put("payType", payType);
        map.put("cardToken", cardToken);
        map.put("redCoverType", redCoverType);
        map.put("payChannel", payChannel);

        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).redPacketCreate(map), new ApiClient.ResultCallback<RechargeBean>() {
            @Override
            public void onSucceed(RechargeBean rechargeBean) {
                if (rechargeBean != null) {
                    // A 6007 reply logs the session out with the login_overdue message instead of
                    // calling onRedPacketCreate, so the view gets no result for the payment
                    // attempt.
                    if (rechargeBean.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                    } else {
                        view.onRedPacketCreate(rechargeBean);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure the view shows a connection error and hides progress; the outcome of
                // the payment on the server is not reported on this path.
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
