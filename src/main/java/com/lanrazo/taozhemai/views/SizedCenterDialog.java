/*
 * A centered dialog built from a caller-given layout, with a fixed width and height given in dp.
 * It always closes on an outside touch. The listed clickable views dismiss it and then pass the
 * clicked view to the listener, which must be registered before a click arrives.
 */
package com.lanrazo.taozhemai.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import utils.DensityUtils;

import com.lanrazo.taozhemai.R;

public class SizedCenterDialog extends Dialog implements View.OnClickListener {
    public Context context;
    public final float widthDp, heightDp;
    public final int layoutResId;
    public final int[] clickableIds;

    public SizedCenterDialog(@NonNull Context context, int layoutResId, @IdRes int[] clickableIds, float widthDp, float heightDp) {
        super(context, R.style.dialog_custom);
        this.context = context;
        this.layoutResId = layoutResId;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        this.clickableIds = clickableIds;
    }

    @Override
    public void onClick(View v) {
        this.dismiss();
        // Dismiss runs first, so the callback may reopen or replace the dialog.
        this.listener.OnCenterItemClick(this, v);
    }

    public interface SizedCenterDialogItemListener {
        void OnCenterItemClick(SizedCenterDialog dialog, View view);
    }

    public SizedCenterDialogItemListener listener;

    public void setOnCenterItemClickListener(SizedCenterDialogItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        this.setContentView(layoutResId);
        // 设置大小 宽高为指定的dp值
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // The dp sizes fixed at construction are converted to pixels only here, when the window is
        // created.
        p.width = DensityUtils.dp2px(widthDp);
        p.height = DensityUtils.dp2px(heightDp);
        getWindow().setAttributes(p);
        this.setCanceledOnTouchOutside(true);
        // Listeners are attached only after the layout is set, because findViewById searches the
        // content view.
        for (@IdRes int clickableId : clickableIds) {
            this.findViewById(clickableId).setOnClickListener(this);
        }
    }
}
