package com.lf.tempcore.tempModule.flycoTabLayout.listener;

/**
 * Tab clicks: onTabSelect for a tab that was not the current one, onTabReselect for the current
 * one.
 */
public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
