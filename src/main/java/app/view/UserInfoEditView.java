/*
 * Declares callbacks for editing user info. A change result arrives as a TempResponse, and upload
 * credentials arrive as an UpdateFileBean with a Uri and file name, the same signature
 * ComplaintEvidenceView uses.
 */
package app.view;

import android.net.Uri;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.model.UpdateFileBean;

import base.BaseView;

public interface UserInfoEditView extends BaseView {

    void onChangeUserInfo(TempResponse bean);

    void onGetSTSInfo(UpdateFileBean bean, Uri bitmap, String fileName);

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
