package com.galbeto.youyue.common;

/**
 * Turns a date-time string into a file-name part: its digits only, e.g. "2024-01-02 03:04:05"
 * gives "20240102030405".
 */
public class TimeUtils2 {

    public static String format(String dateTime) {
        return dateTime.replaceAll("\\D", "");
    }
}
