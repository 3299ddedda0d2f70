/*
 * Requests one group's details using the caller's group id, alias and token, and delivers them to
 * a GroupDetailBriefView. When the network is disabled, the method calls onError with a literal
 * message and stops. Otherwise the API callback dismisses progress on completion or error and
 * shows a connection error on failure. On success it either logs out for code 6007 or calls
 * onGetGroupDetail.
 */
package presenter;

import app.chat.contract.GroupDetailView;
import app.net.ApiClient;
import app.net.api.ApiService;
import app.view.GroupDetailBriefView;
import chat.SessionManager;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.im.group.GroupDetailBean;

public class GroupDetailPresenter2 implements GroupDetailView {

	public GroupDetailBriefView view;

	public GroupDetailPresenter2(GroupDetailBriefView groupDetailBriefView) {
		view=groupDetailBriefView;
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
	public void getGroupDetail(String group_id, String alias, String token) {
		// There is no separate early return for a null view, so with no view attached the check is
		// skipped and the request is still executed.
		if(view!=null && view.checkNetWork()== TempNetType.NET_DISABLED){
			view.onError(TempErrorCode.ERROR_FAILED, "网络异常");
			return;
		}
		ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).getGroupDetail(group_id, alias, token), new ApiClient.ResultCallback<GroupDetailBean>() {
			@Override
			public void onCompleted() {
				if(view!=null){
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
			public void onSucceed(GroupDetailBean groupDetailBean) {
				if (groupDetailBean != null) {
					// Code 6007 triggers a SessionManager logout with the login_overdue string,
					// and the view is not given the details.
					if(groupDetailBean.getCode() == 6007){
						SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
						return;
					}
					view.onGetGroupDetail(groupDetailBean);
				}
			}
		});
	}
}
