/*
 * Single shared helper, made when SingletonHolder is first initialized, that shows a
 * DatePickerDialog for the given start and end time strings inside an XPopup in view mode,
 * destroyed on dismiss.
 */
package com.lanrazo.taozhemai.views;

import android.annotation.SuppressLint;
import android.content.Context;

import com.lxj.xpopup.XPopup;

public class TimePickerHelper { public static TimePickerHelper getInstance() { return SingletonHolder.getInstance2(); } public static class SingletonHolder { @SuppressLint("StaticFieldLeak") public static final TimePickerHelper instance = new TimePickerHelper(); public static TimePickerHelper getInstance2() { return instance; } } public void showTimePickerDialog(Context context, String startTime, String endTime) { new XPopup.Builder(context).isDestroyOnDismiss(true).isViewMode(true).asCustom(new DatePickerDialog(context, startTime, endTime)).show(); } }
