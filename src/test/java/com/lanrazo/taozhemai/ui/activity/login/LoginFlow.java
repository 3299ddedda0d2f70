package com.lanrazo.taozhemai.ui.activity.login;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.lanrazo.taozhemai.wxapi.WXEntryActivity;

import butterknife.internal.ClickGuard;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the login and account tests share: clicks, waiting for the stand-in's answers, WeChat's reply. */
public final class LoginFlow {

    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    private LoginFlow() {
    }

    /** Starts a screen; closeAll destroys it, so its bus observers do not outlive the test. */
    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        ClickGuard.open();
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        OPEN.add(c);
        return c.get();
    }

    public static <T extends Activity> T start(Class<T> screen) {
        return start(screen, null);
    }

    public static void closeAll() {
        for (ActivityController<?> c : OPEN) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already past that state
            }
        }
        OPEN.clear();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(View v) {
        v.performClick();
        idle();
    }

    /** Runs the main looper until the condition holds (network answers come back on other threads). */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static void untilToast(String text) {
        until(() -> text.equals(toast()));
    }

    /**
     * WeChat's answer to a SendAuth request, sent the way WeChat sends it: through the OpenSDK's
     * message channel to this app's wxapi.WXEntryActivity, which is then run on that intent.
     */
    public static void wechatAnswers(int errCode, String code, String state) {
        Application app = RuntimeEnvironment.getApplication();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = state;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent == null || !WXEntryActivity.class.getName().equals(intent.getComponent().getClassName())) {
            fail("WeChat's answer did not reach WXEntryActivity: " + intent);
        }
        start(WXEntryActivity.class, intent);
        idle();
    }
}
