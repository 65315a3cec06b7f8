package com.ixrelia.beautyapp.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Conversions between the server's times (seconds since the epoch, as numbers or text) and what
 * the screens show. Parsing of server text goes through DateUtils.parseTimestamp.
 */
public class TimeUtils {

    // The text of the live start-time picker; toServerFormat reads it back.
    private static final String DISPLAY_PATTERN = "yyyy-MM-dd HH:mm";

    private static TimeUtils instance;

    public static TimeUtils getInstance() {
        if (instance == null) {
            instance = new TimeUtils();
        }
        return instance;
    }

    private String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * Past times read as DateUtils.formatTimeAgo ("3小时前", "昨天", a date); future ones, such as
     * a booked live or a trial end, as date and time. Blank or unparsable text gives "".
     */
    public String formatTime(String seconds) {
        Date date = DateUtils.parseTimestamp(seconds);
        if (date == null) {
            return "";
        }
        if (date.after(new Date())) {
            return format(DISPLAY_PATTERN, date);
        }
        return DateUtils.formatTimeAgo(seconds);
    }

    public String formatDate(Date date) {
        return format(DISPLAY_PATTERN, date);
    }

    public Date toDate(long seconds) {
        return new Date(seconds * 1000);
    }

    // Seconds text to a Date; null when blank, "0" or not a number.
    public Date parse(String seconds) {
        return DateUtils.parseTimestamp(seconds);
    }

    public Date parseDate(String seconds) {
        return parse(seconds);
    }

    // "MM-dd" of a time in seconds, e.g. "03-14"; "" when it cannot be read.
    public String formatMonthDay(String seconds) {
        Date date = parse(seconds);
        return date == null ? "" : format("MM-dd", date);
    }

    /**
     * A live may be started only on the day it is booked for. status is the booked start time in
     * seconds.
     */
    public boolean isToday(int status) {
        Calendar start = Calendar.getInstance();
        start.setTime(toDate(status));
        Calendar now = Calendar.getInstance();
        return start.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && start.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }

    // Start time of a live booked for today, e.g. "今天 20:30".
    public String formatTodayStartTime(String status) {
        Date date = parse(status);
        return date == null ? "" : "今天 " + format("HH:mm", date);
    }

    // Start time of a live booked for another day, e.g. "2017-03-14 20:30"; "" when blank.
    public String formatStartTime(String status) {
        Date date = parse(status);
        return date == null ? "" : format(DISPLAY_PATTERN, date);
    }

    /**
     * Picker text ("yyyy-MM-dd HH:mm") to the server's start time in seconds. Text that is not a
     * picked time, such as the "select time" prompt, gives "".
     */
    public String toServerFormat(String displayTime) {
        try {
            Date date = new SimpleDateFormat(DISPLAY_PATTERN, Locale.getDefault()).parse(displayTime);
            return String.valueOf(date.getTime() / 1000);
        } catch (ParseException e) {
            return "";
        }
    }

    // Seconds as "mm:ss", or "H:mm:ss" from one hour on, e.g. 75 gives "01:15".
    public String formatDuration(int seconds) {
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        int secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, secs);
    }

    public String formatVideoLength(int seconds) {
        return formatDuration(seconds);
    }
}
