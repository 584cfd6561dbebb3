/*
 * Converts between millisecond timestamps, Date objects and display strings, mostly through shared
 * static SimpleDateFormat fields. The relative-time helpers subtract a timestamp from the current
 * clock in whole seconds and pick a label by bucket. formatChatTime builds a pattern from three
 * inputs: whether the time falls today, yesterday or earlier; whether the default locale's
 * language starts with "zh"; and the device 24-hour setting. Every calendar-day test uses the
 * default time zone: isSameDay compares yyyyMMdd strings, and isYesterday checks inclusive bounds
 * taken from getYesterdayRange.
 */
package aldevel.appbase.util;

import android.content.Context;
import android.text.format.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import aldevel.appbase.range.TimeRange;

public class DateTimeUtils {

    /**
     * Most formatters pin Locale.US so digits and numeric month fields don't follow the device
     * locale; dottedDateTimeFormat and isoDateOnlyFormat take the default locale instead. Chinese
     * characters in a pattern are copied literally.
     */
    public static final SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    public static final SimpleDateFormat compactDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
    public static final SimpleDateFormat chineseMonthDayFormat = new SimpleDateFormat("MM月dd日", Locale.US);
    public static final SimpleDateFormat chineseMonthDayTimeFormat = new SimpleDateFormat("MM月dd日 HH:mm", Locale.US);
    public static final SimpleDateFormat shortDateTimeFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.US);
    public static final SimpleDateFormat shortDateTimeSecondsFormat = new SimpleDateFormat("yy/MM/dd HH:mm:ss", Locale.US);
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
    public static final SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM-dd", Locale.US);
    public static final SimpleDateFormat dottedMonthDayFormat = new SimpleDateFormat("MM.dd", Locale.US);
    public static final SimpleDateFormat dashedDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd-HH:mm", Locale.US);
    public static final SimpleDateFormat dottedDateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.US);
    public static final SimpleDateFormat dateTimeSecondsFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    public static final SimpleDateFormat dottedDateTimeFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");
    public static final SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm", Locale.US);
    public static final SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.US);
    public static final SimpleDateFormat compactMonthDayFormat = new SimpleDateFormat("MMdd", Locale.US);
    public static final SimpleDateFormat monthFormat = new SimpleDateFormat("MM", Locale.US);
    public static final SimpleDateFormat dayFormat = new SimpleDateFormat("dd", Locale.US);
    public static final SimpleDateFormat isoDateOnlyFormat = new SimpleDateFormat("yyyy-MM-dd");
    public static int modeNone = 0;
    public static int modeOne = 1;
    public static int modeTwo = 2;

    /**
     * Formats the current instant as yyyy-MM-dd in the default time zone; getTodayDate gives the
     * same text through the Locale.US formatter.
     */
    public static String getCurrentDate() {
        java.util.Date d = new Date(System.currentTimeMillis());
        return isoDateOnlyFormat.format(d);
    }

    /**
     * Expects ts in epoch milliseconds and returns null when ts is below 1000. Elapsed seconds
     * pick the label: 0 to 60 give the just-now text, and up to 3600 give whole minutes (150 s
     * gives 2). Up to one day gives whole hours, and up to three days gives whole days. Anything
     * older, or a timestamp in the future, falls to a MM.dd date.
     */
    public static String formatRelativeTime(long ts) {

        long t = ts / 1000;
        if (t > 0) {
            long now = System.currentTimeMillis() / 1000 - t;
            if (now >= 0 && now <= 60) {
                return "刚刚";
            } else if (now > 60 && now <= 3600) {
                return now / 60 + "分钟前";
            } else if (now > 3600 && now <= 24 * 3600) {
                return now / (3600) + "小时前";
            } else if (now > 24 * 3600
                    && now <= 24 * 3600 * 3) {
                return now / (24 * 3600) + "天前";
            } else {
                // DateFormat.format accepts a Number as epoch milliseconds, so the boxed long
                // needs no Date; the sub-second part was already dropped by the division above.
                return dottedMonthDayFormat.format(t * 1000);
            }
        }

        return null;
    }

    public static String formatMonthDayTime(long time){
        java.util.Date d = new Date(time);
        return chineseMonthDayTimeFormat.format(d);
    }


    /**
     * True when time falls on today's calendar day in the default time zone, judged by equal
     * yyyyMMdd strings, so 23:59 yesterday and 00:01 today differ though they are two minutes
     * apart.
     */
    public static boolean isSameDay(long time) {
        java.util.Date newTime = new Date(System.currentTimeMillis());
        java.util.Date oldTime = new Date(time);
        if (compactDateFormat.format(newTime).equals(compactDateFormat.format(oldTime))) {
            return true;
        } else {
            return false;
        }

    }

    public static String formatDateTime(long time){
        java.util.Date d = new Date(time);
        return dottedDateTimeFormat.format(d);
    }

    /**
     * 根据出生日期获取当前岁数
     *
     * @param dateTime
     * @return
     */
    public static int getAge(Date dateTime) {
        // Subtracts the birth year from the current year, then takes one off while this year's
        // birthday is still ahead. For example, birth month 6 day 15 checked on month 6 day 14,
        // with the years 24 apart, gives 23. The day is compared only when the months match.
        int age;
        // 出生日期 割分
        Calendar birApart = Calendar.getInstance();
        birApart.setTime(dateTime);
        int birY = birApart.get(Calendar.YEAR);
        int birM = birApart.get(Calendar.MONTH) + 1;
        int birD = birApart.get(Calendar.DAY_OF_MONTH);
        // 当前日期 割分
        Calendar nowApart = Calendar.getInstance();
        int nowY = nowApart.get(Calendar.YEAR);
        int nowM = nowApart.get(Calendar.MONTH) + 1;
        int nowD = nowApart.get(Calendar.DAY_OF_MONTH);
        // 做差法得到岁数
        age = nowY - birY;
        if (nowM < birM) {
            age--;
        } else if (nowM == birM) {
            if (nowD < birD) {
                age--;
            }
        }
        return age;
    }


    /**
     * Uses the same buckets as formatRelativeTime, except that the first minute reads as one
     * minute ago and there is no days bucket. Anything past one day, or in the future, prints as
     * yyyy-MM-dd. Returns null when ts is below 1000.
     */
    public static String formatRelativeTimeShort(long ts) {

        long t = ts / 1000;
        if (t > 0) {
            long now = System.currentTimeMillis() / 1000 - t;
            if (now >= 0 && now <= 60) {
                return "1分钟前";
            } else if (now > 60 && now <= 3600) {
                return now / 60 + "分钟前";
            } else if (now > 3600 && now <= 24 * 3600) {
                return now / (3600) + "小时前";
            } else {
                return isoDateFormat.format(t * 1000);
            }
        }

        return null;
    }


    public static String formatTimestamp(String timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The string must be decimal epoch milliseconds, or the Long constructor throws
        // NumberFormatException; a fresh formatter per call uses the default locale and zone.
        String d = sdf.format(new Date(new Long(timestamp)));
        return d;
    }

    /**
     * 时长格式化，输出天、小时、分钟
     *
     * @param diff
     * @return
     */
    public static String formatDuration(long diff) {
        // Splits diff milliseconds into whole days, hours and minutes, each padded to two digits
        // only below 10, and the text holds only those three. For example, 90061000 ms prints
        // 01天01小时01分钟. Under one minute all three read 00 and the result is an empty string.
        long day = 1000 * 60 * 60 * 24;
        long hour = 1000 * 60 * 60;
        long minute = 1000 * 60;
        long second = 1000;
        long ds = diff / day;
        long hs = (diff - ds * day) / hour;
        long ms = (diff - ds * day - hs * hour) / minute;
        long ss = (diff - ds * day - hs * hour - ms * minute) / second;
        long ls = diff - ds * day - hs * hour - ms * minute - ss * second;
        String f1 = ds < 10 ? "0" + ds : "" + ds;
        String f2 = hs < 10 ? "0" + hs : "" + hs;
        String f3 = ms < 10 ? "0" + ms : "" + ms;
        String f4 = ss < 10 ? "0" + ss : "" + ss;
        String f5 = ls < 10 ? "0" + ls : "" + ls;
        String f6 = ls < 100 ? "0" + ls : "" + ls;
        if ("00".equals(f1) && "00".equals(f2) && "00".equals(f3)) {
            return "";
        }
        return f1 + "天" + f2 + "小时" + f3 + "分钟";
    }

    public static String getTodayDate() {
        return isoDateFormat.format(new Date());
    }

    /**
     * Requires a non-null date. The language check reads the JVM default locale, while the 24-hour
     * choice reads the device setting through context.
     */
    public static String formatChatTime(Context context, Date date) {


        String language = Locale.getDefault().getLanguage();
        boolean isCh = language.startsWith("zh");
        SimpleDateFormat sf = null;
        String dateStr = "";
        long time = date.getTime();
        /**
         * 今天，显示时:分
         * 昨天，显示昨天和时:分
         * 今天以前的日期，显示月-日和时:分
         */
        if (isSameDay(time)) {

            if (is24HourFormat(context)) {
                dateStr = "HH:mm";

            } else {
                if (isCh) {
                    dateStr = "aa hh:mm";
                } else {
                    dateStr = "hh:mm aa";
                }
            }

        } else if (isYesterday(time)) {
            if (isCh) {
                if (is24HourFormat(context)) {
                    // Chinese characters are not pattern letters, so the yesterday text passes
                    // through the formatter literally. English words would be read as pattern
                    // letters, so the English branch below prepends "Yesterday " outside the
                    // pattern and returns at once.
                    dateStr = "昨天 HH:mm";
                } else {
                    dateStr = "昨天aa hh:mm";
                }
            } else {
                if (is24HourFormat(context)) {
                    return "Yesterday " + new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(date);
                } else {
                    return "Yesterday " + new SimpleDateFormat("hh:mm aa", Locale.ENGLISH).format(date);
                }
            }

        } else {

            if (isCh) {
                if (is24HourFormat(context)) {
                    dateStr = "M月d日 HH:mm";
                } else {
                    dateStr = "M月d日aa hh:mm";
                }
            } else {
                if (is24HourFormat(context)) {
                    dateStr = "MMM dd HH:mm";
                } else {
                    dateStr = "MMM dd hh:mm aa";
                }
            }
        }
        // The formatter locale decides how the aa am/pm marker and the MMM month name render, so
        // Chinese patterns get Chinese markers.
        if (isCh) {
            sf = new SimpleDateFormat(dateStr, Locale.CHINESE);
        } else {
            sf = new SimpleDateFormat(dateStr, Locale.ENGLISH);
        }
        return sf.format(date);
    }


    private static boolean isYesterday(long time) {
        TimeRange range = getYesterdayRange();
        return time >= range.getStart() && time <= range.getEnd();
    }

    /**
     * Builds a fresh range on each call from the current clock in the default time zone: midnight
     * of the previous calendar day through its last millisecond. Calendar.add rolls month and
     * year, so on the first of a month the range covers the previous month's last day.
     */
    public static TimeRange getYesterdayRange() {
        // 昨天 00:00:00.000
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);

        long start = c.getTime().getTime();
        // 昨天 23:59:59.999
        c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -1);
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        c.set(Calendar.MILLISECOND, 999);
        long end = c.getTime().getTime();

        TimeRange result = new TimeRange();
        result.setStart(start);
        result.setEnd(end);
        return result;
    }

    public static boolean is24HourFormat(Context context) {
        return DateFormat.is24HourFormat(context);
    }

    /**
     * @param second
     * @return 按格式输出时间
     */
    public static String formatSeconds(int second) {
        // Formats a count of seconds as HH:mm:ss and drops the hours part when it is zero: 3725
        // gives 01:02:05 and 125 gives 02:05. Hours above 99 print all their digits, since padding
        // applies only below 10.
        int a = second / 3600;
        String strAH = "";
        if (a > 9) {
            strAH += a + "";
        } else {
            strAH += "0" + a;

        }
        int b = second % 3600;
        String strBM = "";
        if (b / 60 > 9) {
            strBM += b / 60 + "";
        } else {
            strBM += "0" + b / 60;
        }
        String strBS = "";
        if (b % 60 > 9) {
            strBS += b % 60 + "";
        } else {
            strBS += "0" + b % 60;
        }
        if (Integer.valueOf(strAH).intValue() > 0) {
            return strAH + ":" + strBM + ":" + strBS;
        } else {
            return strBM + ":" + strBS;
        }

    }

    /**
     * Parses yyyy-MM-dd HH:mm:ss in the default locale and zone; on a ParseException it prints the
     * trace and returns null, so callers must check the result.
     */
    public static Date parseDateTime(String date) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date current = null;
        try {
            current = df.parse(date);
        } catch (ParseException e) {

            e.printStackTrace();

        }
        return current;
    }


    /**
     * 两个时间点是否相差不足30秒
     *
     * @param curTime      当前的时间点
     * @param DisClockTime 相关的时间点
     */
    public static boolean isCloseInTime(long curTime, long DisClockTime) {
        // Compares the absolute gap in milliseconds with 30 s, strictly and in either argument
        // order: a gap of 29999 returns true, and 30000 returns false.
        long dis = curTime - DisClockTime;
        if (dis < 0) {
            dis = -dis;
        }
        if (dis < 30 * 1000) {
            return true;
        } else {
            return false;
        }
    }
}
