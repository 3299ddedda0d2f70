// Stand-in for com.bigkoo.pickerview.listener.CustomListener of Android-PickerView (not served by any registry).
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Binds the caller's own picker layout (setLayoutRes) once it is inflated.
 */
public interface CustomListener {
    void customLayout(View v);
}
