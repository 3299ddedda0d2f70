/*
 * Shows one fragment at a time in a container. Every fragment is added once, hidden, and then only
 * show and hide toggle between them. The constructor adds them all and shows index 0. With an
 * empty list, getCurrentFragment throws.
 */
package app.tabs;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

public class FragmentTabSwitcher {
    public ArrayList<Fragment> fragments;
    public int currentIndex;
    public FragmentManager fragmentManager;
    public int containerId;

    public FragmentTabSwitcher(FragmentManager fragmentManager, int viewId, ArrayList<Fragment> fragments) {
        this.fragmentManager = fragmentManager;
        this.containerId = viewId;
        this.fragments = fragments;
        attachFragments();
    }

    /**
     * Each fragment is added in its own committed transaction. Being final, it cannot be
     * overridden, although the constructor calls it.
     */
    public final void attachFragments() {
        for (Fragment f : fragments) {
            fragmentManager.beginTransaction().add(containerId, f).hide(f).commit();
        }
        setFragments(0);
    }

    public Fragment getCurrentFragment() {
        return fragments.get(currentIndex);
    }

    public int getCurrentTab() {
        return currentIndex;
    }

    /**
     * Commits one transaction per fragment. An index outside the list hides every fragment but is
     * still stored, so getCurrentFragment then throws.
     */
    public void setFragments(int index) {
        for (int i = 0; i < fragments.size(); i++) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            Fragment f = fragments.get(i);
            if (i == index) {
                ft.show(f);
            } else {
                ft.hide(f);
            }
            ft.commit();
        }
        currentIndex = index;
    }
}
