/*
 * Handles red-packet requests for a RedPacketGrabView: reading a one-key grab switch, grabbing a
 * packet, loading red-packet records and listing unfinished packets. Each method checks
 * connectivity, sends its call through ApiClient.executeMethod with a ResultCallback, and hides
 * progress on completion or error. When a response has code 6007, the session is logged out
 * instead of the response being passed on. grabRedPacket also carries the caller's list, item and
 * position into its success and completion callbacks, so the view gets back exactly what it passed
 * in.
 */
package presenter;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.im.chat.OneKeyGradSwitchBean;
import com.lanrazo.taozhemai.model.im.chat.UnfinishedRedPacketBean;
import com.lanrazo.taozhemai.model.wallet.GrabRedPacketBean;

import app.chat.contract.RedPacketGrabView;
import app.net.ApiClient;
import app.net.api.ApiService;
import chat.SessionManager;

import java.util.List;

/**
 * The class implements the contract interface RedPacketGrabView. Its view field uses
 * app.view.RedPacketGrabView, a different type with the same simple name, which is why that name
 * is fully qualified.
 */
public class RedPacketPresenter3 implements RedPacketGrabView {
    /**
     * Final and set once in the constructor, so every callback talks to the same view that created
     * the presenter.
     */
    public final app.view.RedPacketGrabView view;

    public RedPacketPresenter3(app.view.RedPacketGrabView view) {
        this.view = view;
    }

    /**
     * Sends the pay password and order number as given, with no encryption here and no alias or
     * token. The reply goes to onGetOneKeyGradRed.
     */
    @Override
    public void getOneKeyGradSwitch(String payPassWord, String orderNo) {
        // Offline reporting uses a hard-coded message here, while the other three methods use the
        // network_error resource.
        if (null != view && view.checkNetWork() == TempNetType.NET_DISABLED ) {
            view.onError(TempErrorCode.ERROR_FAILED, "网络异常");
            return;
        }

        final ApiService apiSerice = ApiClient.createRemoteApi(ApiService.class);
        ApiClient.executeMethod(apiSerice.getOneKeyGradSwitch( payPassWord, orderNo),
                new ApiClient.ResultCallback<OneKeyGradSwitchBean>() {
                    @Override
                    public void onCompleted() {
                        if (null != view)
                            view.dismissPro();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != view) {
                            view.showConnectionError();
                            view.dismissPro();
                        }
                    }

                    @Override
                    public void onSucceed(OneKeyGradSwitchBean oneKeyGradSwitchBean) {
                        if (null != oneKeyGradSwitchBean) {
                            if (oneKeyGradSwitchBean.getCode() == 6007) {
                                SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                                return;
                            }
                            view.onGetOneKeyGradRed(oneKeyGradSwitchBean);
                        }
                    }
                });
    }

    /**
     * Only the first eight arguments go to the server. datas, object and position stay on the
     * client and are captured by the callback.
     */
    @Override
    public void grabRedPacket(String orderNo, String payPassword, String messageId, String authCode, int is_open, int order_money, int type, String group_id, final List<UnfinishedRedPacketBean.DataBean.ListBean> datas, final UnfinishedRedPacketBean.DataBean.ListBean object, final int position) {
        if (null == view) {
            return;
        }
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }

        final ApiService apiSerice = ApiClient.createRemoteApi(ApiService.class);
        ApiClient.executeMethod(apiSerice.grabRedPacket(orderNo, payPassword, messageId, authCode, is_open, order_money, type, group_id),
                new ApiClient.ResultCallback<GrabRedPacketBean>() {
                    // This callback has no access to the response, so onGrabRedPacketCompleted
                    // receives only the captured list, item and position. Progress is hidden after
                    // that call.
                    @Override
                    public void onCompleted() {
                        view.onGrabRedPacketCompleted(datas, object,position);
                        view.dismissPro();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showConnectionError();
                        view.dismissPro();
                    }

                    @Override
                    public void onSucceed(GrabRedPacketBean grabRedPacketBean) {
                        if (null != grabRedPacketBean) {
                            // Code 6007 logs out and skips onGrabRedPacket, so the view does not
                            // get the grab result for that request.
                            if (grabRedPacketBean.getCode() == 6007) {
                                SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                                return;
                            }
                            // The same captured list, item and position are passed back with the
                            // result so the view can match the reply to the entry it came from.
                            view.onGrabRedPacket(grabRedPacketBean, datas, object,position);
                        }
                    }
                });
    }

    /**
     * Loads records for a packet by type and id. The reply uses the same GrabRedPacketBean type as
     * a grab but goes to onRedRecords, and no list state is carried.
     */
    @Override
    public void redRecords(String payPassWord, String type, String id) {
        if (null == view) {
            return;
        }
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }

        final ApiService apiSerice = ApiClient.createRemoteApi(ApiService.class);
        ApiClient.executeMethod(apiSerice.redRecords(payPassWord, type, id),
                new ApiClient.ResultCallback<GrabRedPacketBean>() {
                    @Override
                    public void onCompleted() {
                        view.dismissPro();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showConnectionError();
                        view.dismissPro();
                    }

                    @Override
                    public void onSucceed(GrabRedPacketBean grabRedPacketBean) {
                        if (null != grabRedPacketBean) {
                            if (grabRedPacketBean.getCode() == 6007) {
                                SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                                return;
                            }
                            view.onRedRecords(grabRedPacketBean);
                        }
                    }
                });
    }

    /**
     * Lists unfinished packets. The int i is passed unchanged as the last API argument, and the
     * result goes to onUnfinishedRedPacket.
     */
    @Override
    public void unfinishedRedPacket(String alias, String token, String payPassWord, int i) {
        if (null == view) {
            return;
        }
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }

        final ApiService apiSerice = ApiClient.createRemoteApi(ApiService.class);
        ApiClient.executeMethod(apiSerice.unfinishedRedPacket(alias, token, payPassWord, i),
                new ApiClient.ResultCallback<UnfinishedRedPacketBean>() {
                    @Override
                    public void onCompleted() {
                        if (null != view)
                            view.dismissPro();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != view) {
                            view.showConnectionError();
                            view.dismissPro();
                        }
                    }

                    @Override
                    public void onSucceed(UnfinishedRedPacketBean unfinishedRedPacketBean) {
                        if (null != unfinishedRedPacketBean) {
                            // Code 6007 logs out and returns before the view sees the list.
                            if (unfinishedRedPacketBean.getCode() == 6007) {
                                SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                                return;
                            }
                            view.onUnfinishedRedPacket(unfinishedRedPacketBean);
                        }
                    }
                });
    }

    /**
     * The lifecycle hooks and sendRequest do nothing; requests start only from the four request
     * methods.
     */
    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void sendRequest() {

    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {

    }
}
