// Stand-in for com.lxj.xpopup.core.PopupInfo of the XPopup library (not served by any registry).
package com.lxj.xpopup.core;

import android.graphics.PointF;
import android.view.View;

/**
 * The settings an XPopup.Builder collects and hands to the popup it shows.
 */
public class PopupInfo {
    public Boolean autoOpenSoftInput = false;
    public boolean isViewMode = false;
    public boolean isDestroyOnDismiss = false;
    public Boolean autoDismiss = true;
    public Boolean hasShadowBg = true;
    public boolean isDarkTheme = false;
    /** The popup is anchored below this view. */
    public View atView;
    /** The popup is anchored where this view was last touched (or below it). */
    public View watchView;
    public PointF touchPoint;
    public int offsetY;
    /** Width in px; 0 keeps the popup's own width. */
    public int popupWidth;
}
