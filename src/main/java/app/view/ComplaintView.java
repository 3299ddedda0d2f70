/*
 * Declares callbacks for a complaint screen. The list of complaint causes arrives as a
 * ComplaintCauseListBean and the complaint result as a TempResponse, beside the inherited
 * progress, error and message hooks.
 */
package app.view;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.model.im.chat.ComplaintCauseListBean;

import base.BaseView;

public interface ComplaintView extends BaseView {

    void onComplainCauseList(ComplaintCauseListBean bean);

    void onComplain(TempResponse data);

    @Override
    TempNetType checkNetWork();

    @Override
    void dismissPro();

    @Override
    void onError(TempErrorCode code, String msg);

    @Override
    void setTitle(String title);

    @Override
    void showConnectionError();

    @Override
    void showPro();

    @Override
    void toast(String msg);
}
