/*
 * Presenter that checks for an app update. It asks ApiService for version data with the fixed
 * platform string "Android" and forwards the result to the view. It returns early without a view
 * and reports offline state through it. Unlike the other presenters, a null success result is
 * shown as a connection error rather than being ignored.
 */
package presenter;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.UpdateVersionBean;
import app.chat.contract.UpdatePresenter;
import app.net.ApiClient;
import app.net.api.ApiService;
import app.view.UpdateVersionView;

/**
 * App更新的处理类
 */
public class UpdateVersionPresenter implements UpdatePresenter {

    /**
     * Assigned once in the constructor.
     */
    private UpdateVersionView view;

    public UpdateVersionPresenter(UpdateVersionView view) {
        this.view = view;
    }

    @Override
    public void getUpdateVersion() {
        //网络连接异常
        if (null == view) {
            return;
        }
        // Offline state is reported with the resource network-error message, and no request is
        // sent.
        if ((view.checkNetWork()) == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        // The platform name is passed as the literal "Android".
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).updateVersion("Android"), new ApiClient.ResultCallback<UpdateVersionBean>() {

            @Override
            public void onCompleted() {
                if (getView() != null) {
                    getView().dismissPro();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors show the connection message and close the progress indicator.
                if (getView() != null) {
                    getView().showConnectionError();
                    getView().dismissPro();
                }
            }

            @Override
            public void onSucceed(UpdateVersionBean bean) {
                if (bean != null) {

                    getView().onUpdateVersionData(bean);
                } else {
                    // A null bean reaches this branch and shows the same connection error as a
                    // failed request.
                    getView().showConnectionError();
                }

            }
        });

    }

    @Override
    public void onStop() {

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
    public void sendRequest() {

    }

    /**
     * Returns the stored view, possibly null.
     */
    private UpdateVersionView getView() {
        if (null != view)
            return view;
        return null;
    }
}
