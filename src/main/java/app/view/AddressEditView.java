/*
 * Callback contract for an address form: besides the restated BaseView methods, the add and edit
 * outcomes come through two separate callbacks. One screen can therefore serve both creating and
 * updating an address, and which callback fires tells the two cases apart.
 */
package app.view;

import base.BaseView;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;

public interface AddressEditView extends BaseView {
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

    void onAddAddress(TempResponse tempResponse);

    void onEditAddress(TempResponse tempResponse);
}
