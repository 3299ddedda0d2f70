/*
 * Runs the launch screen. On first run it shows a consent dialog with two clickable agreement
 * links; on later runs it starts a 3-second timer that opens MainActivity and closes this screen.
 * Confirming in either dialog sets up application services, clears the first-run flag, opens
 * MainActivity and finishes. Declining the rules opens a second dialog, whose cancel button exits
 * the app. The dialog field holds the current dialog, and onDestroy cancels the timer and
 * dismisses that dialog.
 */
package com.lanrazo.taozhemai.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.ui.activity.mine.ServiceAgreementActivity;
import com.lanrazo.taozhemai.views.CenterItemDialog;

import base.BaseActivity;
import session.UserPreferences;
import chat.LinkTextHelper;

public class WelcomeActivity extends BaseActivity {
    /**
     * Holds whichever dialog was created last, rules or exit; dismissDialog clears it, and
     * onDestroy uses it so a showing dialog is closed along with the activity.
     */
    public CenterItemDialog dialog;
    /**
     * Set only by startCountDown, so it stays null on the first-run path; onDestroy cancels it so
     * onFinish cannot start MainActivity after this activity is gone.
     */
    public CountDownTimer countDownTimer;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.a_welcome);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // The first-run flag becomes false only when the user confirms in one of the dialogs, so
        // closing the app without agreeing shows the rules dialog again on the next launch.
        if (UserPreferences.getIsFirst()) {
            showRulesDialog();
        } else {
            startCountDown();
        }
    }

    @Override
    public void initListener() {

    }


    @Override
    public void onDestroy() {
        // The timer is cancelled before super.onDestroy, so a pending onFinish cannot start
        // another activity from a destroyed one.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        dismissDialog();
        super.onDestroy();
    }

    public final void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // Clearing the reference makes a second call a no-op, and onDestroy can call it
            // whether or not a dialog was ever shown.
            dialog = null;
        }
    }

    public final void showExitDialog() {
        dialog = new CenterItemDialog(this,
                R.layout.dialog_default_text, new int[]{R.id.tv_confirm, R.id.tv_cancel});//显示弹框
        dialog.setOnCenterItemClickListener((dialog1, view) -> onAgreementClick(dialog1, view));
        dialog.show();
        // With outside touches ignored, the dialog closes only through one of its two buttons or
        // through dismissDialog.
        dialog.setCanceledOnTouchOutside(false);
        TextView tvTitle = dialog.findViewById(R.id.tv_title);
        TextView tvContent = dialog.findViewById(R.id.tv_content);
        TextView tvConfirm = dialog.findViewById(R.id.tv_confirm);
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        tvTitle.setText(getString(R.string.dialog_need_agree_remind));
        tvContent.setText(getString(R.string.dialog_do_not_agree_remind));
        tvConfirm.setText(getString(R.string.agree));
        tvCancel.setText(getString(R.string.exit_app));
    }

    private void onAgreementClick(CenterItemDialog dialog, View view) {
        switch (view.getId()) {
            case R.id.tv_cancel://退出
                dismissDialog();
                // Declining here is final: the dialog is closed and the app exits through the
                // application object, with the first-run flag left unchanged.
                JuApplication.getInstance().exit();
                break;
            case R.id.tv_confirm://同意
                // Application setup runs only after the user agrees, and the flag is saved after
                // it, so the countdown path on later launches skips this dialog.
                JuApplication.getInstance().setRealm();
                JuApplication.getInstance().setData();
                JuApplication.getInstance().setJPush();
                UserPreferences.saveIsFirst(false);
                startActivity(new Intent(this, MainActivity.class));
                // The dialog is dismissed before finish, so its window does not outlive the
                // activity.
                dismissDialog();
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 显示规则说明弹框
     */
    public final void showRulesDialog() {
        dialog = new CenterItemDialog(this,
                R.layout.dialog_welcome_rules, new int[]{R.id.tv_confirm, R.id.tv_cancel});//显示弹框
        dialog.setOnCenterItemClickListener((dialog1, view) -> onRulesClick(dialog1, view));
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        // Both links open ServiceAgreementActivity and are told apart only by the "type" extra.
        // Type 1 goes with the register-agreement text and type 2 with the privacy-agreement text,
        // in the order they are passed to setClickSpan.
        Intent intent = new Intent(this, ServiceAgreementActivity.class);
        intent.putExtra("type", 1);
        Intent intent2 = new Intent(this, ServiceAgreementActivity.class);
        intent2.putExtra("type", 2);
        TextView tvRule = dialog.findViewById(R.id.tv_rules);
        LinkTextHelper.getInstance().setClickSpan(this, tvRule,
                getString(R.string.dialog_welcome_rule),
                getString(R.string.welcome_register_agreement),
                getString(R.string.welcome_privacy_agreement),
                intent,
                intent2);
    }

    private void onRulesClick(CenterItemDialog dialog, View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Cancel here does not exit. It opens the exit dialog, which replaces the dialog
                // field, so later dismissDialog calls act on the exit dialog.
                showExitDialog();
                break;
            case R.id.tv_confirm:
                JuApplication.getInstance().setRealm();
                JuApplication.getInstance().setData();
                JuApplication.getInstance().setJPush();
                UserPreferences.saveIsFirst(false);
                startActivity(new Intent(this, MainActivity.class));
                dismissDialog();
                finish();
                break;
            default:
                break;
        }
    }

    public final void startCountDown() {
        // The total is 3000 ms with 1000 ms ticks, and onTick does nothing, so the only effect is
        // that after about 3 seconds onFinish opens MainActivity and finishes.
        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                finish();
            }
        }.start();
    }
}
