/*
 * Loads one page of system notices for an app.view.SystemNoticeView using the caller's alias,
 * token and page. systemNotice returns without a view and reports R.string.network_error when the
 * network is disabled. Otherwise it executes the API call, whose callback dismisses progress on
 * completion or error and shows a connection error on failure. On success the callback logs out
 * for code 6007 or delivers the notices.
 */
package presenter;

import app.chat.contract.SystemNoticeView;
import app.net.ApiClient;
import app.net.api.ApiService;
import chat.SessionManager;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.im.SystemNoticeBean;

public class SystemNoticePresenter implements SystemNoticeView {

	/**
	 * Fully qualified because the contract interface this class implements is also named
	 * SystemNoticeView.
	 */
	public app.view.SystemNoticeView view;

	public SystemNoticePresenter(app.view.SystemNoticeView systemNoticeView) {
		view=systemNoticeView;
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

	@Override
	public void sendRequest() {

	}

	@Override
	public void systemNotice(String alias, String token, String page) {
		if(view == null){
	        return;
        }
        if(view!=null && view.checkNetWork()==TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
			return;
		}
		// alias, token and page are passed through unchanged.
		ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).systemNotice(alias, token,page), new ApiClient.ResultCallback<SystemNoticeBean>() {
			@Override
			public void onCompleted() {
				if (view != null) {
					view.dismissPro();
				}
			}

			@Override
			public void onError(Throwable e) {
				if(view!=null){
					view.showConnectionError();
					view.dismissPro();
				}
			}

			@Override
			public void onSucceed(SystemNoticeBean systemNoticeBean) {
				if (systemNoticeBean!=null) {
					// Code 6007 triggers a SessionManager logout with the login_overdue string
					// instead of onSystemNotice; a null body is ignored.
					if(systemNoticeBean.getCode() == 6007){
						SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
						return;
					}
					view.onSystemNotice(systemNoticeBean);
				}
			}
		});
	}


}
