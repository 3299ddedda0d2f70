/*
 * Declares callbacks for submitting complaint evidence. A complaint result arrives as a
 * TempResponse, and upload credentials arrive as an UpdateFileBean together with the Uri and file
 * name they belong to, in one call.
 */
package app.view;

import android.net.Uri;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.model.UpdateFileBean;

import base.BaseView;

public interface ComplaintEvidenceView extends BaseView {

    void onComplain(TempResponse bean);

    void onGetSTSInfo(UpdateFileBean bean, Uri bitmap,String fileName);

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
