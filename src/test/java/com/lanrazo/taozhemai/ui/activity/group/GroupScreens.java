package com.lanrazo.taozhemai.ui.activity.group;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrazo.taozhemai.MainLooper;
import com.lanrazo.taozhemai.application.JuApplication;

import java.util.function.BooleanSupplier;

import butterknife.internal.ClickGuard;

import server.StandInServer;
import session.UserPreferences;

/** What the group screen tests share: acting as a stand-in user, and waiting for network answers. */
final class GroupScreens {

    private GroupScreens() {
    }

    /** Logs {@code u} in as the app does after its first start (Realm configured, session saved). */
    static void logIn(StandInServer.User u) {
        JuApplication.getInstance().setRealm();
        clicksOn();
        UserPreferences.saveAlias(u.alias);
        UserPreferences.saveToken(u.token);
        UserPreferences.saveIsLogin(true);
    }

    /** Re-opens ButterKnife's click guard (see ClickGuard). */
    static void clicksOn() {
        ClickGuard.open();
    }

    /** Taps row {@code position} of a list (a RecyclerView, or a TempRefreshRecyclerView holding one). */
    static void clickRow(ViewGroup list, int position) {
        RecyclerView rv = list instanceof RecyclerView ? (RecyclerView) list : (RecyclerView) list.getChildAt(0);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Each of these controls (or captions) says something. */
    static void worded(TextView... views) {
        for (TextView v : views) assertFalse(v + " has no words", v.getText().toString().trim().isEmpty());
    }

    /** Idles the main looper until the condition holds (answers come back on other threads), at most 5 s. */
    static void waitFor(BooleanSupplier done) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", MainLooper.waitFor(done));
    }
}
