// Stand-in for com.bigkoo.pickerview.listener.OnOptionsSelectListener of Android-PickerView (not served by any registry).
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Told the chosen index of each wheel (0 for a wheel without items) and the view that confirmed.
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
