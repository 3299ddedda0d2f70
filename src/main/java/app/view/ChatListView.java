/*
 * View contract over BaseView with three callbacks: a FriendListBean, a GroupListBean, and an
 * image download that arrives as an OkHttp ResponseBody with extra values.
 */
package app.view;

import base.BaseView;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lanrazo.taozhemai.model.im.friend.FriendListBean;
import com.lanrazo.taozhemai.model.im.group.GroupListBean;
import com.lanrazo.taozhemai.model.realm.MessageBeanRealm;

import com.squareup.okhttp.ResponseBody;

public interface ChatListView extends BaseView {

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

    void onFriendList(FriendListBean friendListBean);

    void onGetGroupList(GroupListBean groupListBean);

    /**
     * Hands back the path, the position and the MessageBeanRealm together with the OkHttp
     * ResponseBody, so the implementer gets both the body and the values naming where it belongs.
     */
    void onDownloadImage(ResponseBody imageDownloader, String path, int position, MessageBeanRealm messageBeanRealm);
}
