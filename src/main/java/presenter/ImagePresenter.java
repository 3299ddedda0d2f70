/*
 * Presenter that downloads an image by URL through ApiService and hands the raw ResponseBody to
 * the view. The URL, type and message passed in are returned with it, so the view can match the
 * downloaded data to its message. It returns early without a view and reports offline state
 * through the view.
 */
package presenter;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.realm.MessageBeanRealm;
import app.chat.contract.MessageImagePresenter;
import app.net.ApiClient;
import app.net.api.ApiService;
import com.squareup.okhttp.ResponseBody;
import app.view.ImageDownloadView;

/**
 * 下载图片的Presenter
 */
public class ImagePresenter implements MessageImagePresenter {
    private ImageDownloadView view;

    public ImagePresenter(ImageDownloadView view) {
        this.view=view;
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

    @Override
    public void getImage(final String imageUrl, final int type, final MessageBeanRealm messageBean) {
        if (null == view) {
            return;
        }

        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED,
                    JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }

        // Completion and error dismiss progress; the error path also shows the connection error.
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).getImage(imageUrl), new ApiClient.ResultCallback<ResponseBody>() {
            @Override
            public void onCompleted() {
                if (getView() != null) {
                    getView().dismissPro();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().showConnectionError();
                    getView().dismissPro();

                }
            }

            @Override
            public void onSucceed(ResponseBody result) {
                if (result != null) {
                    // The body is passed as received; reading and closing it is left to the view.
                    getView().onDownloadImage(result, imageUrl,type,messageBean);
                }
            }
        });
    }

    /**
     * Returns the view field, which is null only if the constructor got null.
     */
    private ImageDownloadView getView() {
        if (null != view)
            return view;
        return null;
    }
}
