/*
 * Drives wallet recharge screens for a RechargeView: bank list, whether to show Alipay, recharge
 * rules, amount list, order confirmation, resending a code, and recharge by Alipay or by bank.
 * Every request method returns early on a null view and reports network_error when offline.
 * Otherwise it runs one ApiService call through ApiClient.executeMethod. Each callback hides the
 * progress indicator when complete, shows a connection error and hides it on failure, and on
 * success hands the result to one view method. Every success path except the recharge rules logs
 * out on code 6007 instead. Several requests send the stored alias and token from UserPreferences.
 */
package presenter;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.wallet.BankListBean;
import com.lanrazo.taozhemai.model.wallet.RechargeAmountListBean;
import com.lanrazo.taozhemai.model.wallet.RechargeBean;
import com.lanrazo.taozhemai.model.wallet.RechargeConfirmBean;
import com.lanrazo.taozhemai.model.wallet.ShowALiPayBean;

import app.net.api.ApiService;
import chat.SessionManager;
import app.net.ApiClient;
import session.UserPreferences;
import app.view.RechargeView;

import java.util.List;

public class WalletPresenter2 implements app.chat.contract.RechargeView{

    /**
     * The one piece of state shared by all requests; set by the constructor and read again by each
     * callback when it runs.
     */
    public RechargeView view;

    public WalletPresenter2(RechargeView chatListView) {
        view = chatListView;
    }

    @Override
    public void sendRequest() {
    }

    @Override
    public void getBankList() {
        if (view == null) {
            return;
        }
        // Offline, the view gets ERROR_FAILED with the network_error string and no request is
        // made.
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }

        // Sends only the stored alias and token.
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).getBankList(UserPreferences.getAlias(),UserPreferences.getToken()), new ApiClient.ResultCallback<BankListBean>() {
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
            public void onSucceed(BankListBean result) {
                // Here a null view at response time also drops the result, so neither
                // onGetBankList nor a 6007 logout happens.
                if (view != null && result != null) {
                    if(result.getCode() == 6007){
                        // 登录失效，退出登录
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                    }else {
                        view.onGetBankList(result);
                    }
                }
            }
        });
    }

    /**
     * 是否显示支付宝
     */
    @Override
    public void getIsShowALiPay(){
        if (view == null) {
            return;
        }
        // Same offline handling as getBankList.
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }

        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).getIsShowALiPay(UserPreferences.getAlias(),UserPreferences.getToken()), new ApiClient.ResultCallback<ShowALiPayBean>() {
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
            public void onSucceed(ShowALiPayBean result) {
                // Only result is checked, so code 6007 logs out even if view has become null.
                if ( result != null) {
                    if(result.getCode() == 6007){
                        // 登录失效，退出登录
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                    }else {
                        view.onGetIsShowALiPay(result);
                    }
                }
            }
        });
    }

    @Override
    public void getRechargeRule(String str ) {
        if (view == null) {
            return;
        }
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }

        // The rules request takes no arguments and returns a plain list of strings.
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).rechargeRule(), new ApiClient.ResultCallback<List<String>>() {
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
            public void onSucceed(List<String> result) {
                // A List has no result code, so there is no 6007 logout here; an empty list still
                // reaches onRechargeRule.
                if (view != null && result != null) {
                    view.onRechargeRule(result);
                }
            }
        });
    }

    @Override
    public void rechargeAmountList(String version, String channel) {
        if (view == null) {
            return;
        }
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }

        // version and channel are passed through unchanged.
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).rechargeAmountList(version,channel), new ApiClient.ResultCallback<RechargeAmountListBean>() {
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
            public void onSucceed(RechargeAmountListBean result) {
                // Both view and result must be non-null before either the logout or
                // onRechargeAmountList runs.
                if (view != null && result != null) {
                    if(result.getCode() == 6007){
                        // 登录失效，退出登录
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                    }else {
                        view.onRechargeAmountList(result);
                    }
                }
            }
        });
    }

    @Override
    public void rechargeConfirm(String orderNo, String code, String amount, String redirectUrl, String notifyUrl) {
        if (view == null) {
            return;
        }
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }

        // All five arguments go to rechargeConfirm in the order received, with no alias or token
        // added.
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).rechargeConfirm(orderNo,code,amount,redirectUrl,notifyUrl), new ApiClient.ResultCallback<RechargeConfirmBean>() {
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
            public void onSucceed(RechargeConfirmBean result) {
                // A 6007 code logs out instead of calling onRechargeConfirm; a null view or result
                // drops the response.
                if (view != null && result != null) {
                    if(result.getCode() == 6007){
                        // 登录失效，退出登录
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                    }else {
                        view.onRechargeConfirm(result);
                    }
                }
            }
        });
    }

    /**
     * 再次发送验证码
     */
    @Override
    public void rechargeSendCodeAgain(String orderNo, String orderNo2) {
        if (view == null) {
            return;
        }
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }

        // Sends the stored alias and token before orderNo and orderNo2, which are forwarded in the
        // order given.
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).getCodeAgain(UserPreferences.getAlias(), UserPreferences.getToken(),orderNo,orderNo2), new ApiClient.ResultCallback<TempResponse>() {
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
            public void onSucceed(TempResponse result) {
                // Only result is checked before the code branch; any code other than 6007 goes to
                // onRechargeSendCodeAgain.
                if (result != null) {
                    if(result.getCode() == 6007){
                        // 登录失效，退出登录
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                    }else {
                        view.onRechargeSendCodeAgain(result);
                    }
                }
            }
        });
    }

    /**
     * 支付宝充值
     */
    @Override
    public void rechargeWithAliPay(String coinNum, String remark, int type2_payType,int type3_channelType) {
        if (view == null) {
            return;
        }
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }

        // Sends alias, token, coinNum, remark and the two int type values in that order to
        // rechargeWithAlipay.
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).rechargeWithAlipay(UserPreferences.getAlias(), UserPreferences.getToken(),coinNum,remark,type2_payType,type3_channelType), new ApiClient.ResultCallback<RechargeBean>() {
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
            public void onSucceed(RechargeBean result) {
                if (view != null && result != null) {
                    if(result.getCode() == 6007){
                        // 登录失效，退出登录
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                    }else {
                        // Alipay and bank recharges both report through onRecharge, so the view
                        // cannot tell from the callback which method started the request.
                        view.onRecharge(result);
                    }
                }
            }
        });
    }

    /**
     * 银行卡充值
     */
    @Override
    public void rechargeWithBank(String coinNum, String remark, int type2_payType,int type3_channelType) {

        if (view == null) {
            return;
        }
        // Same null-view and offline handling as rechargeWithAliPay.
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        // Identical arguments to the Alipay call, sent to the bank endpoint instead.
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).rechargeWithBank(UserPreferences.getAlias(), UserPreferences.getToken(),coinNum,remark,type2_payType,type3_channelType), new ApiClient.ResultCallback<RechargeBean>() {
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
            public void onSucceed(RechargeBean result) {
                // Needs both view and result non-null; code 6007 logs out, and anything else
                // reaches onRecharge.
                if (view != null && result != null) {
                    if(result.getCode() == 6007){
                        // 登录失效，退出登录
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                    }else {
                        view.onRecharge(result);
                    }
                }
            }
        });
    }



    /**
     * The lifecycle hooks have empty bodies; none of them clears view.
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
