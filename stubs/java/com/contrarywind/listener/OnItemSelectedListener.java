// Stand-in for com.contrarywind.listener.OnItemSelectedListener of Android-PickerView's wheelview (not served by any registry).
package com.contrarywind.listener;

/**
 * Told the index a WheelView settled on after the user turned it.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
