/*
 * Retrieves the current group screen list for a GroupScreenListView from the caller's group id,
 * alias and token. getCurrentGroupScreenList stops without a view and reports
 * R.string.network_error when the network is disabled. Otherwise it runs the API call, and the
 * callback dismisses progress on completion or error. The callback also shows a connection error
 * on failure, and on success either logs out or passes the list on.
 */
package presenter;

import app.chat.contract.GroupScreenView;
import app.net.ApiClient;
import app.net.api.ApiService;
import app.view.GroupScreenListView;
import chat.SessionManager;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.im.group.GroupScreenListBean;

public class GroupScreenListPresenter implements GroupScreenView {

	/**
	 * Checked at the top of the request method; null means no call is made.
	 */
	public GroupScreenListView view;

	public GroupScreenListPresenter(GroupScreenListView groupScreenListView) {
		view=groupScreenListView;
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
	public void getCurrentGroupScreenList(String group_id, String alias, String token) {
		if(view == null){
	        return;
        }
        if(view!=null && view.checkNetWork()==TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
			return;
		}
		// Group id, alias and token are sent exactly as received, with no check here.
		ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).getCurrentGroupScreenList(group_id, alias, token), new ApiClient.ResultCallback<GroupScreenListBean>() {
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
			public void onSucceed(GroupScreenListBean groupScreenListBean) {
				if (groupScreenListBean != null) {
					// Code 6007 leads to a SessionManager logout with the login_overdue string and
					// the list is not delivered; a null body is dropped.
					if(groupScreenListBean.getCode() == 6007){
						SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
						return;
					}
					view.onGetCurrentGroupScreenList(groupScreenListBean);
				}
			}
		});
	}
}
