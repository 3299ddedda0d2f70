/*
 * View contract that restates BaseView methods, each with @Override and the same signature, and
 * adds one callback, onRedRecords, which receives its result as a GrabRedPacketBean.
 */
package app.view;

import base.BaseView;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lanrazo.taozhemai.model.wallet.GrabRedPacketBean;

public interface RedRecordsView extends BaseView {

    @Override
    TempNetType checkNetWork();

    @Override
    void dismissPro();

    @Override
    void onError(TempErrorCode errorCode, String message);

    @Override
    void setTitle(String title);

    @Override
    void showConnectionError();

    @Override
    void showPro();

    @Override
    void toast(String message);

    void onRedRecords(GrabRedPacketBean grabRedPacketBean);
}
