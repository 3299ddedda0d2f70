/*
 * Drives two group-management requests for a GroupMemberManageView. turnGroup sends a group id,
 * alias, token and target user id and reports the generic TempResponse. getCurrentGroupMembers
 * fetches one page of members. Both abort when no view is attached, emit onError with
 * R.string.network_error when the network is disabled, and then execute the API call. Their
 * callbacks dismiss progress on completion or error and show a connection error on failure. A
 * non-null body either causes a logout for code 6007 or is forwarded to the view.
 */
package presenter;

import app.chat.contract.GroupMembersTurnView;
import app.net.ApiClient;
import app.net.api.ApiService;
import app.view.GroupMemberManageView;
import chat.SessionManager;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.im.group.GroupMemberListBean;

public class GroupManagePresenter implements GroupMembersTurnView {

	/**
	 * Null means detached: each request method returns immediately and issues no call.
	 */
	public GroupMemberManageView view;

	public GroupManagePresenter(GroupMemberManageView groupMemberManageView) {
		view=groupMemberManageView;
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
	public void turnGroup(String group_id, String alias, String token, String user_id) {
		if(view == null){
	        return;
        }
        if(view!=null && view.checkNetWork()==TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
			return;
		}
		// All four arguments go to the API as given, with no checks in this method.
		ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).turnGroup(group_id, alias, token, user_id), new ApiClient.ResultCallback<TempResponse>() {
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
			public void onSucceed(TempResponse turnGroupBean) {
				if (turnGroupBean != null) {
					// Code 6007 ends the session via SessionManager with the login_overdue string,
					// and onTurnGroup is not called.
					if (turnGroupBean.getCode() == 6007) {
						SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
						return;
					}
					view.onTurnGroup(turnGroupBean);
				}
			}
		});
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
		// page is passed as a string unchanged, so computing the next page is left to the caller.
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
					// Same 6007 handling as turnGroup: logout replaces delivery to
					// onGetCurrentGroupMembers, and a null body is ignored.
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
