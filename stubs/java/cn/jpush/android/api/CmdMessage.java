// Stand-in for cn.jpush.android.api.CmdMessage of the JPush Android SDK (not served by any registry).
package cn.jpush.android.api;

/**
 * The result of a command sent to the push service; only a parameter type here.
 */
public class CmdMessage {
}
