// Stand-in for Tencent TUIKit's DateTimeUtil (not served): short time labels for message lists.
package com.tencent.qcloud.tim.uikit.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtil {
    /** "HH:mm" today, "MM/dd" earlier this year, else "yyyy/MM/dd". */
    public static String getTimeFormatText(Date date) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        String pattern = now.get(Calendar.YEAR) != then.get(Calendar.YEAR) ? "yyyy/MM/dd"
                : now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR) ? "MM/dd" : "HH:mm";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
