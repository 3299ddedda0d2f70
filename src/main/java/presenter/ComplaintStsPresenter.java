/*
 * Submits a complaint and fetches upload credentials for complaint evidence, reporting both to a
 * ComplaintEvidenceView. The complaint path guards against a missing view, checks connectivity,
 * sends through ApiClient.executeMethod, hides progress when done, and logs out on response code
 * 6007. getSTSInfo requests an UpdateFileBean for the caller's alias and token. It returns the
 * bean to the view together with the Uri and file path it was called with, so the credentials
 * arrive alongside the file they were requested for.
 */
package presenter;

import android.net.Uri;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.UpdateFileBean;

import app.chat.contract.ComplainUploadView;
import app.net.ApiClient;
import app.net.api.ApiService;
import chat.SessionManager;
import app.view.ComplaintEvidenceView;

public class ComplaintStsPresenter implements ComplainUploadView {
    public ComplaintEvidenceView view;

    public ComplaintStsPresenter(ComplaintEvidenceView view) {
        this.view = view;
    }

    /**
     * Forwards all nine arguments unchanged to ApiService.complain; the outcome reaches the view
     * through onComplain.
     */
    @Override
    public void complain(String alias,String token, String reportContent,String reportType,String relationld,String mobile,String reportStage,String reasonReportld,int transformReport) {
        if (null == view) {
            return;
        }
        // The offline message comes from the network_error string resource, and no request is
        // sent.
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }

        final ApiService apiSerice = ApiClient.createRemoteApi(ApiService.class);
        ApiClient.executeMethod(apiSerice.complain(alias,token,reportContent,reportType,relationld,mobile,reportStage,reasonReportld,transformReport),
                new ApiClient.ResultCallback<TempResponse>() {
                    @Override
                    public void onCompleted() {
                        if (null != view)
                            view.dismissPro();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != view) {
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
                            view.onComplain(baseMessage);
                        }
                    }
                });
    }

    /**
     * uri and filePath are not sent to the server. They are final so the callback can carry them
     * back unchanged to onGetSTSInfo.
     */
    @Override
    public void getSTSInfo(String alias, String token, final Uri uri, final String filePath) {
        // Unlike complain, this uses a hard-coded offline message. The connectivity check is
        // skipped when view is null.
        if (null != view && view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, "网络异常");
            return;
        }
        final ApiService apiSerice = ApiClient.createRemoteApi(ApiService.class);
        ApiClient.executeMethod(apiSerice.getSTSInfo(alias,token),
                new ApiClient.ResultCallback<UpdateFileBean>() {
                    @Override
                    public void onCompleted() {
                        if (null != view)
                            view.dismissPro();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != view) {
                            view.showConnectionError();
                            view.dismissPro();
                        }
                    }

                    @Override
                    public void onSucceed(UpdateFileBean stsInfo) {
                        if (null != stsInfo) {
                            // Code 6007 logs out, and the Uri and path are dropped along with the
                            // response.
                            if (stsInfo.getCode() == 6007) {
                                SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                                return;
                            }
                            // If the view is null when the reply arrives, the credentials are
                            // discarded.
                            if (null != view)
                                view.onGetSTSInfo(stsInfo, uri, filePath);
                        }
                    }
                });
    }

    /**
     * The lifecycle hooks and sendRequest do nothing; requests start only from complain or
     * getSTSInfo.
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
