package com.drarerix.voice.data;

import com.drarerix.voice.view.pickerview.model.PickerItem;

import java.util.List;

/**
 * Single-level picker entry whose title is both the shown text and the value.
 */
public class BankData implements PickerItem {
    public String title;

    public BankData(String title) {
        this.title = title;
    }

    @Override
    public CharSequence getCharSequence() {
        return title;
    }

    @Override
    public List<? extends PickerItem> getSubs() {
        // No sub-items, so the picker ends at this level.
        return null;
    }

    @Override
    public String getValue() {
        return title;
    }
}
