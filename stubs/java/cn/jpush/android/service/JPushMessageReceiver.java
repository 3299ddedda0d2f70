// Stand-in for cn.jpush.android.service.JPushMessageReceiver of the JPush Android SDK (not served by any registry).
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

/**
 * Hands what the push service broadcasts to the callbacks, by the JPush intent actions:
 * REGISTRATION (extra cn.jpush.android.REGISTRATION_ID), CONNECTION (boolean extra
 * cn.jpush.android.CONNECTION_CHANGE), MESSAGE_RECEIVED (extras cn.jpush.android.TITLE and
 * cn.jpush.android.MESSAGE), NOTIFICATION_RECEIVED / NOTIFICATION_OPENED (extras
 * EXTRA_NOTIFICATION_TITLE and EXTRA_ALERT) and NOTIFICATION_CLICK_ACTION, each under
 * "cn.jpush.android.intent.". Messages and notifications are dropped while push is stopped.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {
    private static final String PREFIX = "cn.jpush.android.intent.";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null || !action.startsWith(PREFIX)) {
            return;
        }
        switch (action.substring(PREFIX.length())) {
            case "REGISTRATION":
                onRegister(context, intent.getStringExtra("cn.jpush.android.REGISTRATION_ID"));
                return;
            case "CONNECTION":
                onConnected(context, intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false));
                return;
            default:
                break;
        }
        if (JPushInterface.isPushStopped(context)) {
            return;
        }
        NotificationMessage notification = new NotificationMessage();
        notification.notificationTitle = intent.getStringExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        notification.notificationContent = intent.getStringExtra(JPushInterface.EXTRA_ALERT);
        switch (action.substring(PREFIX.length())) {
            case "MESSAGE_RECEIVED":
                CustomMessage message = new CustomMessage();
                message.title = intent.getStringExtra("cn.jpush.android.TITLE");
                message.message = intent.getStringExtra("cn.jpush.android.MESSAGE");
                onMessage(context, message);
                break;
            case "NOTIFICATION_RECEIVED":
                onNotifyMessageArrived(context, notification);
                break;
            case "NOTIFICATION_OPENED":
                onNotifyMessageOpened(context, notification);
                break;
            case "NOTIFICATION_CLICK_ACTION":
                onMultiActionClicked(context, intent);
                break;
            default:
                break;
        }
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }

    /**
     * This stub's onReceive never calls this method, the ones below or onNotifyMessageDismiss. In
     * the JPush SDK these callbacks report command results, notification-setting checks, alias,
     * tag and mobile-number operations, and dismissed notifications.
     */
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
