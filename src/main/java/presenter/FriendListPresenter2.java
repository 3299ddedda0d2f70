/*
 * Fetches one page of the signed-in user's friend list and hands it to a FriendListView2.
 * getFriendList checks connectivity, builds the API call with the alias and token read from
 * UserPreferences, and routes the callback outcome back to the view. On completion or error it
 * calls dismissPro, on error it also shows a connection error, and on success it either logs the
 * session out or calls onFriendList.
 */
package presenter;

import app.chat.contract.FriendListView;
import app.net.ApiClient;
import app.net.api.ApiService;
import app.view.FriendListView2;
import chat.SessionManager;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.im.friend.FriendListBean;
import session.UserPreferences;

public class FriendListPresenter2 implements FriendListView {

	/**
	 * Set only by the constructor; all three callbacks re-check it for null before touching the
	 * view.
	 */
	public FriendListView2 view;

	public FriendListPresenter2(FriendListView2 friendListView) {
		view=friendListView;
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
	public void getFriendList(String page) {
		// A null view skips this network check and the request is still sent; its callbacks then
		// leave the view untouched.
		if(view!=null && view.checkNetWork()== TempNetType.NET_DISABLED){
			// Reports a literal message here rather than a string resource.
			view.onError(TempErrorCode.ERROR_FAILED, "网络异常");
			return;
		}
		ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class)
				.getFriendList(UserPreferences.getAlias(), UserPreferences.getToken(), page), new ApiClient.ResultCallback<FriendListBean>() {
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
			public void onSucceed(FriendListBean bean) {
				if (bean != null) {
					// Response code 6007 ends the session through SessionManager with the
					// login_overdue string, and onFriendList is skipped.
					if (bean.getCode() == 6007) {
						SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
						return;
					}
					if (view != null) {
						view.onFriendList(bean);
					}
				}
			}
		});

	}
}
