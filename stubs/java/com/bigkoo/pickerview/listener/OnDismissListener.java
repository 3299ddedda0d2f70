// Stand-in for com.bigkoo.pickerview.listener.OnDismissListener of Android-PickerView (not served by any registry).
package com.bigkoo.pickerview.listener;

/**
 * Told that a picker was closed; o is the picker.
 */
public interface OnDismissListener {
    void onDismiss(Object o);
}
