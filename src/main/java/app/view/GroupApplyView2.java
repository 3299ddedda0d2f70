/*
 * View contract over BaseView that adds three callbacks, taking a GroupStatusApplyBean, an
 * AddGroupApplyBean, and a TempResponse paired with a MessageBeanRealm.
 */
package app.view;

import base.BaseView;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.model.im.group.AddGroupApplyBean;
import com.lanrazo.taozhemai.model.im.group.GroupStatusApplyBean;
import com.lanrazo.taozhemai.model.realm.MessageBeanRealm;

public interface GroupApplyView2 extends BaseView {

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

    void onGetApplyStatus(GroupStatusApplyBean groupStatusApplyBean);

    void onAddGroupApply(AddGroupApplyBean addGroupApplyBean);

    /**
     * Differs from GroupInfoView's one-argument onSetDisturb by also taking a MessageBeanRealm; a
     * class implementing both interfaces must provide both overloads.
     */
    void onSetDisturb(TempResponse tempResponse, MessageBeanRealm messageBeanRealm);
}
