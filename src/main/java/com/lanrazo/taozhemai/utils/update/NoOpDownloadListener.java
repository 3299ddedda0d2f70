/*
 * Gives empty bodies to the five AppUpdater.UpdateListener callbacks it overrides, so it can fill
 * a listener slot where no reaction is wanted.
 */
package com.lanrazo.taozhemai.utils.update;

public class NoOpDownloadListener implements AppUpdater.UpdateListener {
    @Override
    public void onDownloading(int progress) {

    }

    /**
     * download complete
     */
    @Override
    public void onDownloadCompleted() {

    }

    /**
     * download install start
     */
    @Override
    public void onInstallStart() {

    }

    @Override
    public void onDownloadCancel() {

    }

    @Override
    public void onDownloadStart() {

    }


}
