/*
 * Fetches one page of a group's members for a GroupMemberDisplayView using the group id, alias,
 * token and page string given by the caller. getCurrentGroupMembers returns early without a view
 * and reports R.string.network_error when the network is disabled. Otherwise it executes the API
 * call, whose callback dismisses progress on completion or error and shows a connection error on
 * failure.
 */
package presenter;

import app.chat.contract.GroupMembersView;
import app.net.ApiClient;
import app.net.api.ApiService;
import app.view.GroupMemberDisplayView;
import chat.SessionManager;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.im.group.GroupMemberListBean;

public class GroupMembersPresenter implements GroupMembersView {

	/**
	 * When null, getCurrentGroupMembers issues no request and reports nothing.
	 */
	public GroupMemberDisplayView view;

	public GroupMembersPresenter(GroupMemberDisplayView groupMemberDisplayView) {
		view=groupMemberDisplayView;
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
	public void getCurrentGroupMembers(String group_id, String alias, String token, String page) {
		if(view == null){
	        return;
        }
        if(view!=null && view.checkNetWork()==TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
			return;
		}
		// Arguments are forwarded unchanged.
		ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).getCurrentGroupMembers(group_id, alias, token, page), new ApiClient.ResultCallback<GroupMemberListBean>() {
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
			public void onSucceed(GroupMemberListBean groupMemberListBean) {
				if (groupMemberListBean != null) {
					// A non-null body with code 6007 logs the session out with the login_overdue
					// string instead of reaching onGetCurrentGroupMembers; a null body is ignored.
					if (groupMemberListBean.getCode() == 6007) {
						SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
						return;
					}
					view.onGetCurrentGroupMembers(groupMemberListBean);
				}
			}
		});
	}
}
