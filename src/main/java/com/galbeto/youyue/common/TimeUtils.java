/*
 * Formats and compares "yyyy-MM-dd HH:mm:ss" strings through one shared formatter.
 */
package com.galbeto.youyue.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {
    private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * 返回两个时间之间的间隔的分钟
     */
    public static long minutesBetween(String beginTime, String endTime) throws ParseException{
        // 计算相差的分钟数（不足一分钟的部分舍去）
        long minutes = (dateTimeFormat.parse(beginTime).getTime() - dateTimeFormat.parse(endTime).getTime()) / (1000 * 60);
        // Minutes are truncated toward zero, then made positive. For 10:00:00 to 10:02:59 the
        // difference is -179 s, giving -2, returned as 2, so argument order does not matter.
        return Math.abs(minutes);
    }

    /**
     * 返回当前时间
     */
    public static String getCurrentDateTime() {
        Date date = new Date(System.currentTimeMillis());
        // Uses the same pattern minutesBetween expects, so its output can be passed straight back
        // in.
        return dateTimeFormat.format(date);
    }

    /**
     * Turns a date-time string into a file-name part: its digits only, e.g. "2024-01-02 03:04:05"
     * gives "20240102030405".
     */
    public static String formatTimestamp(String dateTime) {
        return dateTime.replaceAll("\\D", "");
    }
}
