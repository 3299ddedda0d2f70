// Stand-in for cn.jpush.android.api.JPushMessage of the JPush Android SDK (not served by any registry).
package cn.jpush.android.api;

/**
 * The result of an alias, tag or mobile-number operation; only a parameter type here.
 */
public class JPushMessage {
}
