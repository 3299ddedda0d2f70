package com.lanrazo.taozhemai;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.lanrazo.taozhemai.application.JuApplication;

import server.StandInServer;
import session.UserPreferences;

/**
 * The start command (see the README): starts the backend stand-in, boots the app as Android does
 * (the manifest's JuApplication, then its launcher activity), follows the activities it starts,
 * prints the current screen's view tree and saves a PNG of it. Not a test: its name matches no
 * surefire include, so only {@code -Dtest=ScreenLauncher} runs it.
 *
 * Options (-D): launcher.run=first (default: the first run, which shows the consent dialog, saves
 * it as target/screen-consent.png and taps Agree) or later (consent given earlier: the splash
 * timer); launcher.qualifiers (default w360dp-h640dp-mdpi); screenshot.file (default
 * target/screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenLauncher {

    @Rule
    public StandInServer server = new StandInServer();

    @Test
    public void launch() throws Exception {
        RuntimeEnvironment.setQualifiers(System.getProperty("launcher.qualifiers", "w360dp-h640dp-mdpi"));
        boolean firstRun = !"later".equals(System.getProperty("launcher.run", "first"));
        File out = new File(System.getProperty("screenshot.file", "target/screen.png"));
        System.out.println("stand-in server: " + server.url());

        // the launcher activity, as the home screen finds it
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        launch.setClassName(RuntimeEnvironment.getApplication(), found.get(0).activityInfo.name);
        if (!firstRun) {
            // what the first run's Agree leaves behind; the process then starts again with it
            UserPreferences.saveIsFirst(false);
            JuApplication.getInstance().onCreate();
        }
        Activity activity = start(launch);

        if (firstRun) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            System.out.println("== " + activity.getClass().getSimpleName() + " with its dialog");
            print(dialog.getWindow().getDecorView(), "");
            save(activity, dialog, new File(out.getParentFile(), "screen-consent.png"));
            dialog.findViewById(R.id.tv_confirm).performClick();
        } else {
            shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        }
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            activity = start(next);
        }
        // let the screen's first answers from the stand-in arrive
        long end = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "");
        save(activity, null, out);
    }

    private static Activity start(Intent intent) throws Exception {
        System.out.println("start " + intent.getComponent().getClassName());
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" text=\"").append(((TextView) view).getText()).append('"');
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        line.append(" [").append(at[0]).append(',').append(at[1]).append(' ')
                .append(view.getWidth()).append('x').append(view.getHeight()).append(']');
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    /** The activity's window, and a dialog's window centred over it, dimmed behind. */
    private static void save(Activity activity, Dialog dialog, File file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        if (dialog != null) {
            canvas.drawColor(0x99000000);
            View panel = dialog.getWindow().getDecorView();
            canvas.translate((decor.getWidth() - panel.getWidth()) / 2f, (decor.getHeight() - panel.getHeight()) / 2f);
            panel.draw(canvas);
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("saved " + file.getAbsolutePath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }
}
