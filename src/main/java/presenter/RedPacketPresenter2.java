/*
 * Fetches a page of red packet records of a given type for a RedRecordsView and returns the bean
 * to it. The request is skipped when view is null, and replaced by an ERROR_FAILED report when the
 * view says the network is disabled. The callback hides progress on completion and on error. On
 * success it either logs out for code 6007 or calls onRedRecords.
 */
package presenter;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.wallet.GrabRedPacketBean;

import app.net.api.ApiService;
import chat.SessionManager;
import app.net.ApiClient;
import app.view.RedRecordsView;

public class RedPacketPresenter2 implements app.chat.contract.RedRecordsView {

    /**
     * Set by the constructor and read again by the callback when it fires.
     */
    public RedRecordsView view;

    public RedPacketPresenter2(RedRecordsView chatListView) {
        view = chatListView;
    }


    @Override
    public void sendRequest() {
    }

    @Override
    public void redRecords(String page, String pageSize, String type) {
        if (view == null) {
            return;
        }
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }

        // page, pageSize and type are passed through as strings without checks.
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).redRecords(page, pageSize,type), new ApiClient.ResultCallback<GrabRedPacketBean>() {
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
            public void onSucceed(GrabRedPacketBean result) {
                if (result != null) {
                    // Code 6007 ends the session with the login_overdue text instead of delivering
                    // the records; a null result reaches neither path.
                    if(result.getCode() == 6007){
                        // 登录失效，退出登录
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                    }else {
                        view.onRedRecords(result);
                    }
                }
            }
        });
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
