package com.lf.tempcore.tempModule.flycoTabLayout.listener;

/**
 * One tab of a CommonTabLayout: its title and its icons when selected and not (0 for no icon).
 */
public interface CustomTabEntity {

    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
