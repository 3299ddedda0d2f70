// Stand-in for com.bigkoo.pickerview.configure.PickerOptions of Android-PickerView (not served by any registry).
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

/**
 * The settings an OptionsPickerBuilder collects for its OptionsPickerView.
 */
public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public int layoutRes;
    public CustomListener customListener;
    public boolean isDialog;
    public boolean cancelable = true;
    /** Where the picker is laid when it is not a Dialog; null: the Activity's window. */
    public ViewGroup decorView;
    public int outSideColor = 0x60000000;
    public int bgColorWheel = 0xFFFFFFFF;
    public int bgColorTitle = 0xFFF5F5F5;
    public int textColorOut = 0xFFA8A8A8;
    public int textColorCenter = 0xFF2A2A2A;
    public int dividerColor = 0xFFD5D5D5;
    public String textContentTitle = "";
    public int textColorTitle = 0xFF000000;
    public int textColorConfirm = 0xFF057DFF;
    public int textColorCancel = 0xFF057DFF;
    /** In sp. */
    public int textSizeContent = 18;
    public int option1;
    public int option2;
    public int option3;
}
