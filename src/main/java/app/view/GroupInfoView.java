/*
 * View contract over BaseView that adds ten callbacks. They cover grad, member and detail beans,
 * several TempResponse results for group actions, and an UpdateFileBean result paired with a Uri.
 */
package app.view;

import android.net.Uri;

import base.BaseView;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.model.UpdateFileBean;
import com.lanrazo.taozhemai.model.im.group.GradInfoBean;
import com.lanrazo.taozhemai.model.im.group.GroupDetailBean;
import com.lanrazo.taozhemai.model.im.group.GroupMemberInfoBean;

public interface GroupInfoView extends BaseView {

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

    void onGetGradInfo(GradInfoBean gradInfoBean);

    void OnMemberInfo(GroupMemberInfoBean memberInfoBean);

    void onGetGroupDetail(GroupDetailBean groupDetailBean);

    void onSetGroupBaseInfo(TempResponse tempResponse);

    void onExitGroupByGroupId(TempResponse tempResponse);

    /**
     * Pairs the UpdateFileBean with the android Uri passed as outputUri, so the implementer gets
     * the result and the Uri it belongs to in one call.
     */
    void onGetSTSInfo(UpdateFileBean updateFileBean, Uri outputUri);

    /**
     * Besides the TempResponse, receives the cancelFlag and gradTime strings, so those values
     * reach the implementer together with the result.
     */
    void onSetGradTimeForGroup(TempResponse tempResponse, String cancelFlag, String gradTime);

    void onClearMessageRightAway(TempResponse tempResponse);

    void onSetDisturb(TempResponse tempResponse);
    void onDeleteGroup(TempResponse tempResponse);
}
