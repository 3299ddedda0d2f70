/*
 * Callback contract for an address list screen: onGetAddressList delivers the parsed
 * AddressListBean, while the delete and set-default results arrive as TempResponse objects.
 */
package app.view;

import base.BaseView;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.model.goods.AddressListBean;

public interface AddressListView extends BaseView {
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
     * PayView declares this same signature, so a class implementing both interfaces needs only one
     * such method.
     */
    void onGetAddressList(AddressListBean addressListBean);

    void onDeleteAddress(TempResponse data);

    void onDefaultAddress(TempResponse data);
}
