/*
 * Formats millisecond timestamps as month, day, hour and minute text with a shared, static
 * SimpleDateFormat. The other formats are held but not used by the method shown.
 */
package com.drarerix.voice.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatUtils {
    private static SimpleDateFormat yearFormat= new SimpleDateFormat("yyyy", Locale.US);
    private static SimpleDateFormat monthDayFormat = new SimpleDateFormat("M月d日", Locale.getDefault());
    private static SimpleDateFormat fullDateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
    /**
     * HH gives a 24-hour clock; the month and day are zero-padded.
     */
    private static SimpleDateFormat minuteFormat = new SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault());

    public static String formatMonthDayTime(long time) {
        return minuteFormat.format(new Date(time));
    }

}
