/*
 * Downloads a URL into a file with HttpURLConnection and reports to the callback in this order:
 * start, then an error or a series of downloading calls followed by complete. The finally block
 * disconnects the connection whichever branch ends the call.
 */
package com.lanrazo.taozhemai.utils.update;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file over HTTP into path, on the calling thread (UpdateManager runs it on its own
 * thread), reporting start, progress, completion or failure to the callback.
 */
public class HttpDownloader implements Downloader {

    @Override
    public void downFile(String url, String path, DownloadCallback callback) {
        HttpURLConnection connection = null;
        try {
            callback.start();
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // Any code other than 200 ends the download with an error before a file is opened.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                callback.error("HTTP " + connection.getResponseCode());
                return;
            }
            long total = connection.getContentLengthLong();
            File file = new File(path);
            File dir = file.getParentFile();
            // mkdirs is tried only when the parent folder is missing, and its failure stops the
            // download.
            if (dir != null && !dir.exists() && !dir.mkdirs()) {
                callback.error("cannot create " + dir);
                return;
            }
            long done = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                    done += n;
                    callback.downloading(done, total > 0 ? total : done);
                }
            }
            // Runs after try-with-resources has closed both streams, so the whole file is written
            // before complete is called.
            callback.complete(path);
        } catch (IOException e) {
            // getMessage can be null, and String.valueOf turns that into the text "null" rather
            // than passing null on.
            callback.error(String.valueOf(e.getMessage()));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
