/*
 * Sends two network requests for a collection screen, deleting a collected item and downloading an
 * image, and hands each result to the CollectionView held in view. Each public method checks that
 * view is set and the network is up, builds a ResultCallback, and passes the call made by
 * ApiClient.createRemoteApi to ApiClient.executeMethod. The callbacks check view again because the
 * field is public and can be set to null before a response arrives. The lifecycle overrides do
 * nothing, so requests start only from explicit calls.
 */
package presenter;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.realm.MessageBeanRealm;
import chat.SessionManager;
import app.net.ApiClient;
import app.net.ApiClient.ResultCallback;
import app.net.api.ApiService;
import app.view.CollectionView;
import com.squareup.okhttp.ResponseBody;

public class CollectionPresenterImpl implements app.chat.contract.CollectionView {
    /**
     * Receives every result. If it is null, each public method returns at once without sending
     * anything.
     */
    public CollectionView view;

    public CollectionPresenterImpl(CollectionView view) {
        this.view = view;
    }


    @Override
    public void deleteCollection(String alias, String token, String id) {
        if (view == null) {
            return;
        }
        // With the network off, the error goes to the view and no request is built or sent.
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
        } else {
            ResultCallback<TempResponse> subscriber = new ResultCallback<TempResponse>() {
                @Override
                public void onCompleted() {
                    if (view !=null){
                        view.dismissPro();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (view !=null){
                        // A failed call both reports the connection error and hides the progress
                        // indicator.
                        view.showConnectionError();
                        view.dismissPro();
                    }
                }

                @Override
                public void onSucceed(TempResponse response) {
                    if (response != null){
                        // Code 6007 logs the session out with the login_overdue message and skips
                        // the view. Any other code, such as a refusal, reaches onDeleteCollection
                        // for the view to inspect.
                        if (response.getCode() == 6007) {
                            SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                            return;
                        }
                        view.onDeleteCollection(response);
                    }
                }
            };
            ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).deleteCollection(alias, token, id), subscriber); // 执行
        }
    }

    @Override
    public void getImage(String url, int type,MessageBeanRealm message) {
        if (view == null) {
            return;
        }
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
        } else {
            ResultCallback<ResponseBody> subscriber = new ResultCallback<ResponseBody>() {
                @Override
                public void onCompleted() {
                    if (view !=null){
                        view.dismissPro();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (view !=null){
                        view.showConnectionError();
                        view.dismissPro();
                    }
                }

                @Override
                public void onSucceed(ResponseBody response) {
                    if (response != null){
                        // url, type and message are handed back unchanged so the view can tell
                        // which download this body belongs to. A raw body carries no code, so
                        // there is no session check here.
                        view.onDownloadImage(response,url,type,message);
                    }
                }
            };
            ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).getImage(url), subscriber); // 执行
        }
    }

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
}
