/*
 * Shows download progress in a dialog fragment that keeps the last share it was given, so a value
 * set before the view exists still appears once onCreateView runs and calls showProgress.
 * setProgress and onCreateView both go through showProgress, and onDismiss passes this fragment to
 * the listener after the base class has handled the dismissal.
 */
package com.lanrazo.taozhemai.utils.update;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.lanrazo.taozhemai.R;

/**
 * The dialog UpdateManager shows while the new version downloads: a bar and the percentage.
 * setProgress takes the share done (0..1); the dismiss listener hears when the dialog goes.
 */
public class DownloadProgressDialog extends DialogFragment {

    public interface OnDismissListener {
        void onDismiss(DownloadProgressDialog dialog);
    }

    private OnDismissListener dismissListener;
    private ProgressBar progressBar;
    private TextView tvProgress;
    /**
     * The last share set, from 0 to 1. It is kept here because the views may not exist yet when
     * setProgress is called.
     */
    private float progress;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_download_progress, container, false);
        progressBar = view.findViewById(R.id.pb_download);
        tvProgress = view.findViewById(R.id.tv_progress);
        // Applies any progress set before the view was created.
        showProgress();
        return view;
    }

    public void setDismissListener(OnDismissListener listener) {
        this.dismissListener = listener;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        showProgress();
    }

    private void showProgress() {
        // progressBar is null until onCreateView has run, so an early setProgress only stores the
        // value. tvProgress is set at the same time, so the one check covers both.
        if (progressBar != null) {
            // Converts the share to a whole percent, e.g. 0.456 becomes 45.6 and rounds to 46,
            // which feeds both the bar and the text.
            int percent = Math.round(progress * 100);
            progressBar.setProgress(percent);
            tvProgress.setText(getString(R.string.update_progress, percent));
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The listener hears only after the base class has done its own dismiss handling.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(this);
        }
    }
}
