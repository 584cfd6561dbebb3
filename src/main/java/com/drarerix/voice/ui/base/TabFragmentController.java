package com.drarerix.voice.ui.base;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Shows one fragment per tab view in a container: selecting a tab hides the current fragment and
 * shows (adding it the first time) the tab's own, and tells the listener which tab was left and
 * which was selected.
 */
public class TabFragmentController {

    public interface OnTabSelectListener {
        void onTabSelected(View layout);

        void onTabUnselected(View layout);
    }

    private final FragmentManager fragmentManager;
    private final int containerId;
    private final OnTabSelectListener listener;
    private final Map<View, Fragment> tabs = new LinkedHashMap<>();
    private View currentTab;

    public TabFragmentController(FragmentManager fragmentManager, int containerId, OnTabSelectListener listener) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        this.listener = listener;
    }

    public void addTab(View tabLayout, Fragment fragment) {
        tabs.put(tabLayout, fragment);
    }

    public void selectTab(View tabLayout) {
        Fragment fragment = tabs.get(tabLayout);
        if (fragment == null || tabLayout == currentTab) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment current = getCurrentFragment();
        if (current != null) {
            transaction.hide(current);
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(containerId, fragment);
        }
        // Committed at once, so the caller can ask the new page for its state right after.
        transaction.commitNowAllowingStateLoss();
        View previous = currentTab;
        currentTab = tabLayout;
        if (listener != null) {
            if (previous != null) {
                listener.onTabUnselected(previous);
            }
            listener.onTabSelected(tabLayout);
        }
    }

    public Fragment getCurrentFragment() {
        return currentTab == null ? null : tabs.get(currentTab);
    }
}
