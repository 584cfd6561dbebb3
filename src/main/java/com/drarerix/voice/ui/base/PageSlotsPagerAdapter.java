package com.drarerix.voice.ui.base;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * A state pager adapter that also keeps each page it hands out in its screen's list, by position,
 * so the screen can reach the page. The list must hold a slot for every position.
 */
public abstract class PageSlotsPagerAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> slots;

    protected PageSlotsPagerAdapter(FragmentManager fm, List<Fragment> slots) {
        super(fm);
        this.slots = slots;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Restored pages skip getItem, so record whatever page the adapter hands back.
        Object object = super.instantiateItem(container, position);
        slots.set(position, (Fragment) object);
        return object;
    }
}
