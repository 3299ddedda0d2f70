// Stand-in for com.contrarywind.interfaces.IPickerViewData of Android-PickerView's wheelview (not served by any registry).
package com.contrarywind.interfaces;

/**
 * An item that gives its own text for a wheel row.
 */
public interface IPickerViewData {
    String getPickerViewText();
}
