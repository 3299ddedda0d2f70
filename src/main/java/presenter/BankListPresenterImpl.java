/*
 * Loads the user's bank-card list for a BankListView. After the view and network checks, it calls
 * getBankList with the alias and token read from UserPreferences at call time. A non-null reply
 * goes to onGetBankList unless its code is 6007, which logs the session out through SessionManager
 * instead. A transport error only shows the connection error and dismisses the progress indicator.
 * sendRequest and the lifecycle methods have empty bodies.
 */
package presenter;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.wallet.BankListBean;

import app.chat.contract.BankListPresenter;
import app.net.ApiClient;
import app.net.api.ApiService;
import app.view.BankListView;
import chat.SessionManager;
import session.UserPreferences;

public class BankListPresenterImpl implements BankListPresenter {
    public BankListView view;

    public BankListPresenterImpl(BankListView view) {
        this.view = view;
    }

    /**
     * 获取银行卡列表
     */
    @Override
    public void getBankList() {
        if (view == null) return;
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        ApiService service = ApiClient.createRemoteApi(ApiService.class);
        // The credentials are not parameters, so the request uses whatever alias and token are
        // stored when it is sent. After ContactPresenterImpl.logout they are both empty strings.
        ApiClient.executeMethod(service.getBankList(UserPreferences.getAlias(),UserPreferences.getToken()), new ApiClient.ResultCallback<BankListBean>() {
            @Override
            public void onCompleted() {
                if (view != null) view.dismissPro();
            }

            @Override
            public void onError(Throwable e) {
                // Error path: onGetBankList is not called, so a view that waits for the list must
                // rely on showConnectionError to leave its loading state.
                if (view != null) {
                    view.showConnectionError();
                    view.dismissPro();
                }
            }

            @Override
            public void onSucceed(BankListBean bean) {
                if (bean != null) {
                    if (bean.getCode()==6007){
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                        return;
                    }
                    view.onGetBankList(bean);
                }

            }
        });
    }

    @Override
    public void sendRequest() {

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
