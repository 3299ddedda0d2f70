package com.lanrazo.taozhemai.utils.update;

public interface DownloadCallback {

    void start();
    /**
     * 下载成功
     *
     * @param savePath
     */
    void complete(String savePath);

    /**
     * 下载失败
     *
     * @param erroMsg
     */
    void error(String erroMsg);

    /**
     * 下载中
     *
     * @param progress
     * @param total
     */
    void downloading(long progress, long total);

}
