/*
 * Builds a fixed number of linked wheel columns through the Builder, keeping in columnItems the
 * entry list behind each column. setData fills the first column, and fill() then walks right,
 * giving each column the subs of the entry selected in the column to its left, selected at
 * position 0. A selection in any column refills every column after it and then reports the
 * positions and entries of all columns to the listener. A column whose parent entry is missing
 * shows nothing and reports null.
 */
package com.drarerix.voice.view.pickerview.picker;

import android.content.Context;

import com.drarerix.voice.view.pickerview.model.PickerItem;
import com.drarerix.voice.view.pickerview.widget.PickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one entry per column from linked lists: the first column shows the given list, and each
 * further column shows the subs of the entry selected in the column before it.
 */
public class OptionPicker extends BasePicker {
    private final PickerView[] columns;
    /**
     * Parallel to columns: index i holds the list whose texts column i shows, null when it shows
     * none.
     */
    private final List<? extends PickerItem>[] columnItems;
    private final OnOptionSelectListener listener;

    public interface OnOptionSelectListener {
        void onOptionSelect(OptionPicker picker, int[] selectedPositions, PickerItem[] selectedOptions);
    }

    @SuppressWarnings("unchecked")
    private OptionPicker(Context context, int hierarchy, OnOptionSelectListener listener, Interceptor interceptor) {
        super(context, interceptor);
        this.listener = listener;
        columns = new PickerView[hierarchy];
        // Java cannot create an array of a generic type, hence the raw array and the unchecked
        // warning kept quiet above.
        columnItems = new List[hierarchy];
        for (int i = 0; i < hierarchy; i++) {
            final int column = i;
            columns[i] = addColumn(i);
            columns[i].setOnSelectedListener((view, position) -> {
                // Only columns after the chosen one refill; for the last column the loop in fill
                // runs zero times.
                fill(column + 1);
                if (this.listener != null) {
                    this.listener.onOptionSelect(this, getSelectedPositions(), getSelectedOptions());
                }
            });
        }
    }

    /** The first list fills the first column; the others follow from its subs. */
    @SafeVarargs
    public final void setData(List<? extends PickerItem>... data) {
        // With no list given the first column is empty, and fill then leaves every later column
        // empty too.
        columnItems[0] = data.length > 0 ? data[0] : null;
        columns[0].setItems(texts(columnItems[0]), 0);
        fill(1);
    }

    private void fill(int from) {
        for (int i = from; i < columns.length; i++) {
            // Column i - 1 is already filled because the loop runs left to right; e.g. choosing
            // entry 2 in column 0 shows its subs in column 1 at position 0, and column 2 then
            // shows the subs of that first entry.
            PickerItem parent = selected(i - 1);
            columnItems[i] = parent == null ? null : parent.getSubs();
            columns[i].setItems(texts(columnItems[i]), 0);
        }
    }

    private static List<CharSequence> texts(List<? extends PickerItem> items) {
        List<CharSequence> texts = new ArrayList<>();
        if (items != null) {
            for (PickerItem item : items) {
                texts.add(item.getCharSequence());
            }
        }
        return texts;
    }

    private PickerItem selected(int column) {
        List<? extends PickerItem> items = columnItems[column];
        // A null or empty list gives null instead of an index error; otherwise setItems has
        // clamped the view's position into the list's range.
        return items == null || items.isEmpty() ? null : items.get(columns[column].getSelectedPosition());
    }

    private int[] getSelectedPositions() {
        int[] positions = new int[columns.length];
        for (int i = 0; i < columns.length; i++) {
            // Read from the views, so a column with no entries reports 0.
            positions[i] = columns[i].getSelectedPosition();
        }
        return positions;
    }

    /** The selected entry of each column, null for a column with no entries. */
    public PickerItem[] getSelectedOptions() {
        PickerItem[] options = new PickerItem[columns.length];
        for (int i = 0; i < columns.length; i++) {
            options[i] = selected(i);
        }
        return options;
    }

    public static class Builder {
        private final Context context;
        private final int hierarchy;
        private final OnOptionSelectListener listener;
        private Interceptor interceptor;

        /**
         * hierarchy is the number of columns; the private constructor leaves the Builder as the
         * only way to make a picker.
         */
        public Builder(Context context, int hierarchy, OnOptionSelectListener listener) {
            this.context = context;
            this.hierarchy = hierarchy;
            this.listener = listener;
        }

        public Builder setInterceptor(Interceptor interceptor) {
            this.interceptor = interceptor;
            return this;
        }

        public OptionPicker create() {
            return new OptionPicker(context, hierarchy, listener, interceptor);
        }
    }
}
