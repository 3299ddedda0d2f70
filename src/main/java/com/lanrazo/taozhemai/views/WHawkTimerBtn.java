/*
 * Resend-code countdown button: startDown disables it, cancels any running timer and starts a 61
 * second count ticking each second, showing the whole seconds left, e.g. 60999 ms shows 60s. On
 * finish it shows the resend text and is enabled again; stopDown cancels without enabling it or
 * resetting the text.
 */
package com.lanrazo.taozhemai.views;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import com.lanrazo.taozhemai.R;

public class WHawkTimerBtn extends androidx.appcompat.widget.AppCompatTextView { private ResendCountDown timer; private int time = 61; public void startDown() { this.setEnabled(false); stopDown(); timer = new ResendCountDown(time * 1000, 1000); timer.start(); } public void stopDown() { if (timer != null) { timer.cancel(); timer = null; } } public WHawkTimerBtn(Context context, AttributeSet attrs) { super(context, attrs); } public class ResendCountDown extends CountDownTimer { public ResendCountDown(long millisInFuture, long countDownInterval) { super(millisInFuture, countDownInterval); } @Override public void onFinish() { setText(getResources().getString(R.string.resend_code)); setEnabled(true); } @Override public void onTick(long millisUntilFinished) { setText(String.format("%ss", millisUntilFinished / 1000)); } } }
