/*
 * Formats the moment of each call, giving the date through DateUtils and the date-time through
 * TimeUtils. Two separate calls made across midnight can give different days.
 */
package com.galbeto.youyue.common;

import java.util.Date;

/**
 * The current date and time as the upload keys use them.
 */
public class DateUtil {

    /**
     * Today as yyyy-MM-dd, the folder part of an upload key.
     */
    public static String currentTimeString() {
        return DateUtils.getChineseDateFormat().format(new Date());
    }

    /**
     * Now as yyyy-MM-dd HH:mm:ss.
     */
    public static String currentDateTimeString() {
        return TimeUtils.getCurrentDateTime();
    }
}
