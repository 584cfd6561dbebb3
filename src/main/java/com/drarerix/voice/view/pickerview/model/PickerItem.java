package com.drarerix.voice.view.pickerview.model;

import java.util.List;

/**
 * One entry of an option picker: the text shown, the value handed back, and the entries of the
 * next column that belong to it (null for the last column).
 */
public interface PickerItem {

    CharSequence getCharSequence();

    List<? extends PickerItem> getSubs();

    String getValue();
}
