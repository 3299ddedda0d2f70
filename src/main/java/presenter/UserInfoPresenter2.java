/*
 * Changes user profile fields and fetches upload credentials for a UserInfoEditView. Both methods
 * return at once if no view is set, report being offline through onError with the network_error
 * string, and otherwise send their call through ApiClient.executeMethod with a caller-supplied
 * alias and token. Callbacks hide progress on completion or error. A non-null response is passed
 * on unless its code is 6007, which logs the session out with the login_overdue message.
 */
package presenter;

import android.net.Uri;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.UpdateFileBean;

import app.chat.contract.STSUploadView;
import app.net.ApiClient;
import app.net.api.ApiService;
import chat.SessionManager;
import app.view.UserInfoEditView;

public class UserInfoPresenter2 implements STSUploadView {
    public UserInfoEditView view;

    public UserInfoPresenter2(UserInfoEditView view) {
        this.view = view;
    }

    /**
     * type and modifyData go to the server unchanged. The presenter does not check which field
     * type selects or whether modifyData is empty.
     */
    @Override
    public void changeUserInfo(String alias, String token, int type, String modifyData) {
        if (null == view) {
            return;
        }
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }

        final ApiService apiSerice = ApiClient.createRemoteApi(ApiService.class);
        ApiClient.executeMethod(apiSerice.changeUserInfo(alias, token, type, modifyData),
                new ApiClient.ResultCallback<TempResponse>() {
                    @Override
                    public void onCompleted() {
                        if (null != view)
                            view.dismissPro();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != view) {
                            // The throwable is not passed on; only a generic connection error is
                            // shown.
                            view.showConnectionError();
                            view.dismissPro();
                        }
                    }

                    @Override
                    public void onSucceed(TempResponse basemessage) {
                        if (null != basemessage) {
                            // Code 6007 logs out and returns, so onChangeUserInfo is not called
                            // for this response.
                            if (basemessage.getCode() == 6007) {
                                SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                                return;
                            }
                            view.onChangeUserInfo(basemessage);
                        }
                    }
                });
    }

    /**
     * uri and filePath are kept only for the callback and are returned with the UpdateFileBean
     * through onGetSTSInfo.
     */
    @Override
    public void getSTSInfo(String alias, String token, final Uri uri, final String filePath) {
        if (null == view) {
            return;
        }
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }

        final ApiService apiSerice = ApiClient.createRemoteApi(ApiService.class);
        ApiClient.executeMethod(apiSerice.getSTSInfo(alias, token),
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
                            // credentials.
                            if (stsInfo.getCode() == 6007) {
                                SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                                return;
                            }
                            view.onGetSTSInfo(stsInfo, uri, filePath);
                        }
                    }
                });
    }

    /**
     * The lifecycle hooks and sendRequest do nothing; requests start only from changeUserInfo or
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
