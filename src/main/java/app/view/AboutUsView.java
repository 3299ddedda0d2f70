/*
 * Declares the callbacks an about-us view must implement: BaseView methods restated with @Override
 * and unchanged signatures, plus two result handlers.
 */
package app.view;

import base.BaseView;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lanrazo.taozhemai.model.im.friend.FriendListBean;
import com.lanrazo.taozhemai.model.im.mine.AboutUsBean;

public interface AboutUsView extends BaseView {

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

    /**
     * The about-us result and the friend-list result come through separate callbacks, each with
     * its own bean type.
     */
    void onAboutUs(AboutUsBean aboutUsBean);
    void onFriendList(FriendListBean friendListBean);
}
