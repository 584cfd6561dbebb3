/*
 * Robolectric tests of the option and time pickers that drive the wheel columns with made-up touch
 * drags after a fixed-width layout pass. Item builds a tree of entries: the subs of the entry
 * selected in one column fill the next column. layout gives the picker's LinearLayout a 600 px
 * width and an unbounded height, so each column gets a real height. drag turns a row count into
 * one down, move and up gesture on that height. The pickers' callbacks write positions and values,
 * or formatted dates, into lists that are checked afterwards. The interceptors get each column
 * view and switch off wrapping.
 */
package com.drarerix.voice.view.pickerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import org.robolectric.RuntimeEnvironment;

import com.drarerix.voice.view.pickerview.model.PickerItem;
import com.drarerix.voice.view.pickerview.picker.OptionPicker;
import com.drarerix.voice.view.pickerview.picker.TimePicker;
import com.drarerix.voice.view.pickerview.widget.PickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class PickerTest {

    /**
     * Robolectric's application context, used to build every picker in these tests.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private static class Item implements PickerItem {
        final String name;
        final List<Item> subs;

        Item(String name, Item... subs) {
            this.name = name;
            // An item with no subs stores null instead of an empty list. A column fed from such an
            // item has no entries, and aColumnWithoutEntriesSelectsNothing depends on that.
            this.subs = subs.length == 0 ? null : Arrays.asList(subs);
        }

        @Override
        public CharSequence getCharSequence() {
            return name;
        }

        @Override
        public List<? extends PickerItem> getSubs() {
            return subs;
        }

        @Override
        public String getValue() {
            return name;
        }
    }

    private static void layout(LinearLayout view) {
        // The width is exact and the height is unspecified, so the columns measure their own
        // height; drag later divides that height into rows.
        view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /** Drags a column by whole rows, slowly: negative rows move the wheel up to later entries. */
    private static void drag(View column, int rows) {
        // Treats a column as five visible rows. For a 250 px column, a row is 50 px, the gesture
        // starts at the centre (125), and rows = -1 moves the finger up to 75.
        float rowHeight = column.getHeight() / 5f;
        float y = column.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        column.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, y, 0));
        // The move and up events come one and two seconds after the down event. Across one row
        // this is a low speed, so the wheel settles by distance and does not fling.
        column.dispatchTouchEvent(MotionEvent.obtain(time, time + 1000, MotionEvent.ACTION_MOVE, 10, y + rows * rowHeight, 0));
        column.dispatchTouchEvent(MotionEvent.obtain(time, time + 2000, MotionEvent.ACTION_UP, 10, y + rows * rowHeight, 0));
    }

    @Test
    public void optionColumnsFollowTheSubsOfTheEntrySelectedBefore() {
        List<String> reported = new ArrayList<>();
        // Each report joins the positions array and both values. For example, column 1 on its
        // second entry under A gives "[0, 1]Aa2".
        OptionPicker picker = new OptionPicker.Builder(context, 2, (p, positions, options) ->
                reported.add(Arrays.toString(positions) + options[0].getValue() + options[1].getValue()))
                .setInterceptor((view, params) -> view.setCyclic(false))
                .create();
        picker.setData(Arrays.asList(new Item("A", new Item("a1"), new Item("a2")), new Item("B", new Item("b1"))));
        layout(picker.getView());
        assertEquals("A", picker.getSelectedOptions()[0].getValue());
        assertEquals("a1", picker.getSelectedOptions()[1].getValue());

        // Moving the second column up one row goes from a1 to a2. Moving the first column then
        // selects B, and B's only sub b1 refills the second column at position 0. That gives the
        // two reports below.
        drag(picker.getView().getChildAt(1), -1);
        drag(picker.getView().getChildAt(0), -1);
        assertEquals(Arrays.asList("[0, 1]Aa2", "[1, 0]Bb1"), reported);

        // A non-cyclic wheel stops at its last entry.
        drag(picker.getView().getChildAt(0), -3);
        assertEquals("B", picker.getSelectedOptions()[0].getValue());
        // The three-row drag past B leaves the selection unchanged, so no third report is added.
        assertEquals(2, reported.size());
    }

    @Test
    public void aColumnWithoutEntriesSelectsNothing() {
        // There is no listener and no layout pass; setData alone is enough for getSelectedOptions
        // to work.
        OptionPicker picker = new OptionPicker.Builder(context, 2, null).create();
        picker.setData(Arrays.asList(new Item("leaf")));
        assertEquals("leaf", picker.getSelectedOptions()[0].getValue());
        // "leaf" has no subs, so the second column is empty and its slot in the selection is null.
        assertNull(picker.getSelectedOptions()[1]);
    }

    @Test
    public void cyclicWheelWrapsFromTheFirstEntryToTheLast() {
        OptionPicker picker = new OptionPicker.Builder(context, 1, null).create();
        picker.setData(Arrays.asList(new Item("x"), new Item("y"), new Item("z")));
        layout(picker.getView());
        // A positive row count drags down, towards earlier entries. From x at position 0, the
        // cyclic wheel wraps round to z.
        drag(picker.getView().getChildAt(0), 1);
        assertEquals("z", picker.getSelectedOptions()[0].getValue());
    }

    /**
     * Returns local midnight of a 1-based calendar date.
     */
    private static long date(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the time-of-day fields first, so only the date sets the millis.
        calendar.clear();
        // Calendar months start at 0: date(2002, 3, 31) passes 2 for March.
        calendar.set(year, month - 1, day);
        return calendar.getTimeInMillis();
    }

    @Test
    public void timeColumnsStayInsideTheRangeAndTheMonth() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        List<String> dates = new ArrayList<>();
        List<Integer> tags = new ArrayList<>();
        // The listener formats each reported date as yyyy-MM-dd, and the assertions compare these
        // strings.
        TimePicker picker = new TimePicker.Builder(context, 7, (p, d) -> dates.add(format.format(d)))
                .setRange(date(2000, 1, 15), date(2002, 3, 31))
                .setSelectedDate(date(2002, 3, 31))
                .setInterceptor((view, params) -> {
                    // Records each column's tag in the order the picker hands the columns over.
                    tags.add((Integer) view.getTag());
                    view.setCyclic(false);
                })
                .create();
        LinearLayout view = picker.getView();
        layout(view);
        // Exactly three columns pass through the interceptor, tagged 0, 1 and 2: year, month and
        // day in the drags below.
        assertEquals(Arrays.asList(0, 1, 2), tags);

        drag(view.getChildAt(0), 1);     // 2001-03-31
        drag(view.getChildAt(1), -1);    // April has 30 days: 2001-04-30
        drag(view.getChildAt(1), -8);    // 2001-12-30
        drag(view.getChildAt(0), -1);    // after the range's end: 2002-03-31
        drag(view.getChildAt(0), -2);    // already the last year: nothing changes
        assertEquals(Arrays.asList("2001-03-31", "2001-04-30", "2001-12-30", "2002-03-31"), dates.subList(0, 4));
        // The drag at the last year adds no report, so only four dates have been reported at this
        // point.
        assertEquals(4, dates.size());

        drag(view.getChildAt(0), 2);     // 2000-03-31
        drag(view.getChildAt(1), 5);     // January 2000 starts on the 15th, and 31 is kept
        // The two later moves are checked at indexes 4 and 5, after the first four reports.
        assertEquals(Arrays.asList("2000-03-31", "2000-01-31"), dates.subList(4, 6));
    }
}
