/*
 * Lets the user change five server-side privacy settings and a local push switch. initData shows
 * the stored push flag and asks the presenter for the current settings, which onGetPrivacySetting
 * copies into five confirmed booleans and the switches. Tapping a privacy switch sends the
 * opposite of its confirmed value, disables that switch and records its type in
 * pendingSettingType. The reply flips the confirmed value on success, and the reply or any error
 * then calls restorePendingSwitch to re-enable the switch and show the confirmed value. The push
 * switch only changes a stored flag and the push service state, and is never blocked.
 */
package com.lanrazo.taozhemai.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.im.PrivacySettingBean;

import app.view.PrivacySettingView2;

import base.BaseActivity;

import presenter.PrivacySettingPresenter;

import session.UserPreferences;

public class PrivacySettingActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.switch_phone)
    public Switch switchPhone;
    @BindView(R.id.switch_QRCode)
    public Switch switchQRCode;
    @BindView(R.id.switch_needVerify)
    public Switch switchNeedVerify;
    @BindView(R.id.switch_groupChat)
    public Switch switchGroupChat;
    @BindView(R.id.switch_joinGroup)
    public Switch switchJoinGroup;
    @BindView(R.id.switch_push)
    public Switch switchPush;

    /**
     * Type codes sent to the server; restorePendingSwitch also uses each code minus one as an
     * index into its arrays, so the codes must stay 1 to 5 in this order.
     */
    private static final int TYPE_HIDEPHONE = 1;
    private static final int TYPE_HIDEQRCODE = 2;
    private static final int TYPE_FRIENDVERIFY = 3;
    private static final int TYPE_HIDEGROUP = 4;
    private static final int TYPE_GROUPVERIFY = 5;
    /**
     * Set on each tap and read by the reply handler to pick the switch to update. Only one type is
     * held, so it is -1 again once the reply or a failure has come, and no other switch is taken
     * before that.
     */
    public int pendingSettingType = -1;//当前正在设置的隐私类型

    /**
     * Last values confirmed by the server, which can differ from what a switch shows while its
     * request waits.
     */
    public boolean phoneHidden;
    public boolean qrcodeHidden;
    public boolean friendVerify;
    public boolean groupHidden;
    public boolean groupVerify;

    public PrivacySettingPresenter presenter;

    @OnClick({R.id.ll_back, R.id.ll_blacklist, R.id.switch_phone, R.id.switch_QRCode, R.id.switch_needVerify,
            R.id.switch_groupChat, R.id.switch_joinGroup, R.id.switch_push})
    public void OnViewClicked(View view){
        // A reply is matched to pendingSettingType alone, so while one change waits for it, a tap
        // on another privacy switch is undone.
        if (pendingSettingType != -1 && view != switchPush && view instanceof Switch) {
            ((Switch) view).toggle();
            return;
        }
        switch (view.getId()){
            case R.id.ll_back://返回
                finish();
                break;
            case R.id.switch_phone://开关，是否隐藏手机号
                pendingSettingType = TYPE_HIDEPHONE;
                // The switch stays disabled until the reply enables it again, so it cannot send a
                // second request for the same setting.
                switchPhone.setClickable(false);
                switchPhone.setEnabled(false);
                // Sends the opposite of the confirmed value, so phoneHidden true sends 0 and false
                // sends 1.
                presenter.privacySetting(UserPreferences.getAlias(), UserPreferences.getToken(), TYPE_HIDEPHONE, phoneHidden ? 0 : 1);
                break;
            case R.id.switch_QRCode://开关，是否隐藏二维码
                pendingSettingType = TYPE_HIDEQRCODE;
                switchQRCode.setClickable(false);
                switchQRCode.setEnabled(false);
                presenter.privacySetting(UserPreferences.getAlias(), UserPreferences.getToken(), TYPE_HIDEQRCODE, qrcodeHidden ? 0 : 1);
                break;
            case R.id.switch_needVerify://开关，加好友是否需要验证
                pendingSettingType = TYPE_FRIENDVERIFY;
                switchNeedVerify.setClickable(false);
                switchNeedVerify.setEnabled(false);
                presenter.privacySetting(UserPreferences.getAlias(), UserPreferences.getToken(), TYPE_FRIENDVERIFY, friendVerify ? 0 : 1);
                break;
            case R.id.switch_groupChat://开关，是否隐藏群聊
                pendingSettingType = TYPE_HIDEGROUP;
                switchGroupChat.setClickable(false);
                switchGroupChat.setEnabled(false);
                presenter.privacySetting(UserPreferences.getAlias(), UserPreferences.getToken(), TYPE_HIDEGROUP, groupHidden ? 0 : 1);
                break;
            case R.id.switch_joinGroup://开关，加群是否需要验证
                pendingSettingType = TYPE_GROUPVERIFY;
                switchJoinGroup.setClickable(false);
                switchJoinGroup.setEnabled(false);
                presenter.privacySetting(UserPreferences.getAlias(), UserPreferences.getToken(), TYPE_GROUPVERIFY, groupVerify ? 0 : 1);
                break;
            case R.id.switch_push://开关，关闭或开启推送
                // The click has already flipped the switch when this runs, and a checked switch
                // means push is off, so checking it saves false and stops push while unchecking
                // saves true and resumes it.
                UserPreferences.saveIsOpenPush(!switchPush.isChecked());
                if(!switchPush.isChecked()){//恢复推送
                    JPushInterface.resumePush(this);
                }else{//停止推送
                    JPushInterface.stopPush(this);
                }
                break;
            case R.id.ll_blacklist://跳转到黑名单列表界面
                startActivity(new Intent(this, BlacklistActivity.class));
                break;
        }
    }

    @Override
    public void initData() {
        // The push switch is shown checked when push is off, the reverse of the stored flag.
        switchPush.setChecked(!UserPreferences.getIsOpenPush());
        // The privacy switches keep their layout state until this reply arrives.
        presenter.getPrivacySetting(UserPreferences.getAlias(), UserPreferences.getToken());
    }

    @Override
    public void initView() {
        tv_title.setText(getString(R.string.privacy_setting));
    }

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.a_privacy_setting);
    }

    @Override
    public void initPresenter() {
        PrivacySettingView2 view = new PrivacySettingView2() {
            @Override
            public void onError(TempErrorCode tempErrorCode, String msg) {
                showToast(msg);
                // A failure keeps the confirmed value, so the pending switch is re-enabled and set
                // back to it; with no pending change only the marker is reset.
                restorePendingSwitch();
            }

            @Override
            public TempNetType checkNetWork() {
                return null;
            }

            @Override
            public void onGetPrivacySetting(PrivacySettingBean bean) {
                // On a non-zero code neither the booleans nor the switches change.
                if(bean.getCode() == 0){
                    phoneHidden = bean.getData().isHidePhone();
                    qrcodeHidden = bean.getData().isHideQrcode();
                    friendVerify = bean.getData().isFriendVerify();
                    groupHidden = bean.getData().isHideGroup();
                    groupVerify = bean.getData().isGroupVerify();

                    switchPhone.setChecked(bean.getData().isHidePhone());
                    switchQRCode.setChecked(bean.getData().isHideQrcode());
                    switchNeedVerify.setChecked(bean.getData().isFriendVerify());
                    switchGroupChat.setChecked(bean.getData().isHideGroup());
                    switchJoinGroup.setChecked(bean.getData().isGroupVerify());
                }
            }

            @Override
            public void onPrivacySetting(TempResponse tempResponse) {
                if(tempResponse.getCode() == 0){
                    showToast(getString(R.string.change_status_success));
                    // Flips the confirmed value; restorePendingSwitch below sets the switch to
                    // match it, whatever state the tap left it in.
                    if(pendingSettingType == TYPE_HIDEPHONE){
                        phoneHidden = !phoneHidden;
                    }else if(pendingSettingType == TYPE_HIDEQRCODE){
                        qrcodeHidden = !qrcodeHidden;
                    }else if(pendingSettingType == TYPE_FRIENDVERIFY){
                        friendVerify = !friendVerify;
                    }else if(pendingSettingType == TYPE_HIDEGROUP){
                        groupHidden = !groupHidden;
                    }else if(pendingSettingType == TYPE_GROUPVERIFY){
                        groupVerify = !groupVerify;
                    }
                }else{
                    // The confirmed value is left as it was, so restorePendingSwitch below sets
                    // the switch back to the state before the tap.
                    showToast(tempResponse.getMsg());
                }
                restorePendingSwitch();
            }

            @Override
            public void dismissPro() {

            }

            @Override
            public void setTitle(String title) {

            }

            @Override
            public void showConnectionError() {
                // Routes network failures through onError so the pending switch is released too.
                onError(TempErrorCode.ERROR_FAILED, getString(R.string.network_error));
            }

            @Override
            public void showPro() {

            }

            @Override
            public void toast(String msg) {

            }
        };
        presenter = new PrivacySettingPresenter(view);
    }

    /**
     * The pending switch is enabled again and shows its confirmed value, and no change waits any
     * longer.
     */
    public final void restorePendingSwitch() {
        // Both arrays are built in type order, so index type minus one pairs a switch with its
        // confirmed value; TYPE_HIDEGROUP (4) picks index 3, switchGroupChat and groupHidden. The
        // booleans are copied here, so any flip must happen before this call.
        Switch[] switches = {switchPhone, switchQRCode, switchNeedVerify, switchGroupChat, switchJoinGroup};
        boolean[] confirmed = {phoneHidden, qrcodeHidden, friendVerify, groupHidden, groupVerify};
        // With no pending change, as when an error answers the initial fetch, no switch is touched
        // and only the marker is reset.
        if (pendingSettingType >= TYPE_HIDEPHONE && pendingSettingType <= TYPE_GROUPVERIFY) {
            switches[pendingSettingType - 1].setClickable(true);
            switches[pendingSettingType - 1].setEnabled(true);
            switches[pendingSettingType - 1].setChecked(confirmed[pendingSettingType - 1]);
        }
        pendingSettingType = -1;
    }
}
