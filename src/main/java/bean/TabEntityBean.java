/*
 * Holds one tab's title and two icon ids, stored once by the constructor and handed back through
 * the three CustomTabEntity getters that the tab layout reads.
 */
package bean;

import com.lf.tempcore.tempModule.flycoTabLayout.listener.CustomTabEntity;

/**
 * A plain tab: title, selected icon and unselected icon (0 for none).
 */
public class TabEntityBean implements CustomTabEntity {

    public String title;
    public int selectedIcon;
    public int unSelectedIcon;

    /**
     * The arguments are stored as given, with no checks, so null titles and 0 icons pass straight
     * through.
     */
    public TabEntityBean(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        // Returns the stored id as is, with no fallback to the selected icon.
        return unSelectedIcon;
    }
}
