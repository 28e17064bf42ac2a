/*
 * Checks whether the current time of day lies inside a daily window, comparing clock times only.
 */
package cn.ixvoza.smarthospital.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {

    /**
     * 1 when the time of day now lies between start and end ("HH:mm:ss", both included), else 0.
     */
    public static int isInTime(String start, String end) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        // Formatting and then parsing drops the date, so now, start and end all fall on the same
        // reference day and compare by clock time alone; e.g. 09:15:00 lies within 08:00:00 to
        // 12:00:00 and returns 1. A start or end not in HH:mm:ss form throws ParseException.
        Date now = sdf.parse(sdf.format(new Date()));
        if (!now.before(sdf.parse(start)) && !now.after(sdf.parse(end))) {
            return 1;
        }
        return 0;
    }
}
