/*
 * Turns a timestamp string in seconds into a Date, and into a short relative-time label in
 * Chinese.
 */
package com.ixrelia.beautyapp.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间Util
 */
public class DateUtils {

    public static Calendar calendar = Calendar.getInstance();

    public static Date parseTimestamp(String time) {
        Long timestamp = 0l;
        try {
            // Unparsable input leaves the value at 0, so it and a literal "0" both return null.
            timestamp = Long.parseLong(time);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Date date = null;
        if (timestamp == 0) {
            return null;
        }

        Long tamp = timestamp * 1000;
        date = new Date(tamp);
        return date;
    }

    // 将秒级时间戳格式化为相对时间
    public static String formatTimeAgo(String time) {
        String timeAgo = "";
        Date date = parseTimestamp(time);
        Date now = new Date(System.currentTimeMillis());

        if (date == null)
            return "";

        long l = now.getTime() - date.getTime();
        // Splits the difference into whole days, leftover hours and leftover minutes. For example,
        // 90 minutes ago gives 0, 1 and 30 and the label "1小时前", while 36 hours ago gives day 1
        // and "昨天". A future time makes every part zero or negative, so it falls through to "刚刚".
        long day = l / (24 * 60 * 60 * 1000);
        long hour = (l / (60 * 60 * 1000) - day * 24);
        long min = ((l / (60 * 1000)) - day * 24 * 60 - hour * 60);
        long s = min - 60000 * min / 1000;

        StringBuffer sb = new StringBuffer();
        if (day >= 2) {
            // Two days ago or more shows the date, formatted in the default time zone.
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
            return sdf2.format(date);

        } else if (day == 1) {
            return "昨天";

        } else {

            if (hour > 0) {
                sb.append(hour).append("小时前");
            } else if (min > 0) {
                sb.append(min).append("分钟前");
            } else if (s >= 0) {
                sb.append("刚刚");
            }
            timeAgo = sb.toString();
        }
        return timeAgo;
    }

}
