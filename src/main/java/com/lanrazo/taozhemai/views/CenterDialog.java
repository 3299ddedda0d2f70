/*
 * A centered dialog built from a caller-given layout and sized to 90% of the display width and 80%
 * of its height. Views whose ids are passed in dismiss the dialog on click and then hand the
 * clicked view to the registered listener, so the listener must be set before any click. The
 * context must be an Activity, since its display is read when the dialog is created.
 */
package com.lanrazo.taozhemai.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import utils.CommonUtils;

import com.lanrazo.taozhemai.R;

/**
 * 居中定制Dialog
 */
public class CenterDialog extends Dialog implements View.OnClickListener {
    public Context context;
    public boolean canceledOnTouchOutside;
    public int layoutResId;
    public final int[] clickableIds;

    public CenterDialog(@NonNull Context context, int layoutResId, @IdRes int[] clickableIds, boolean canceledOnTouchOutside) {
        super(context, R.style.dialog_custom);
        this.context = context;
        this.layoutResId = layoutResId;
        this.clickableIds = clickableIds;
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    @Override
    public void onClick(View v) {
        this.dismiss();
        // Dismissal runs before the callback, so the listener sees a closed dialog and may open
        // another.
        this.listener.OnCenterItemClick(this, v);
    }

    public interface CenterDialogItemListener {
        void OnCenterItemClick(CenterDialog dialog, View view);
    }

    public CenterDialogItemListener listener;

    public void setOnCenterItemClickListener(CenterDialogItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        this.setContentView(layoutResId);
        // 设置大小 宽度为屏幕的0.9
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // On a 1080 by 2340 display this gives a window of about 972 by 1872 pixels.
        p.width = CommonUtils.toInt(d.getWidth() * 0.9);
        p.height = CommonUtils.toInt(d.getHeight() * 0.8);
        dialogWindow.setAttributes(p);
        this.setCanceledOnTouchOutside(canceledOnTouchOutside);
        // Runs after setContentView so that findViewById can find the ids, and each id must exist
        // in the layout.
        for (@IdRes int clickableId : clickableIds) {
            this.findViewById(clickableId).setOnClickListener(this);
        }
    }
}
