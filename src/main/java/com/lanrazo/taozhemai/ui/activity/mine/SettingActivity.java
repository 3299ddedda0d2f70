/*
 * Runs the settings screen: each row either opens a sub-screen or, for logout and account
 * cancellation, opens a confirm dialog whose confirm button calls AccountPresenter. The presenter
 * reports back through the LogoutView built in initPresenter. On a zero response code, onLogout or
 * onCancellation clears the cached user info, stops the WebSocket service when the application
 * reports it running, finishes every activity recorded in ActivityStack.logoutAct and opens the
 * next screen. Both dialogs share the single dialog field, and dismissDialog closes and nulls it
 * on pause and destroy.
 */
package com.lanrazo.taozhemai.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.service.WebSocketClientService;
import com.lanrazo.taozhemai.ui.activity.MainActivity;
import com.lanrazo.taozhemai.ui.activity.chat.SetChatBgActivity;
import com.lanrazo.taozhemai.ui.activity.login.LoginWithPwdActivity;
import com.lanrazo.taozhemai.views.CenterItemDialog;

import db.RealmStore;

import base.BaseActivity;

import presenter.AccountPresenter;

import session.UserPreferences;

import stack.ActivityStack;

import app.view.LogoutView;

import chat.UserInfoManager;

import java.util.LinkedList;

/**
 * desc: 设置页面
 */
public class SettingActivity extends BaseActivity {
    /**
     * Created in initPresenter; the dialog confirm handlers call logout() and cancellation() on
     * it, so it must exist before either dialog can be confirmed.
     */
    public AccountPresenter userPresenter;

    @BindView(R.id.tv_title)
    public TextView tv_title;
    /**
     * Holds whichever confirm dialog was opened last; each show method overwrites it, and
     * dismissDialog resets it to null.
     */
    public CenterItemDialog dialog;

    @Override
    public void initData() {

    }

    /**
     * Dispatches on the clicked view id. A click either finishes this screen, starts a sub-screen,
     * or opens one of the two confirm dialogs.
     */
    @OnClick({R.id.ll_back, R.id.ll_account, R.id.ll_userInfo, R.id.ll_msgNotice, R.id.ll_privacySetting, R.id.ll_cancellation,
            R.id.ll_universal, R.id.btn_logout, R.id.ll_chatBg})
    public void OnViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_userInfo:
                startActivity(new Intent(SettingActivity.this, UserInfoActivity.class));
                break;
            case R.id.ll_msgNotice:
                startActivity(new Intent(SettingActivity.this, MessageNoticeActivity.class));
                break;
            case R.id.ll_privacySetting:
                startActivity(new Intent(SettingActivity.this, PrivacySettingActivity.class));
                break;
            case R.id.ll_cancellation:
                showCancellationDialog();
                break;
            case R.id.ll_universal:
                startActivity(new Intent(SettingActivity.this, UniversalActivity.class));
                break;
            case R.id.btn_logout:
                showLogoutDialog();
                break;
            case R.id.ll_chatBg:
                intent = new Intent(SettingActivity.this, SetChatBgActivity.class);
                // The chat background screen receives an int extra "type" with the value 2.
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void initTitle() {
        tv_title.setText(getString(R.string.setting));
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.a_setting);

