/*
 * Static entry point that creates a fresh HttpDownloader on every call and passes it the url,
 * target path and callback.
 */
package com.lanrazo.taozhemai.utils.update;

/**
 * 下载帮助类
 */
public class DownloadHelper {

    /**
     * 下载
     */
    public static void downFile(final String url, final String path, DownloadCallback callback) {
        new HttpDownloader().downFile(url, path, callback);
    }
}
