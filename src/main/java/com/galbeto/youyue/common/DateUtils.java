/*
 * Day-level date checks and parsing helpers built on SimpleDateFormat. Each formatter is held in a
 * ThreadLocal, so every thread reuses its own instance instead of sharing one mutable formatter.
 * isToday and isYesterday read only the date part of the input and compare year and day of year
 * against the device's current local time.
 */
package com.galbeto.youyue.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /**
     * Full date-time pattern, used only by parseDateTime, so input there must include the time
     * part.
     */
    private static final ThreadLocal<SimpleDateFormat> dateTimeFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
    };

    /**
     * 解析型字符串，如yyyy-MM-dd格式
     */
    private static final ThreadLocal<SimpleDateFormat> dateFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };


    /**
     * 判定给定时间段是否为今天
     */
    public static boolean isToday(String time) throws ParseException {
        // The yyyy-MM-dd formatter stops after the date, so "2024-05-06 23:59:00" counts as today
        // on 6 May 2024. Comparing the year as well stops the same day of year in another year
        // from matching.
        Calendar pre = Calendar.getInstance();
        Date predate = new Date(System.currentTimeMillis());
        pre.setTime(predate);
        Calendar cal = Calendar.getInstance();
        Date date = getChineseDateFormat().parse(time);
        cal.setTime(date);
        return cal.get(Calendar.YEAR) == pre.get(Calendar.YEAR) &&
                cal.get(Calendar.DAY_OF_YEAR) - pre.get(Calendar.DAY_OF_YEAR) == 0;
    }

    /**
     * 判定给定时间段是否为昨天
     */
    public static boolean isYesterday(String time) throws ParseException {
        Calendar pre = Calendar.getInstance();
        Date predate = new Date(System.currentTimeMillis());
        pre.setTime(predate);
        // 先退回一天再比较同一天，跨年时也成立
        pre.add(Calendar.DAY_OF_YEAR, -1);
        Calendar cal = Calendar.getInstance();
        Date date = getChineseDateFormat().parse(time);
        cal.setTime(date);
        return cal.get(Calendar.YEAR) == pre.get(Calendar.YEAR) &&
                cal.get(Calendar.DAY_OF_YEAR) - pre.get(Calendar.DAY_OF_YEAR) == 0;
    }

    public static Date parseDateTime(final String source) {
        try {
            // A date-only string such as "2024-05-06" does not fit this pattern and yields null,
            // so callers must check for null.
            return dateTimeFormat.get().parse(source);
        } catch (ParseException ignored) {

        }
        return null;
    }



    private static ThreadLocal<SimpleDateFormat> chineseDateFormat = new ThreadLocal<>();
    /**
     * Lazily creates one China-locale formatter per calling thread on its first call.
     */
    public static SimpleDateFormat getChineseDateFormat() {
        if (chineseDateFormat.get() == null) {
            chineseDateFormat.set(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
        }
        return chineseDateFormat.get();
    }

}
