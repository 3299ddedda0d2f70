/*
 * Loads goods categories and paged goods lists from the remote API for an app.view.GoodsListView.
 * Both request methods share one sequence. They return early when no view is attached and report
 * R.string.network_error through onError when the view says the network is disabled. Otherwise
 * they execute the call and pass a non-null response body to the view. No response code is
 * inspected and no user credentials are sent.
 */
package presenter;

import app.chat.contract.GoodsListView;
import app.net.ApiClient;
import app.net.api.ApiService;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.goods.GoodsBean;
import com.lanrazo.taozhemai.model.goods.GoodsCatsBean;

public class GoodsPresenter3 implements GoodsListView {

	/**
	 * While this is null, both request methods return before any network check or call.
	 */
	public app.view.GoodsListView view;

	public GoodsPresenter3(app.view.GoodsListView goodsListView) {
		view=goodsListView;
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
	public void getGoodsCats() {
		if(view == null){
			return;
		}
        if(view!=null && view.checkNetWork()==TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
			return;
		}
		// The category request takes the fixed argument 1. Its callbacks call dismissPro on
		// completion and on error, and call showConnectionError only on error.
		ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).getGoodsCats(1), new ApiClient.ResultCallback<GoodsCatsBean>() {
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
			public void onSucceed(GoodsCatsBean goodsCatsBean) {
				if (goodsCatsBean != null) {
					view.onGetGoodsCats(goodsCatsBean);
				}
			}
		});
	}

	@Override
	public void getGoodsList(int cate_id, int page) {
		if(view == null){
	        return;
        }
        if(view!=null && view.checkNetWork()==TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
			return;
		}
		// Passes an empty string as the first argument, then the caller's category id and page
		// unchanged.
		ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).getGoodsList("",cate_id,page), new ApiClient.ResultCallback<GoodsBean>() {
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
			public void onSucceed(GoodsBean goodsBean) {
				// A null response body is ignored, so the view gets neither a list nor an error
				// from this path.
				if (goodsBean != null) {
					view.onGetGoodsList(goodsBean);
				}
			}
		});
	}
}
