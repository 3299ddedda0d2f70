/*
 * Runs under Robolectric, whose shadow application records every activity start so that
 * getNextStartedActivity can read it back. The receiver is called directly with a hand-built
 * broadcast, without the push SDK delivering it.
 */
package com.lanrazo.taozhemai.JPush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.lanrazo.taozhemai.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

/** A notification the push service hands over opens the main screen; none while push is stopped. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageReceiverTest {

    /**
     * Builds the broadcast the push SDK sends when a notification is tapped, with the title and
     * alert text in its extras.
     */
    private static Intent opened(String title, String text) {
        return new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, title)
                .putExtra(JPushInterface.EXTRA_ALERT, text);
    }

    @Test
    public void openingANotificationBringsUpTheMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        PushMessageReceiver receiver = new PushMessageReceiver();
        receiver.onReceive(app, opened("Taozhemai", "You have a new message"));
        // Idling the main looper runs any start the receiver posted to it instead of making
        // directly.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The main screen gets the alert text and the title unchanged from the broadcast extras.
        assertEquals("You have a new message", started.getStringExtra(JPushInterface.EXTRA_ALERT));
        assertEquals("Taozhemai", started.getStringExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE));
        // FLAG_ACTIVITY_NEW_TASK is required because the start comes from a receiver's context
        // rather than an activity.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        JPushInterface.stopPush(app);
        receiver.onReceive(app, opened("Taozhemai", "Not shown"));
        // After stopPush the receiver starts no activity, so nothing is queued.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
