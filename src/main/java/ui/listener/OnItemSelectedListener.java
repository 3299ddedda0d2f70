/*
 * Callback reporting a selected item view together with its position.
 */
package ui.listener;

import android.view.View;

public interface OnItemSelectedListener {
    void selected(View viewItem, int position);
}
