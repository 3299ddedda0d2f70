// Stand-in for com.lxj.xpopup.core.BasePopupView of the XPopup library (not served by any registry).
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * A popup: a FrameLayout holding the layout of getImplLayoutId(), set up once in onCreate(). show()
 * displays it with the settings of the XPopup.Builder that made it: anchored to atView/watchView in
 * a PopupWindow; else laid over the Activity's window (isViewMode) or in a Dialog, placed by
 * popupGravity. A tap outside or Back dismisses it through dismiss().
 */
public class BasePopupView extends FrameLayout {
    private static final int SHADOW_COLOR = 0x7F000000;

    public PopupInfo popupInfo;
    /** Where a popup that is not attached to a view sits: Gravity.CENTER or Gravity.BOTTOM. */
    protected int popupGravity = Gravity.CENTER;

    private boolean created;
    private boolean showing;
    private Dialog dialog;
    private PopupWindow window;
    private FrameLayout shadow;

    public BasePopupView(Context context) {
        super(context);
        // clicks on the popup itself must not reach the shadow behind it
        setClickable(true);
    }

    /** The layout put into the popup, or 0 for none. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Called once, after the layout is inflated and before the popup first shows. */
    protected void onCreate() {
    }

    /**
     * Everything happens synchronously and without animation, whereas XPopup animates the popup in
     * and only then treats it as shown.
     */
    public BasePopupView show() {
        if (showing) {
            return this;
        }
        if (popupInfo == null) {
            popupInfo = new PopupInfo();
        }
        if (!created) {
            created = true;
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            }
            onCreate();
        }
        showing = true;
        View anchor = popupInfo.atView != null ? popupInfo.atView : popupInfo.watchView;
        Activity activity = findActivity(getContext());
        if (anchor != null) {
            showAttached(anchor);
        } else if (popupInfo.isViewMode && activity != null) {
            showOver(activity);
        } else {
            showInDialog();
        }
        if (Boolean.TRUE.equals(popupInfo.autoOpenSoftInput)) {
            openSoftInput();
        }
        return this;
    }

    /**
     * Tears the popup down at once, with no exit animation, whereas XPopup animates it out before
     * removing it.
     */
    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        if (dialog != null) {
            Dialog d = dialog;
            dialog = null;
            d.dismiss();
        }
        if (window != null) {
            PopupWindow w = window;
            window = null;
            w.dismiss();
        }
        if (shadow != null) {
            ViewGroup parent = (ViewGroup) shadow.getParent();
            if (parent != null) {
                parent.removeView(shadow);
            }
            shadow.removeView(this);
            shadow = null;
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (popupInfo != null && popupInfo.isDestroyOnDismiss) {
            removeAllViews();
            created = false;
        }
    }

    private int popupWidth(int otherwise) {
        return popupInfo.popupWidth > 0 ? popupInfo.popupWidth : otherwise;
    }

    /**
     * Attached popups use a PopupWindow here, so placement and dimming follow PopupWindow's rules.
     * XPopup's attach logic positions the popup itself and can flip it above the anchor when there
     * is no room below.
     */
    private void showAttached(View anchor) {
        window = new PopupWindow(this, popupWidth(ViewGroup.LayoutParams.WRAP_CONTENT), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // a background lets a tap outside close the window
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        window.setOnDismissListener(this::dismiss);
        if (popupInfo.atView == null && popupInfo.touchPoint != null) {
            window.showAtLocation(anchor, Gravity.NO_GRAVITY, (int) popupInfo.touchPoint.x, (int) popupInfo.touchPoint.y + popupInfo.offsetY);
        } else {
            window.showAsDropDown(anchor, 0, popupInfo.offsetY);
        }
        View root = getRootView();
        if (Boolean.TRUE.equals(popupInfo.hasShadowBg) && root.getLayoutParams() instanceof WindowManager.LayoutParams) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
            params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            params.dimAmount = 0.5f;
            ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).updateViewLayout(root, params);
        }
    }

    private void showOver(Activity activity) {
        shadow = new FrameLayout(getContext());
        shadow.setBackgroundColor(Boolean.TRUE.equals(popupInfo.hasShadowBg) ? SHADOW_COLOR : Color.TRANSPARENT);
        shadow.setOnClickListener(v -> dismiss());
        shadow.setFocusableInTouchMode(true);
        shadow.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                dismiss();
                return true;
            }
            return keyCode == KeyEvent.KEYCODE_BACK;
        });
        int width = popupWidth(popupGravity == Gravity.BOTTOM ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT);
        shadow.addView(this, new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT, popupGravity));
        ((ViewGroup) activity.getWindow().getDecorView()).addView(shadow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        shadow.requestFocus();
    }

    private void showInDialog() {
        dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(this);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(d -> dismiss());
        Window w = dialog.getWindow();
        if (w != null) {
            w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            w.setGravity(popupGravity);
            w.setLayout(popupWidth(popupGravity == Gravity.BOTTOM ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT), ViewGroup.LayoutParams.WRAP_CONTENT);
            if (!Boolean.TRUE.equals(popupInfo.hasShadowBg)) {
                w.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            if (Boolean.TRUE.equals(popupInfo.autoOpenSoftInput)) {
                w.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            }
        }
        dialog.show();
    }

    private void openSoftInput() {
        EditText input = firstInput(this);
        if (input != null) {
            input.requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private static EditText firstInput(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = firstInput(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
