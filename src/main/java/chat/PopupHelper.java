/*
 * Wraps a focusable PopupWindow around a content view. The content view closes the popup on the
 * back key or on any touch while it is showing. init creates the window and attaches both
 * listeners, and both constructors run it, so popupWindow is set before any show or dismiss call.
 * The show methods do nothing while the popup is already visible.
 */
package chat;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * popup helper
 */
public class PopupHelper {
    public PopupWindow popupWindow;

    public Context context;

    public final void init(final Context context, View view, int w, int h) {

        this.context = context;

        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        // The last argument makes the window focusable, so the content view receives key events
        // and the back-key listener below can fire.
        popupWindow = new PopupWindow(view, w, h, true);
        popupWindow.setFocusable(true);
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    popupWindowOf(PopupHelper.this).dismiss();
                    return true;
                }
                else {
                    return false;
                }
            }
        });
        // A touch anywhere on the content view while the popup is showing dismisses it and
        // consumes the event, so touches inside the popup close it rather than reaching its
        // children's default handling.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (popupWindowOf(PopupHelper.this) != null && popupWindowOf(PopupHelper.this).isShowing()) {
                    popupWindowOf(PopupHelper.this).dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Static accessor the anonymous listeners use to reach the enclosing helper's window.
     */
    public static PopupWindow popupWindowOf(PopupHelper thisPopup) {
        return thisPopup.popupWindow;
    }

    public PopupHelper(Context context, View view) {
        // Wraps the window to the content size in both directions.
        this(context, view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public PopupHelper(Context context, View view, int w, int h) {
        super();
        init(context, view, w, h);
    }

    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public void showAsDropDown(View view) {
        showAsDropDown(view, 0, 0);
    }

    /**
     * No-op while already showing, so repeated calls do not re-anchor the window.
     */
    public void showAsDropDown(View view, int offsetX, int offsetY) {
        if (popupWindow.isShowing()) {
            return;
        }
        popupWindow.showAsDropDown(view, offsetX, offsetY);
    }

    public void showAtLocation(View view, int gravity, int x, int y) {
        if (popupWindow.isShowing()) {
            return;
        }
        popupWindow.showAtLocation(view, gravity, x, y);
    }
}
