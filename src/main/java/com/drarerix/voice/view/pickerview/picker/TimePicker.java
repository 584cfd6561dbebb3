package com.drarerix.voice.view.pickerview.picker;

import android.content.Context;

import com.drarerix.voice.view.pickerview.widget.PickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Picks a date inside a range with a column for each unit that the type names (bits: 1 year,
 * 2 month, 4 day, so 7 is year, month and day). Months and days outside the range, and days past the
 * month's end, are not offered; a change in one column keeps the others as close as they can stay.
 */
public class TimePicker extends BasePicker {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH};
    private static final String[] SUFFIXES = {"年", "月", "日"};

    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    private final Calendar selected = Calendar.getInstance();
    private final PickerView[] columns = new PickerView[3];
    private final int[] firstValues = new int[3];
    private final OnTimeSelectListener listener;

    public interface OnTimeSelectListener {
        void onTimeSelect(TimePicker picker, Date date);
    }

    private TimePicker(Builder builder) {
        super(builder.context, builder.interceptor);
        listener = builder.listener;
        start.setTimeInMillis(builder.rangeStart);
        end.setTimeInMillis(builder.rangeEnd);
        selected.setTimeInMillis(Math.max(builder.rangeStart, Math.min(builder.selectedDate, builder.rangeEnd)));
        int index = 0;
        for (int unit = 0; unit < 3; unit++) {
            if ((builder.type & (1 << unit)) != 0) {
                final int field = unit;
                columns[unit] = addColumn(index++);
                columns[unit].setOnSelectedListener((view, position) -> onColumnSelected(field, position));
            }
        }
        refresh();
    }

    private void onColumnSelected(int unit, int position) {
        int value = firstValues[unit] + position;
        if (unit == 2) {
            selected.set(Calendar.DAY_OF_MONTH, value);
        } else {
            // The day is kept when the new month has it, else it becomes the month's last day.
            int day = selected.get(Calendar.DAY_OF_MONTH);
            selected.set(Calendar.DAY_OF_MONTH, 1);
            selected.set(FIELDS[unit], value);
            selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        if (selected.before(start)) {
            selected.setTimeInMillis(start.getTimeInMillis());
        } else if (selected.after(end)) {
            selected.setTimeInMillis(end.getTimeInMillis());
        }
        refresh();
        if (listener != null) {
            listener.onTimeSelect(this, selected.getTime());
        }
    }

    /** Rebuilds each column's values for the current selection and selects the current value. */
    private void refresh() {
        for (int unit = 0; unit < 3; unit++) {
            int low;
            int high;
            boolean atStart = sameUpTo(selected, start, unit);
            boolean atEnd = sameUpTo(selected, end, unit);
            if (unit == 0) {
                low = start.get(Calendar.YEAR);
                high = end.get(Calendar.YEAR);
            } else {
                low = atStart ? start.get(FIELDS[unit]) : selected.getActualMinimum(FIELDS[unit]);
                high = atEnd ? end.get(FIELDS[unit]) : selected.getActualMaximum(FIELDS[unit]);
            }
            firstValues[unit] = low;
            if (columns[unit] == null) {
                continue;
            }
            List<CharSequence> texts = new ArrayList<>();
            for (int value = low; value <= high; value++) {
                texts.add((unit == 1 ? value + 1 : value) + SUFFIXES[unit]);
            }
            columns[unit].setItems(texts, selected.get(FIELDS[unit]) - low);
        }
    }

    /** Whether a and b agree in every unit before the given one (year before month, month before day). */
    private static boolean sameUpTo(Calendar a, Calendar b, int unit) {
        for (int i = 0; i < unit; i++) {
            if (a.get(FIELDS[i]) != b.get(FIELDS[i])) {
                return false;
            }
        }
        return true;
    }

    public static class Builder {
        private final Context context;
        private final int type;
        private final OnTimeSelectListener listener;
        private long rangeStart = 0;
        private long rangeEnd = System.currentTimeMillis();
        private long selectedDate = System.currentTimeMillis();
        private Interceptor interceptor;

        public Builder(Context context, int type, OnTimeSelectListener listener) {
            this.context = context;
            this.type = type;
            this.listener = listener;
        }

        public Builder setRange(long startMillis, long endMillis) {
            rangeStart = startMillis;
            rangeEnd = endMillis;
            return this;
        }

        public Builder setSelectedDate(long millis) {
            selectedDate = millis;
            return this;
        }

        public Builder setInterceptor(Interceptor interceptor) {
            this.interceptor = interceptor;
            return this;
        }

        public TimePicker create() {
            return new TimePicker(this);
        }
    }
}
