/*
 * Labels an epoch time by how long before a reference time it lies, stepping through fixed
 * thresholds from under a minute up to a week, and falling back to a calendar date beyond that.
 */
package cn.ixvoza.smarthospital.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * How long ago a time was, in words, as the feedback list shows it.
 */
public class PrettyDate {
    private static final long MINUTE = 60 * 1000;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * @param ms  the time, epoch milliseconds
     * @param now the time to count from; null for now
     */
    public static String getDescription(long ms, Date now) {
        // A time later than the reference gives a negative diff and so reads as the first label.
        long diff = (now == null ? System.currentTimeMillis() : now.getTime()) - ms;
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            // Division floors, so 90 s gives 1 and 59 min 59 s gives 59.
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 2 * DAY) {
            return "昨天";
        } else if (diff < 7 * DAY) {
            // Only diffs from 2 days to just under 7 reach here, so this shows 2 to 6; 3.5 days
            // gives 3.
            return diff / DAY + "天前";
        }
        // The date is formatted in the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(ms));
    }
}
