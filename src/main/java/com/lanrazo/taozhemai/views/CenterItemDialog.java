/*
 * Centered dialog whose layout and clickable item ids are given by the caller; clicking any listed
 * item dismisses the dialog, then passes it and the clicked view to the listener.
 */
package com.lanrazo.taozhemai.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.lanrazo.taozhemai.R;

/**
 * The context must be an Activity, since onCreate casts it to read the display width, and each id
 * must exist in the layout. The width is four fifths of the display, e.g. 1080 px gives 864 px. A
 * listener must be set before any item can be clicked.
 */
public class CenterItemDialog extends Dialog implements View.OnClickListener { public OnCenterItemClickListener itemListener; public final Context context; public final int layoutId; public final int[] itemIds; public CenterItemDialog(Context context, int layoutId, int[] itemIds) { super(context, R.style.dialog_custom); this.context = context; this.layoutId = layoutId; this.itemIds = itemIds; } @Override public void onClick(View v) { this.dismiss(); itemListener.OnCenterItemClick(this, v); } @Override public void onCreate(Bundle savedInstanceState) { super.onCreate(savedInstanceState); this.getWindow().setGravity(Gravity.CENTER); this.setContentView(layoutId); Display display = ((Activity) context).getWindowManager() .getDefaultDisplay(); WindowManager.LayoutParams p = this.getWindow().getAttributes(); p.width = display.getWidth() * 4 / 5; this.getWindow().setAttributes(p); this.setCanceledOnTouchOutside(true); for (int id : itemIds) { this.findViewById(id).setOnClickListener(this); } } public void setOnCenterItemClickListener(OnCenterItemClickListener listener) { itemListener = listener; } public interface OnCenterItemClickListener { void OnCenterItemClick(CenterItemDialog dialog, View view); } }