        // logoutAct is a static list shared by activities. It is created on first use so any
        // screen can register itself, and both success handlers below finish everything in it.
        if (ActivityStack.logoutAct == null) {
            ActivityStack.logoutAct = new LinkedList<>();
        }
        // Registering here means this activity is itself finished by the loop in onLogout or
        // onCancellation.
        ActivityStack.logoutAct.add(SettingActivity.this);
    }

    @Override
    public void initPresenter() {
        // Only onLogout and onCancellation do anything. The other callbacks are empty, so
        // progress, connection errors and presenter toasts show nothing on this screen.
        LogoutView v = new LogoutView() {
            @Override
            public void showPro() {

            }

            @Override
            public void dismissPro() {

            }

            @Override
            public void showConnectionError() {

            }

            @Override
            public void toast(String text) {

            }

            @Override
            public void setTitle(String title) {

            }

            @Override
            public TempNetType checkNetWork() {
                return null;
            }

            @Override
            public void onError(TempErrorCode error, String msg) {

            }

            @Override
            public void onLogout(TempResponse response) {
                // A code of 0 counts as success. Any other code shows the server's message through
                // toastLogoutFailure and leaves the user on this screen.
                if (response.getCode() == 0) {
                    UserInfoManager.getInstance().clearUserInfoCache();
                    if (JuApplication.getInstance().isSocketServiceWork()) {
                        // stopClient(true) is called on the running service instance before
                        // stopService ends the service itself.
                        WebSocketClientService.getService().stopClient(true);
                        stopService(new Intent(getTempContext(), WebSocketClientService.class));
                    }

                    // Finishes every registered activity, including this one, and skips null
                    // entries.
                    for (Activity activity : ActivityStack.logoutAct) {
                        if (activity != null) activity.finish();
                    }

                    Intent intent = new Intent(SettingActivity.this, LoginWithPwdActivity.class);
                    // The login screen is started from the application context, which is not an
                    // Activity. Android requires FLAG_ACTIVITY_NEW_TASK for that kind of start.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplicationContext().startActivity(intent);

                    // finish() only schedules destruction, so this activity can still be passed to
                    // showToast after the loop above.
                    toastLogoutSuccess(SettingActivity.this, getResources().getString(R.string.logout_success));

                } else {
                    toastLogoutFailure(SettingActivity.this, response.getMsg());
                }
            }

            @Override
            public void onCancellation(TempResponse response) {
                if (response.getCode() == 0) {
                    // Unlike logout, the success toast comes first. Next, the Realm data stored
                    // under the current alias is deleted, and only then is the user cache cleared.
                    toastCancellationSuccess(SettingActivity.this, getString(R.string.cancellation_success));

                    RealmStore realmStore = new RealmStore();
                    realmStore.deleteAccount(UserPreferences.getAlias());
                    // This RealmStore is local to the block and is closed right after the delete.
                    realmStore.destroyUtil();
                    UserInfoManager.getInstance().clearUserInfoCache();
                    if (JuApplication.getInstance().isSocketServiceWork()) {
                        WebSocketClientService.getService().stopClient(true);
                        stopService(new Intent(getTempContext(), WebSocketClientService.class));
                    }
                    // MainActivity is started before the registered activities, this one included,
                    // are finished.
                    startActivity(new Intent(getTempContext(), MainActivity.class));
                    for (Activity activity : ActivityStack.logoutAct) {
                        if (activity != null) activity.finish();
                    }
                } else {
                    toastCancellationFailure(SettingActivity.this, response.getMsg());
                }
            }
        };
        userPresenter = new AccountPresenter(v);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any open confirm dialog so it is not left attached to a destroyed window.
        dismissDialog();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closing on pause means an open confirm dialog never stays up once the screen leaves the
        // foreground. Nulling the field gives the next show a fresh dialog.
        dismissDialog();
    }

    //注销账户
    public final void showCancellationDialog() {
        // Uses the same layout as the logout dialog; only the content and confirm texts set below
        // differ. The ids tv_cancel and tv_confirm are the clickable items handed to the dialog.
        dialog = new CenterItemDialog(this, R.layout.dialog_default_text, new int[]{
                R.id.tv_cancel, R.id.tv_confirm});
        dialog.show();
        TextView tv_title = dialog.findViewById(R.id.tv_title),
                tv_content = dialog.findViewById(R.id.tv_content),
                tv_confirm = dialog.findViewById(R.id.tv_confirm);

        tv_content.setText(getString(R.string.cancellation_confirm));
        tv_confirm.setText(getString(R.string.confirm));

        // The listener is attached after show(). Clicks on either button reach
        // onCancellationDialogClick.
        dialog.setOnCenterItemClickListener((centerDialog, view) -> SettingActivity.this.onCancellationDialogClick(centerDialog, view));
    }

    private void onCancellationDialogClick(CenterItemDialog centerDialog, View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismissDialog();
                break;
            case R.id.tv_confirm:
                // The request starts and the dialog closes at once; the result arrives later
                // through onCancellation on the LogoutView.
                userPresenter.cancellation();
                dismissDialog();
                break;
        }
    }

    /**
     * Can be called repeatedly: with no dialog it does nothing, and a dialog that is already
     * hidden is only dropped.
     */
    public final void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) dialog.dismiss();
            dialog = null;
        }
    }

    //退出登录
    public final void showLogoutDialog() {

        dialog = new CenterItemDialog(this, R.layout.dialog_default_text, new int[]{
                R.id.tv_cancel, R.id.tv_confirm});
        // Here the listener is attached before show(). Confirm leads to onLogoutDialogClick.
        dialog.setOnCenterItemClickListener((centerDialog, view) -> SettingActivity.this.onLogoutDialogClick(centerDialog, view));
        dialog.show();
        TextView tv_title = dialog.findViewById(R.id.tv_title),
                tv_content = dialog.findViewById(R.id.tv_content),
                tv_confirm = dialog.findViewById(R.id.tv_confirm);

        tv_content.setText(getString(R.string.logout_confirm));
        tv_confirm.setText(getString(R.string.confirm));
    }

    private void onLogoutDialogClick(CenterItemDialog centerDialog, View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismissDialog();
                break;
            case R.id.tv_confirm:
                // The outcome comes back asynchronously through onLogout.
                userPresenter.logout();
                dismissDialog();
                break;
        }
    }

    /**
     * These static wrappers take the activity explicitly, so the anonymous LogoutView can route
     * toasts through this activity's showToast.
     */
    public static void toastLogoutSuccess(SettingActivity activity, String text) {
        activity.showToast(text);
    }

    //退出登录失败
    public static void toastLogoutFailure(SettingActivity activity, String text) {
        activity.showToast(text);
    }

    //注销成功
    public static void toastCancellationSuccess(SettingActivity activity, String text) {
        activity.showToast(text);
    }

    //注销失败
    public static void toastCancellationFailure(SettingActivity activity, String text) {
        activity.showToast(text);
    }
}
