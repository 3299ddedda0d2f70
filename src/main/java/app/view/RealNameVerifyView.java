/*
 * Declares callbacks for real-name verification. Opening an account and changing verification
 * report TempResponse results, the verification status arrives as a VerifiedBean, and one callback
 * takes no arguments.
 */
package app.view;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.model.mine.VerifiedBean;

import base.BaseView;

public interface RealNameVerifyView extends BaseView {

    void onOpenAccount(TempResponse bean);

    void onVerified(VerifiedBean bean);

    void onChangeVerified(TempResponse bean);

    /**
     * Takes no arguments, so it can only signal that the change step has ended.
     */
    void onChangeVerifiedCompleted();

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
