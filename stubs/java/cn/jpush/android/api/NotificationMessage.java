// Stand-in for cn.jpush.android.api.NotificationMessage of the JPush Android SDK (not served by any registry).
package cn.jpush.android.api;

/**
 * A push notification: its title and text.
 */
public class NotificationMessage {
    public String notificationTitle;
    public String notificationContent;
}
