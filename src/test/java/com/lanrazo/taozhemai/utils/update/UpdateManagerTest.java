/*
 * Robolectric tests of the update flow against the server rule. AppUpdatePresenter reports version
 * and audit answers to a recording AuditView, or the network_error text when the view reports no
 * network. UpdateManager downloads the APK the server holds and starts a view intent for the
 * installer, leaving no file when a download fails. MainActivity's launch check shows a
 * CenterItemDialog only after the server's Android version is raised, and confirming it downloads
 * and opens the installer.
 */
package com.lanrazo.taozhemai.utils.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.view.AuditView;

import com.lanrazo.taozhemai.MainLooper;
import com.lanrazo.taozhemai.ui.activity.MainActivity;
import com.lanrazo.taozhemai.ui.activity.mine.AboutUsActivity;
import com.lanrazo.taozhemai.views.CenterItemDialog;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lanrazo.taozhemai.model.AuditBean;
import com.lanrazo.taozhemai.model.UpdateVersionBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import presenter.AppUpdatePresenter;
import server.MineApi;
import server.StandInServer;
import stack.AppConstants;

/** The version/audit check through AppUpdatePresenter; the offered APK is downloaded and handed to the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {

    @Rule
    public StandInServer server = new StandInServer();

    /**
     * Ignores MainLooper.waitFor's result, so after a timeout the test goes on and the following
     * assertions decide.
     */
    static void waitFor(BooleanSupplier done) {
        MainLooper.waitFor(done);
    }

    /**
     * Records callbacks in arrival order: answer beans, error messages and the connection error
     * marker.
     */
    static class Answers implements AuditView {
        final List<Object> got = new ArrayList<>();
        /**
         * Null until a test sets it; checkNetWork hands it to the presenter, which with
         * NET_DISABLED answers through onError without asking the server.
         */
        TempNetType net;

        public TempNetType checkNetWork() { return net; }
        public void showConnectionError() { got.add("connection error"); }
        public void toast(String message) { }
        public void onError(TempErrorCode errorCode, String message) { got.add(message); }
        public void setTitle(String title) { }
        public void showPro() { }
        public void dismissPro() { }
        public void onIsAudit(AuditBean auditBean) { got.add(auditBean); }
        public void onUpdateVersionData(UpdateVersionBean bean) { got.add(bean); }
    }

    @Test
    public void checkAnswersOrStaysOffline() {
        Answers view = new Answers();
        AppUpdatePresenter presenter = new AppUpdatePresenter(view);
        presenter.getUpdateVersion();
        presenter.isAudit("1.0");
        // Both requests are in flight together and may answer in either order, so the checks below
        // pick each bean by its type.
        waitFor(() -> view.got.size() == 2);
        assertEquals(0, ((UpdateVersionBean) view.got.stream().filter(o -> o instanceof UpdateVersionBean).findFirst().get()).getCode());
        assertEquals(0, ((AuditBean) view.got.stream().filter(o -> o instanceof AuditBean).findFirst().get()).getCode());

        view.got.clear();
        view.net = TempNetType.NET_DISABLED;
        presenter.getUpdateVersion();
        // Offline, the error comes back after one idle of the main looper, with nothing from the
        // server.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, view.got.size());
        assertEquals(RuntimeEnvironment.getApplication().getString(com.lanrazo.taozhemai.R.string.network_error), view.got.get(0));
    }

    @Test
    public void downloadedApkGoesToTheInstallerAFailedOneNowhere() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // AppConstants fixed its folder under the external storage of the first test in this JVM.
        ShadowEnvironment.setExternalStorageDirectory(new File(AppConstants.SDCARD_CACHE_PATH).getParentFile().toPath());
        // One instance per process; its progressDialog field is checked before and after the
        // download.
        UpdateManager manager = UpdateManager.getInstance(app);
        AboutUsActivity screen = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        manager.showProgressDialog(screen);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manager.progressDialog.getDialog().isShowing());
        manager.startDownload(server.url() + "/" + MineApi.APK_KEY);
        // ismIsDowning stays true while a download runs and turns false when it ends, whether it
        // succeeded or failed.
        waitFor(() -> !manager.ismIsDowning());
        assertNull(manager.progressDialog); // closed once the installer was asked

        Intent install = shadowOf(app).getNextStartedActivity();
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is handed over as a content URI with read permission granted.
        assertEquals("content", install.getData().getScheme());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        File apk = new File(manager.getApkPath());
        // The file at getApkPath must hold the server's stored bytes exactly, and only it is left:
        // the temporary download file is gone.
        assertArrayEquals(server.oss.objects.get(MineApi.APK_KEY).bytes, Files.readAllBytes(apk.toPath()));
        assertFalse(new File(manager.getTempApkPath()).exists());

        // a download that fails leaves nothing to install and allows a new try
        manager.startDownload(server.url() + "/apk/missing.apk");
        waitFor(() -> !manager.ismIsDowning());
        assertFalse(manager.ismIsDowning());
        // No install intent follows a failed download, and the APK from the earlier download no
        // longer exists either.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(new File(manager.getApkPath()).exists());
    }

    @Test
    public void mainScreenOffersOnlyANewerVersionAndInstallsItOnConfirm() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageDirectory(new File(AppConstants.SDCARD_CACHE_PATH).getParentFile().toPath());
        com.lanrazo.taozhemai.application.JuApplication.getInstance().setRealm(); // consent given, as before the main screen
        session.UserPreferences.saveIsAudit(true); // kept while this version was under review
        // The first launch runs with the server's default version.
        Robolectric.buildActivity(MainActivity.class).setup();
        // The condition never holds, so this waits MainLooper.waitFor's whole span and moves on.
        waitFor(() -> false); // the check's answer has come back: this build's own version is offered nothing
        assertFalse(ShadowDialog.getLatestDialog() instanceof CenterItemDialog);
        assertFalse(session.UserPreferences.getIsAudit()); // asked again and kept: no longer under review

        // Raising the server's version name and code makes the next launch's check find a newer
        // version.
        server.androidVersionName = MineApi.LATEST_VERSION_NAME;
        server.androidVersionCode = MineApi.LATEST_VERSION_CODE;
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CenterItemDialog);
        android.app.Dialog offer = ShadowDialog.getLatestDialog();
        // The offer's title names the offered version.
        assertTrue(((android.widget.TextView) offer.findViewById(com.lanrazo.taozhemai.R.id.tv_title)).getText().toString().contains("2.0"));
        offer.findViewById(com.lanrazo.taozhemai.R.id.tv_confirm).performClick();
        // peek leaves the intent in place, so the following get can still read its type.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null
                && Intent.ACTION_VIEW.equals(shadowOf(app).peekNextStartedActivity().getAction()));
        assertEquals("application/vnd.android.package-archive", shadowOf(app).getNextStartedActivity().getType());
    }
}
