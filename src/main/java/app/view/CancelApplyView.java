/*
 * Callback contract for cancelling an application: the cancel request and the submitted cancel
 * reason each get their own TempResponse callback. OrderActionView declares both methods with
 * identical signatures, so one class can implement both interfaces.
 */
package app.view;

import base.BaseView;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;

public interface CancelApplyView extends BaseView {
    @Override
    TempNetType checkNetWork();

    @Override
    void showConnectionError();

    @Override
    void toast(String message);

    @Override
    void onError(TempErrorCode errorCode, String message);

    @Override
    void setTitle(String title);

    @Override
    void showPro();

    @Override
    void dismissPro();
    /**
     * 取消申请
     */
    void onCancelApply(TempResponse data);
    /**
     * 输入取消原因
     */
    void onInputCancel(TempResponse data);
}
