package stack;

import android.app.Activity;

import java.util.Arrays;
import java.util.List;

/**
 * Chains of open screens that are finished together when a flow ends (a chat is left, a group is
 * built, a friend is added, a message is forwarded, the user logs in or out). Each list is
 * created by the first screen that joins it.
 */
public class ActivityStack {
    /** Group chat screens. */
    public static List<Activity> groupAct;
    /** Group management screens. */
    public static List<Activity> act;
    public static List<Activity> addFriendAct;
    public static List<Activity> buildGroupAct;
    public static List<Activity> forwardAct;
    public static List<Activity> loginAct;
    public static List<Activity> logoutAct;

    /** Takes a destroyed screen out of every chain it joined. */
    public static void remove(Activity activity) {
        for (List<Activity> chain : Arrays.asList(groupAct, act, addFriendAct, buildGroupAct, forwardAct, loginAct, logoutAct)) {
            if (chain != null) {
                chain.remove(activity);
            }
        }
    }
}
