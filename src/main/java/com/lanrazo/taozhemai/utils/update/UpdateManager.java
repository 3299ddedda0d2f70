/*
 * Downloads an update APK on a background thread into a temporary file and relays start, progress,
 * completion and failure back through a Handler as message codes 1, 2 and 3, then renames the file
 * and opens the system installer. One shared instance holds the context, the progress dialog and
 * the downloading flag. startDown shows the dialog and then starts the download; installApk and
 * resetDownloadState close the dialog and clear the flag so that another download can begin.
 * Handler callbacks run on the Looper of the thread that constructed the manager.
 */
package com.lanrazo.taozhemai.utils.update;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import stack.AppConstants;

import utils.CommonUtils;

import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.views.BaseActivity;

import java.io.File;

public class UpdateManager {

    public static UpdateManager instance = null;
    public DownloadProgressDialog progressDialog;

    public UpdateManager() {
    }

    /**
     * Double-checked creation of the shared instance; every call also rebinds it to the caller's
     * application context, which avoids holding an activity.
     */
    public static UpdateManager getInstance(Context context) {
        if (instance == null) {
            synchronized (UpdateManager.class) {
                if (instance == null) {
                    instance = new UpdateManager();
                }
            }
        }
        instance.setContext(context.getApplicationContext());
        return instance;
    }

    public NotificationManager notificationManager = null;
    public int notifyId = 19172439;

    public Context context = null;
    public boolean downloading = false;

    public boolean forceUpdate = false;

    public final void dismissDialog() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Context getContext() {
        return context;
    }

    /**
     * Only startDownload raises the downloading flag, so a direct call here does not block a
     * second call.
     */
    public final void startDownloadThread(String curUrl) {
        if (downloading) {
            return;
        }
        new Thread(new DownloadTask(this, curUrl)).start();
    }

    /**
     * Runs off the UI thread and only posts Messages to manager.handler, never touching views
     * itself.
     */
    private static class DownloadTask implements Runnable {

        private final UpdateManager manager;
        private final String url;
        /**
         * Last progress fraction actually posted, used to throttle updates.
         */
        private float progress;

        private DownloadTask(UpdateManager manager, String url) {
            this.manager = manager;
            this.url = url;
        }

        @Override
        public void run() {
            DownloadListener listener = new DownloadListener(this);
            // Writing to the "_" temp name means the final update.apk appears only after
            // installApk renames a completed download.
            String tempPath = manager.getTempApkPath();
            DownloadHelper.downFile(url, tempPath, listener);
        }

        private static class DownloadListener implements DownloadCallback {

            private final DownloadTask task;

            private DownloadListener(DownloadTask task) {
                this.task = task;
            }

            @Override
            public void complete(String tempPath) {
                Message msg = new Message();
                msg.what = 2;

                task.manager.handler.sendMessage(msg);
            }

            @Override
            public void downloading(long current, long total) {
                Message msg = new Message();
                msg.what = 1;
                msg.arg1 = (int) current;
                msg.arg2 = (int) total;
                // With total 2000 and 0.05 last posted, current 115 gives 0.0575 and is skipped,
                // while current 130 gives 0.065 and is posted; current == total always posts, so
                // the bar reaches the end.
                float curProgress = current / (float) total;
                //字符进度大于起始进度加0.01时才显示
                if ((curProgress - task.progress) >= 0.01f || (current == total)) {
                    task.manager.handler.sendMessage(msg);
                    task.progress = curProgress;
                }

            }

            @Override
            public void error(String err) {
                // The error text is prefixed with "download failed:" and shown as a toast by code
                // 3.
                String errMsg = "下载失败:".concat(err);
                Message msg = new Message();
                msg.what = 3;
                msg.obj = errMsg;
                task.manager.handler.sendMessage(msg);
            }

            @Override
            public void start() {
                // arg1 0 and arg2 100 reset the dialog to a zero fraction.
                Message msg = new Message();
                msg.what = 1;
                msg.arg1 = 0;
                msg.arg2 = 100;
                task.manager.handler.sendMessage(msg);
            }

        }
    }

    public final String getApkPath() {
        return CommonUtils.append(AppConstants.SDCARD_CACHE_PATH_APKPATH, "update.apk");
    }

    public boolean ismIsDowning() {
        return downloading;
    }

    public final String getTempApkPath() {
        return CommonUtils.append(AppConstants.SDCARD_CACHE_PATH_APKPATH, "update.apk_");
    }

    /**
     * Used on failure, so closing the dialog and clearing the flag lets startDownload accept a new
     * attempt.
     */
    public final void resetDownloadState() {
        dismissDialog();
        downloading = false;
    }

    public final void installApk() {
        File tempApk = new File(getTempApkPath());
        File apk = new File(getApkPath());
        // Moves the finished temp file to the final name before the installer intent points at it.
        tempApk.renameTo(apk);
        new StringBuilder().append(":::").append(apk.getAbsolutePath());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The context is an application context, which needs NEW_TASK to start an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.parse(getApkPath());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // From Android N, file URIs cannot be shared with other apps, so the APK is exposed
            // through a FileProvider content URI under the app's authority.
            Uri apkUri = FileProvider.getUriForFile(JuApplication.getInstance(), CommonUtils.append("com.lanrazo.taozhemai", ".fileprovider"), apk);
            //apk文件作为FileProvider内容提供者的文件,必须使用apkUri
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // setFlags replaces all earlier flags, so the read grant has to be added after it with
            // addFlags.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加读权限
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            // Below N the installer receives a plain file URI.
            intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        getContext().startActivity(intent);
        dismissDialog();
        downloading = false;
    }

    /**
     * 更新进度条
     */
    public final void updateProgress(int curProgress, int totalProgress) {
        int progress = curProgress * 100 / totalProgress;
        setDialogProgress(curProgress, totalProgress);
    }

    public final void setDialogProgress(int curProgress, int totalProgress) {
        if (progressDialog != null) {
            // Passes a fraction, for example 50 of 200 gives 0.25.
            progressDialog.setProgress((float) curProgress / totalProgress);
        }
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    updateProgress(msg.arg1, msg.arg2);
                    break;
                case 2:
                    installApk();
                    break;
                case 3:
                    resetDownloadState();
                    if (msg.obj != null) {
                        Toast.makeText(getContext(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public final void showProgressDialog(BaseActivity activity) {
        try {
            // A dialog that is no longer resumed is dismissed and dropped so that a fresh one is
            // shown.
            if (progressDialog != null && !progressDialog.isResumed()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (progressDialog == null) {
            progressDialog = new DownloadProgressDialog();
            progressDialog.show(activity.getSupportFragmentManager(), "更新对话框");
            // Clears the field when the user or code dismisses the dialog, so later progress
            // updates skip it.
            progressDialog.setDismissListener(dismissedDialog -> progressDialog = null);
            // The underlying dialog may not exist yet right after show, so blocking cancellation
            // is applied only when it does.
            if (progressDialog.getDialog() != null) {
                progressDialog.getDialog().setCancelable(false);
                progressDialog.getDialog().setCanceledOnTouchOutside(false);
            }
        }
    }

    public final void startDownload(String curUrl) {
        if (!downloading) {
            try {
                // Deletes both the temp and final files so that stale data is never renamed or
                // installed.
                File tempApk = new File(getTempApkPath());
                File apk = new File(getApkPath());
                tempApk.delete();
                apk.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
            startDownloadThread(curUrl);
            downloading = true;
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }


    public void startDown(BaseActivity activity, String url) {
        // The dialog is shown first so that progress messages have something to update.
        showProgressDialog(activity);
        startDownload(url);
    }
}
