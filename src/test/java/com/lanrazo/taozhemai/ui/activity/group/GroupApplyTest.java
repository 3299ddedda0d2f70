/*
 * Drives the "more" popup of FriendListActivity under Robolectric, against the StandInServer rule,
 * for a freshly registered user. The first tap on the add-group item puts the user in GroupApi's
 * mayCreate set and shows a toast saying groups may now be created. The second tap, on the same
 * item now labelled add_group_chat, starts BuildGroupActivity. menuItem reopens the popup before
 * every read, so each label comes from the popup as it is shown at that moment.
 */
package com.lanrazo.taozhemai.ui.activity.group;

import static com.lanrazo.taozhemai.ui.activity.group.GroupScreens.logIn;
import static com.lanrazo.taozhemai.ui.activity.group.GroupScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.ui.activity.friend.FriendListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.GroupApi;
import server.StandInServer;

/** From the contacts' "more" menu, apply to start groups; once granted the same item starts one. */
@RunWith(RobolectricTestRunner.class)
public class GroupApplyTest {

    @Rule
    public StandInServer server = new StandInServer();

    private static TextView menuItem(FriendListActivity a) {
        // Clearing popupWindow first means the wait below only passes for a popup shown by this
        // click. Without it, the second call could return the label of the popup left from the
        // first call.
        a.popupWindow = null;
        a.ivRight.performClick();
        waitFor(() -> a.popupWindow != null && a.popupWindow.isShowing());
        return a.popupWindow.getContentView().findViewById(R.id.tv_group);
    }

    @Test
    public void applyThenStartAGroup() {
        StandInServer.User me = server.register("13800000001", "Me");
        logIn(me);
        FriendListActivity a = Robolectric.buildActivity(FriendListActivity.class).setup().get();
        assertEquals(a.getString(R.string.apply_promotion), menuItem(a).getText().toString());
        a.popupWindow.getContentView().findViewById(R.id.ll_addGroupChat).performClick();
        // Both conditions are needed: the server must have recorded the grant, and the toast that
        // answers it must have appeared before its text is checked.
        waitFor(() -> GroupApi.of(server).mayCreate.contains(me.alias) && ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("create groups"));

        // Runs the main-thread work the first tap queued, the toast among it, before the menu is
        // opened and read again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(a.getString(R.string.add_group_chat), menuItem(a).getText().toString());
        a.popupWindow.getContentView().findViewById(R.id.ll_addGroupChat).performClick();
        // No wait is used here, so the assertion expects the click itself to start
        // BuildGroupActivity without a server round trip.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(BuildGroupActivity.class.getName(), next.getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
