package com.lanrazo.taozhemai.utils.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

import server.MineApi;
import server.StandInServer;

/** U2: the APK the stand-in offers comes down through DownloadHelper, with progress; a missing one fails. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadHelperTest {

    @Rule
    public StandInServer server = new StandInServer();
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    static class Recorder implements DownloadCallback {
        boolean started;
        long last = -1, total;
        String saved, error;

        public void start() { started = true; }
        public void complete(String savePath) { saved = savePath; }
        public void error(String erroMsg) { error = erroMsg; }
        public void downloading(long progress, long total) { last = progress; this.total = total; }
    }

    @Test
    public void downloadsTheOfferedApkOrReportsTheFailure() throws Exception {
        String path = new File(dir.getRoot(), "apk/update.apk_").getPath();
        Recorder ok = new Recorder();
        DownloadHelper.downFile(server.url() + "/" + MineApi.APK_KEY, path, ok);
        assertTrue(ok.started);
        assertNull(ok.error);
        assertEquals(path, ok.saved);
        byte[] body = Files.readAllBytes(new File(path).toPath());
        assertArrayEquals(server.oss.objects.get(MineApi.APK_KEY).bytes, body);
        assertEquals(body.length, ok.last);
        assertEquals(body.length, ok.total);

        Recorder missing = new Recorder();
        DownloadHelper.downFile(server.url() + "/apk/none.apk", path + "2", missing);
        assertNull(missing.saved);
        assertTrue(missing.error.contains("404"));
    }
}
