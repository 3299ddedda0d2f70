/*
 * Receives JPush SDK callbacks. Most overrides either do nothing or pass the event straight to the
 * JPushMessageReceiver base class, so the app's own behaviour sits in two of them. Tapping a
 * notification opens MainActivity with the notification's title and text as extras. A multi-action
 * click clears the launcher badge and local notifications. A private helper plays a bundled sound
 * through the JuApplication singleton, so it needs that singleton to exist first.
 */
package com.lanrazo.taozhemai.JPush;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.ui.activity.MainActivity;

public class PushMessageReceiver extends JPushMessageReceiver {

    private static final String TAG = "PushMessageReceiver";

    /**
     * Builds a MediaPlayer from the application context returned by JuApplication.getInstance(),
     * which is only set once JuApplication.onCreate has run. Each call makes its own player, and
     * the completion listener releases it after playback.
     */
    private void playSound() {
        MediaPlayer mp = MediaPlayer.create(JuApplication.getInstance().getApplicationContext(), R.raw.msg_noice);
        mp.setOnCompletionListener(mp1 -> mp.release());
        mp.start();
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context,jPushMessage);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    @Override
    public void onConnected(Context context, boolean b) {
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        // Resets the badge to zero and then removes local notifications, so both the launcher icon
        // and the tray are cleared.
        JPushInterface.setBadgeNumber(context, 0);
        JPushInterface.clearLocalNotifications(context);
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean b, int i) {
        super.onNotificationSettingsCheck(context, b, i);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        try {
            Intent intent = new Intent(context, MainActivity.class);
            Bundle bundle = new Bundle();
            // Title and body go under the JPush extra keys, so MainActivity has to read them with
            // those same keys.
            bundle.putString(JPushInterface.EXTRA_NOTIFICATION_TITLE, message.notificationTitle);
            bundle.putString(JPushInterface.EXTRA_ALERT, message.notificationContent);
            intent.putExtras(bundle);
            // NEW_TASK is required because the receiver's context is not an Activity. CLEAR_TOP
            // finishes any activities above an existing MainActivity in its task instead of
            // stacking a new one over them.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        } catch (Throwable throwable) {
            // opening the notification target is best effort
        }
    }

    @Override
    public void onRegister(Context context, String s) {
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
    }
}
