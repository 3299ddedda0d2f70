// Stand-in for com.lxj.xpopup.interfaces.OnSelectListener of the XPopup library (not served by any registry).
package com.lxj.xpopup.interfaces;

/**
 * Told which entry of a list popup was chosen: its index in the data array and its text.
 */
public interface OnSelectListener {
    void onSelect(int position, String text);
}
