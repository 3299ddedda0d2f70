/*
 * Sends two requests for a BannedMembersView: fetching a page from getBanGradMembersList and
 * calling cancelBanGetRedPacket for one member. Both methods skip the call when no view is bound
 * and report a disabled network through onError. Otherwise each sends one ApiService call through
 * ApiClient using identifiers the caller supplies. Callbacks look the view up through getView and
 * dismiss progress on completion or error. On response code 6007 they log out; any other non-null
 * model goes to the matching view callback.
 */
package presenter;

import app.chat.contract.RedPacketBanListPresenter;
import app.net.ApiClient;
import app.net.api.ApiService;
import app.view.BannedMembersView;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.im.group.BanGradMembersListBean;
import chat.SessionManager;

public class RedPacketPresenter implements RedPacketBanListPresenter{

    /**
     * The only state, read at response time through getView.
     */
    public BannedMembersView view;

    public RedPacketPresenter(BannedMembersView view) {
        this.view = view;
    }

    /**
     * page and size arrive as strings and are forwarded without parsing, so a non-numeric value is
     * not caught here.
     */
    @Override
    public void getBannedRedPacketMembersList(String key, String sign, String groupId,String page, String size) {
        if (view == null) {
            return;
        }
        // Only NET_DISABLED prevents the call; the message comes from the network_error resource.
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED,
                    JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).getBanGradMembersList(key,sign,groupId,page,size), new ApiClient.ResultCallback<BanGradMembersListBean>() {
            @Override
            public void onCompleted() {
                if (getView(RedPacketPresenter.this) != null)
                    getView(RedPacketPresenter.this).dismissPro();
            }

            @Override
            public void onError(Throwable e) {
                if (getView(RedPacketPresenter.this) != null) {
                    getView(RedPacketPresenter.this).showConnectionError();
                    getView(RedPacketPresenter.this).dismissPro();
                }
            }

            @Override
            public void onSucceed(BanGradMembersListBean model) {
                if (model != null) {
                    // Code 6007 logs out through SessionManager with the login_overdue string and
                    // returns before onGetBannedGradMembersList is reached.
                    if (model.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                        return;
                    }
                    getView(RedPacketPresenter.this).onGetBannedGradMembersList(model);
                }
            }
        });
    }

    /**
     * The lifecycle hooks and sendRequest are empty; neither request starts or stops here.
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


    @Override
    public void cancelBannedRedPacket(String accid, String deaccid, String teamid,String key) {
        if (view == null) {
            return;
        }
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED,
                    JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).cancelBanGetRedPacket(accid,deaccid,teamid,key), new ApiClient.ResultCallback<TempResponse>() {
            @Override
            public void onCompleted() {
                if (getView(RedPacketPresenter.this) != null)
                    getView(RedPacketPresenter.this).dismissPro();
            }

            @Override
            public void onError(Throwable e) {
                if (getView(RedPacketPresenter.this) != null) {
                    getView(RedPacketPresenter.this).showConnectionError();
                    getView(RedPacketPresenter.this).dismissPro();
                }
            }

            @Override
            public void onSucceed(TempResponse model) {
                if (model != null) {
                    // Same 6007 logout rule; any other non-null response goes to
                    // onCancelBanGetRedPacket.
                    if (model.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                        return;
                    }
                    getView(RedPacketPresenter.this).onCancelBanGetRedPacket(model);
                }
            }
        });
    }

    /**
     * Static accessor used inside the callbacks. It returns the field directly, so the null checks
     * in the completion and error handlers depend on it.
     */
    public static BannedMembersView getView(RedPacketPresenter redPacketPresenter) {
        return redPacketPresenter.view;
    }
}
