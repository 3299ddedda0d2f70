package com.lanrazo.taozhemai.utils.update;

/**
 * Holds the listener type of an app update (NoOpDownloadListener implements it).
 */
public class AppUpdater {

    /** The stages of downloading and installing a new version. */
    public interface UpdateListener {
        void onDownloadStart();

        void onDownloading(int progress);

        void onDownloadCompleted();

        void onDownloadCancel();

        void onInstallStart();
    }
}
