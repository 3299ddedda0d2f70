/*
 * Shows and toggles whether message notifications play a sound, keeping the server, the switch and
 * UserPreferences in step. setupViews locks the switch and asks PrivacyPresenter for the current
 * setting. onGetPrivacySetting then fills soundEnabled, checks the switch and unlocks it. A switch
 * click locks it again and sends the opposite state, and onPrivacySetting flips soundEnabled on
 * success or restores the switch on failure. The switch accepts input only while no request is in
 * flight.
 */
package com.lanrazo.taozhemai.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.im.PrivacySettingBean;

import base.BaseActivity;
import presenter.PrivacyPresenter;
import session.UserPreferences;
import app.view.PrivacySettingView;

public class MessageNoticeActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView tv_title;

    @BindView(R.id.switch_sound)
    public Switch switchSound;

    /**
     * The last sound setting the server confirmed. The switch is reset from it after a failed
     * update.
     */
    public boolean soundEnabled;
    public PrivacyPresenter presenter;

    @Override
    public void setupViews() {
        // 设置开关不可用
        switchSound.setClickable(false);
        switchSound.setEnabled(false);
        // 获取当前配置状态
        presenter.getPrivacySetting(UserPreferences.getAlias(), UserPreferences.getToken());
    }

    @Override
    public void initTitle() {
        tv_title.setText(getString(R.string.message_notice));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.a_message_notice);
    }

    @Override
    public void initPresenter() {
        PrivacySettingView view = new PrivacySettingView() {
            @Override
            public void onPrivacySetting(TempResponse temp) {
                if (temp.getCode() == 0) {
                    showSuccessMessage(getString(R.string.change_status_success));
                    // 更新配置状态并保存
                    switchSound.setClickable(true);
                    switchSound.setEnabled(true);
                    // The server accepted the opposite state, so the flag is flipped rather than
                    // read back. For example, true becomes false and the switch is unchecked.
                    setSoundEnabled(!getSoundEnabled());
                    switchSound.setChecked(getSoundEnabled());
                    UserPreferences.saveMessageNotice(getSoundEnabled());
                } else {
                    // Clicking the switch already toggled its checked state, so this puts it back
                    // to the confirmed value.
                    switchSound.setChecked(getSoundEnabled());
                    switchSound.setClickable(true);
                    switchSound.setEnabled(true);
                    showUpdateError(temp.getMsg());
                }
            }

            @Override
            public void onGetPrivacySetting(PrivacySettingBean settingBean) {
                if (settingBean.getCode() == 0) {
                    // 更新配置状态并保存
                    setSoundEnabled(settingBean.getData().isNoticeSoundsTip());
                    switchSound.setChecked(getSoundEnabled());
                    // 设置开关可用
                    switchSound.setClickable(true);
                    switchSound.setEnabled(true);
                    UserPreferences.saveMessageNotice(settingBean.getData().isNoticeSoundsTip());
                } else {
                    showLoadError(settingBean.getMsg());
                }
            }

            @Override
            public void setTitle(String msg) {

            }

            @Override
            public TempNetType checkNetWork() {
                return null;
            }

            @Override
            public void showConnectionError() {

            }

            @Override
            public void toast(String msg) {

            }

            @Override
            public void onError(TempErrorCode code, String msg) {

            }

            @Override
            public void showPro() {

            }

            @Override
            public void dismissPro() {

            }
        };
        presenter = new PrivacyPresenter(view);
    }

    @OnClick({R.id.ll_back, R.id.switch_sound, R.id.ll_soundEffect})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_soundEffect:
                // Opens SoundEffectActivity with no extras.
                startActivity(new Intent(this, SoundEffectActivity.class));
                break;

            case R.id.switch_sound:
                // 设置开关不可用
                switchSound.setClickable(false);
                // Locking the switch here blocks a second toggle until onPrivacySetting answers.
                switchSound.setEnabled(false);
                // 将开关状态转换为 int 类型
                int status = soundEnabled ? 0 : 1;
                presenter.privacySetting(UserPreferences.getAlias(), UserPreferences.getToken(), 6, status);
                break;
        }
    }

    private void showSuccessMessage(String msg) {
        toast(msg);
    }

    private boolean getSoundEnabled() {
        return soundEnabled;
    }

    private boolean setSoundEnabled(boolean soundEnabled) {
        return this.soundEnabled = soundEnabled;
    }

    private void showUpdateError(String msg) {
        toast(msg);

    }

    private void showLoadError(String msg) {
        toast(msg);

    }
}
