/*
 * Covers WelcomeActivity's three launch paths through the isFirst flag in UserPreferences and the
 * app's configuration, which stays null until consent. On a first run the rules dialog shows two
 * links, and its Agree button records consent, sets up the configuration and opens MainActivity.
 * Declining shows a reminder dialog whose cancel button exits without consent. A later launch
 * shows no dialog and opens MainActivity on a timer.
 */
package com.lanrazo.taozhemai.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.ui.activity.mine.ServiceAgreementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import session.UserPreferences;

/** The splash screen, first run with its consent dialogs and later launches. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void firstRunAsksForConsentWithLinksAndAgreeOpensTheMainScreen() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Dialog rules = ShadowDialog.getLatestDialog();
        assertTrue(rules.isShowing());
        TextView text = rules.findViewById(R.id.tv_rules);
        // The rules text is a Spanned whose two ClickableSpans are the links, and their order sets
        // the type extra: 1 for the first link and 2 for the second.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        for (int type = 1; type <= 2; type++) {
            links[type - 1].onClick(text);
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // intent started by its own click.
            Intent page = shadowOf(activity).getNextStartedActivity();
            assertEquals(ServiceAgreementActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(type, page.getIntExtra("type", 0));
        }
        // Following the links does not count as consent: the configuration is still null.
        assertNull(JuApplication.getInstance().getConfiguration());

        rules.findViewById(R.id.tv_confirm).performClick();
        assertFalse(UserPreferences.getIsFirst());
        // Agree both clears isFirst and creates the configuration; it then starts MainActivity and
        // finishes the splash.
        assertNotNull(JuApplication.getInstance().getConfiguration());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void declineAsksAgainAndExitLeavesWithoutConsent() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        // The first cancel does not exit. It brings up a reminder dialog whose cancel button now
        // reads as exit.
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again.isShowing());
        assertEquals(activity.getString(R.string.dialog_need_agree_remind),
                ((TextView) again.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(activity.getString(R.string.exit_app), ((TextView) again.findViewById(R.id.tv_cancel)).getText().toString());

        again.findViewById(R.id.tv_cancel).performClick();
        // Exit finishes the activity with isFirst still true, nothing started and no
        // configuration, so consent is still missing on the next launch.
        assertTrue(activity.isFinishing());
        assertTrue(UserPreferences.getIsFirst());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(JuApplication.getInstance().getConfiguration());
    }

    @Test
    public void laterLaunchOpensTheMainScreenAfterThreeSeconds() {
        UserPreferences.saveIsFirst(false);
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // With isFirst false, no dialog is created at all.
        assertNull(ShadowDialog.getLatestDialog());
        // idleFor moves the main looper's clock: after 2 seconds nothing has started, and after
        // one more second MainActivity has, so the delay is over 2 seconds and at most 3.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
