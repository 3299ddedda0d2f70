/*
 * Base for dialogs whose content comes from a layout resource: each constructor inflates getR(),
 * binds its views with ButterKnife, sets it as content and shows the dialog at once, full width
 * with 20 dp side padding.
 */
package com.lanrazo.taozhemai.views;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import utils.DensityUtils;

/**
 * getR() runs inside the base constructor, before a subclass's own fields are set, so it must
 * return a layout without using them. The window sizing is applied again after every show(), and
 * both boolean overloads end in that same show().
 */
public abstract class BaseDialog extends Dialog { public Context mContext; public BaseDialog(@NonNull Context context) { super(context); initView(context); } public BaseDialog(@NonNull Context context, int themeResId) { super(context, themeResId); initView(context); } public void initView(Context context) { mContext = context; View view = LayoutInflater.from(mContext).inflate(getR(), null); ButterKnife.bind(this, view); setContentView(view); show(); } public abstract @LayoutRes int getR(); public void show(boolean isShowAnima) { show(isShowAnima, Gravity.CENTER); } public void show(boolean isShowAnima, int gravity) { show(); } @Override public void show() { super.show(); Window window = getWindow(); WindowManager.LayoutParams layoutParams = window.getAttributes(); layoutParams.gravity = Gravity.CENTER_HORIZONTAL; layoutParams.width = -1; layoutParams.height = -2; getWindow().getDecorView().setPadding(DensityUtils.dp2px(20.0f), 0, DensityUtils.dp2px(20.0f), 0); getWindow().setAttributes(layoutParams); } }
