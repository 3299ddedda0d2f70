/*
 * Contract for fetching url into path, with outcomes reported through DownloadCallback.
 */
package com.lanrazo.taozhemai.utils.update;

public interface Downloader {

    void downFile(String url, String path, DownloadCallback callback);
}
