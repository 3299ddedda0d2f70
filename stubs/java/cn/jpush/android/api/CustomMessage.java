// Stand-in for cn.jpush.android.api.CustomMessage of the JPush Android SDK (not served by any registry).
package cn.jpush.android.api;

/**
 * A push message that is handed to the app without showing a notification.
 */
public class CustomMessage {
    public String title;
    public String message;
}
