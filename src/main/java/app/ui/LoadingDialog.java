/*
 * A centered, themed progress dialog that shows a ProgressView and an optional message, and
 * dismisses itself whenever its window loses focus.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.lf.tempcore.R;
import com.rey.material.widget.ProgressView;

public class LoadingDialog extends Dialog {

    /**
     * Public so callers can drive the spinner; it is null if the layout has no loadingImageView.
     */
    public ProgressView progressView;

    /**
     * Delegates to the three-argument constructor with the CustomProgressDialog style.
     */
    public LoadingDialog(Context context, String loadingMsg) {
        this(context, R.style.CustomProgressDialog, loadingMsg);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Dismiss as soon as the dialog loses window focus
        if (!hasFocus) {
            dismiss();
        }
    }

    public LoadingDialog(Context context, int theme, String loadingMsg) {
        super(context, theme);
        // The content must be set before the findViewById calls below, or they find no views.
        setContentView(R.layout.temp_custom_progress_dialog_layout);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        progressView = (ProgressView) findViewById(R.id.loadingImageView);
        TextView loadingTextView = (TextView) findViewById(R.id.id_tv_loadingmsg);
        // If the layout lacks the message view, the message is skipped instead of throwing.
        if (loadingTextView != null) {
            loadingTextView.setText(loadingMsg);
        }
    }
}
