/*
 * Fetches all trade record types for a TradeRecordTypeView. Unlike request methods that take
 * credentials as parameters, getTradeRecordType reads the alias and token from UserPreferences. It
 * returns without a view and reports R.string.network_error when the network is disabled.
 * Otherwise it runs the API call, whose callback dismisses progress on completion or error and
 * shows a connection error on failure.
 */
package presenter;

import app.chat.contract.TradeRecordView;
import app.net.ApiClient;
import app.net.api.ApiService;
import app.view.TradeRecordTypeView;
import chat.SessionManager;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.wallet.RecordTypeBean;
import session.UserPreferences;

public class TradeRecordTypePresenter implements TradeRecordView {

	/**
	 * Null means detached: getTradeRecordType returns before any network check or request.
	 */
	public TradeRecordTypeView view;

	public TradeRecordTypePresenter(TradeRecordTypeView tradeRecordTypeView) {
		view=tradeRecordTypeView;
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
	public void getTradeRecordType() {
		if(view==null){
			return;
		}
        if(view!=null && view.checkNetWork()==TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
			return;
		}
		// Takes no paging argument, so the response carries whatever the getAllTradeType endpoint
		// returns in one call.
		ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).getAllTradeType(UserPreferences.getAlias(), UserPreferences.getToken()), new ApiClient.ResultCallback<RecordTypeBean>() {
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
			public void onSucceed(RecordTypeBean recordTypeBean) {
				// Both view and body must be non-null; code 6007 then logs the session out with
				// the login_overdue string instead of calling onTradeRecordType.
				if (view != null && recordTypeBean!=null) {
					if(recordTypeBean.getCode() == 6007){
						SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
						return;
					}
					view.onTradeRecordType(recordTypeBean);
				}
			}
		});
	}
}
