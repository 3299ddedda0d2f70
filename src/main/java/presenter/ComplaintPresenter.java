/*
 * Submits complaint reports and loads the list of complaint causes through the remote API,
 * reporting results to a ComplaintView. Both request methods return at once if no view is set,
 * then check connectivity and report being offline as an error using the network_error string
 * resource. Otherwise they create an ApiService, send the call through ApiClient.executeMethod,
 * and hide progress on completion or error. A non-null response reaches the view unless its code
 * is 6007, which logs the session out with the login_overdue message. Alias and token come from
 * the caller, not from stored preferences.
 */
package presenter;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.im.chat.ComplaintCauseListBean;

import app.chat.contract.ComplainView;
import app.net.ApiClient;
import app.net.api.ApiService;
import chat.SessionManager;
import app.view.ComplaintView;

public class ComplaintPresenter implements ComplainView {
    public ComplaintView view;

    public ComplaintPresenter(ComplaintView view) {
        this.view = view;
    }

    /**
     * Passes every argument to ApiService.complain unchanged and in the same order. No field is
     * validated here, so empty or null values go out as given.
     */
    @Override
    public void complain(String alias,String token, String reportContent,String reportType,String relationld,String mobile,String reportStage,String reasonReportld,int transformReport) {
        // The null-view guard comes before the connectivity check because checkNetWork is a view
        // method.
        if (null == view) {
            return;
        }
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
                        // The throwable is not passed on; the view only shows its generic
                        // connection error.
                        if (null != view) {
                            view.showConnectionError();
                            view.dismissPro();
                        }
                    }

                    @Override
                    public void onSucceed(TempResponse baseMessage) {
                        if (null != baseMessage) {
                            // Code 6007 logs out and returns before onComplain, so the view gets
                            // no response for that request.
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
     * Fetches the causes for a report category and level. The whole ComplaintCauseListBean goes to
     * onComplainCauseList, with no filtering here.
     */
    @Override
    public void getComplainCauseList(String categoryReportId, String level) {
        if (null == view) {
            return;
        }
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }

        final ApiService apiSerice = ApiClient.createRemoteApi(ApiService.class);
        ApiClient.executeMethod(apiSerice.getComplaintCauseList(categoryReportId, level),
                new ApiClient.ResultCallback<ComplaintCauseListBean>() {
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

                    // The parameter has the same name as its type, so inside this method
                    // ComplaintCauseListBean means the instance, not the class.
                    @Override
                    public void onSucceed(ComplaintCauseListBean ComplaintCauseListBean) {
                        if (null != ComplaintCauseListBean) {
                            if (ComplaintCauseListBean.getCode() == 6007) {
                                SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                                return;
                            }
                            view.onComplainCauseList(ComplaintCauseListBean);
                        }
                    }
                });
    }

    /**
     * These overrides do nothing; all work starts from complain or getComplainCauseList.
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
