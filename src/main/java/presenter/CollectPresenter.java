/*
 * Drives a CollectView's list of collected goods: getCollectList fetches the list and
 * CancelCollect removes one entry. Each method first checks that a view is attached and that the
 * network is up, then calls an ApiService endpoint with the alias and token held in
 * UserPreferences. Replies come back on an ApiClient.ResultCallback; errors show a connection
 * error and dismiss progress, while successes go to the view unless the reply code is 6007, which
 * logs the session out instead. Lifecycle methods and sendRequest are empty.
 */
package presenter;

import app.net.ApiClient;
import app.net.api.ApiService;
import app.view.CollectView;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.goods.GoodsBean;
import chat.SessionManager;
import session.UserPreferences;

public class CollectPresenter implements app.chat.contract.CollectPresenter {

    public CollectView view;


    public CollectPresenter(CollectView view) {
        this.view = view;
    }

    /**
     * Lets the anonymous callbacks read the presenter's current view at reply time.
     */
    public static CollectView getView(CollectPresenter presenter) {
        return presenter.view;
    }




    @Override
    public void sendRequest() {

    }

    @Override
    public void onDestroy() {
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
    public void CancelCollect(int id, int collectId) {
        if(view==null){
            return;
        }
        // When offline, the view gets the network_error string and no request is sent.
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance()
                    .getApplicationContext().getString(R.string.network_error));
            return;
        }
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class)
                .cancelCollect(UserPreferences.getAlias(), UserPreferences.getToken(),id,0),new ApiClient.ResultCallback<TempResponse>(){
            @Override
            public void onCompleted() {
                if (getView(CollectPresenter.this) != null){
                    getView(CollectPresenter.this).dismissPro();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView(CollectPresenter.this) != null){
                    getView(CollectPresenter.this).showConnectionError();
                    // Both the error and completion handlers dismiss the progress indicator;
                    // success alone does not.
                    getView(CollectPresenter.this).dismissPro();
                }
            }

            @Override
            public void onSucceed(TempResponse bean) {
                // A null reply reaches no view method, so the view only sees onCompleted's
                // dismissPro if that runs.
                if (bean != null){
                    if (bean.getCode() == 6007){
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                        return;
                    }
                    // collectId is captured from the enclosing call: CancelCollect(12, 3) asks the
                    // server to cancel item 12 and then calls onCancelCollect(bean, 3).
                    getView(CollectPresenter.this).onCancelCollect(bean,collectId);
                }
            }
        });
    }

    @Override
    public void getCollectList() {
        if(view==null){
            return;
        }
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance()
                    .getApplicationContext().getString(R.string.network_error));
            return;
        }
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class)
                .collectList(UserPreferences.getAlias(), UserPreferences.getToken(),3),new ApiClient.ResultCallback<GoodsBean>(){
            @Override
            public void onCompleted() {
                if (getView(CollectPresenter.this) != null){
                    getView(CollectPresenter.this).dismissPro();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView(CollectPresenter.this) != null){
                    getView(CollectPresenter.this).showConnectionError();
                    getView(CollectPresenter.this).dismissPro();
                }
            }

            @Override
            public void onSucceed(GoodsBean bean) {
                if (bean != null){
                    // GoodsBean offers the same getCode check, so a 6007 reply logs out before
                    // onCollectList is reached.
                    if (bean.getCode() == 6007){
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                        return;
                    }
                    getView(CollectPresenter.this).onCollectList(bean);
                }
            }
        });
    }

}
