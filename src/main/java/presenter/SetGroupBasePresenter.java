/*
 * Submits a change to a group's base info for a GroupBaseInfoEditView. setGroupBase forwards the
 * group id, alias, token, an int type and used_name to the API and reports the resulting
 * TempResponse back. It stops early with no view and reports R.string.network_error when the
 * network is disabled. The callbacks handle progress dismissal, connection errors and the logout
 * case.
 */
package presenter;

import app.chat.contract.GroupBaseSetView;
import app.net.ApiClient;
import app.net.api.ApiService;
import app.view.GroupBaseInfoEditView;
import chat.SessionManager;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;

public class SetGroupBasePresenter implements GroupBaseSetView {

	/**
	 * A null view makes setGroupBase a no-op.
	 */
	public GroupBaseInfoEditView view;

	public SetGroupBasePresenter(GroupBaseInfoEditView groupBaseInfoEditView) {
		view=groupBaseInfoEditView;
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
	public void setGroupBase(String group_id, String alias, String token, int type, String used_name) {
		if(view == null){
	        return;
        }
        if(view!=null && view.checkNetWork()==TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
			return;
		}
		// type and used_name are passed through unchanged, with no checks in this method.
		ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).setGroupBase(group_id, alias, token, type, used_name), new ApiClient.ResultCallback<TempResponse>() {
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
			public void onSucceed(TempResponse setGroupBaseBean) {
				if (setGroupBaseBean != null) {
					// Code 6007 ends the session via SessionManager with the login_overdue string,
					// and onSetGroupBaseInfo is not called; a null body is ignored.
					if (setGroupBaseBean.getCode() == 6007) {
						SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
						return;
					}
					view.onSetGroupBaseInfo(setGroupBaseBean);
				}
			}
		});
	}
}
