// Stand-in for com.contrarywind.adapter.WheelAdapter of Android-PickerView's wheelview (not served by any registry).
package com.contrarywind.adapter;

/**
 * The items a WheelView shows.
 */
public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
