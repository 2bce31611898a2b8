package com.honeywell.greenhouse.common.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time helpers (local time zone).
 */
public final class DateUtils {

    /**
     * A span of hours in milliseconds, e.g. the offset of a time slot from the start of its day.
     */
    public static long hoursToMillis(long hours) {
        return hours * 60L * 60L * 1000L;
    }

    public static long toMillis(Date date) {
        return date.getTime();
    }

    public static boolean isToday(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return now.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Day of the week in Chinese, e.g. "周一".
     */
    public static String getWeekday(long millis) {
        return new SimpleDateFormat("E", Locale.CHINA).format(new Date(millis));
    }

    /**
     * True from 12:00 on.
     */
    public static boolean isAfternoon(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar.get(Calendar.HOUR_OF_DAY) >= 12;
    }

    public static String formatDate(long millis, SimpleDateFormat format) {
        return format.format(new Date(millis));
    }
}
