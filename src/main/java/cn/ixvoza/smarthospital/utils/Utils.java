/*
 * Small helpers used across the app: a connectivity check, a lookup of a branch's short name in
 * the JSON list that ACache holds under "HosBranchList", formatters that turn epoch milliseconds
 * held as text into dates and times, and an empty-string test.
 */
package cn.ixvoza.smarthospital.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Utils {

    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // With no active network getActiveNetworkInfo gives null, which counts as not connected; a
        // network that exists but is still connecting also counts as not connected.
        return info != null && info.isConnected();
    }

    /**
     * The hosShortName of the branch with this hosId in the cached "HosBranchList", or "" when the
     * cache holds no such branch.
     */
    public static String getSubHosNameByHosID(int hosId, Context context) throws JSONException {
        JSONArray branches = ACache.get(context).getAsJSONArray("HosBranchList");
        // When the cache yields null the loop is skipped and "" is returned.
        if (branches != null) {
            for (int i = 0; i < branches.length(); i++) {
                JSONObject branch = branches.getJSONObject(i);
                // The first branch with a matching hosId wins; a branch lacking hosId or
                // hosShortName throws JSONException out of the method rather than being skipped.
                if (branch.getInt("hosId") == hosId) {
                    return branch.getString("hosShortName");
                }
            }
        }
        return "";
    }

    /** Epoch milliseconds in text, as the day: 2016-03-08. */
    public static String formatDate(String ms) {
        return format("yyyy-MM-dd", ms);
    }

    /** Epoch milliseconds in text, as the time of day: 08:30. */
    public static String formatTime(String ms) {
        return format("HH:mm", ms);
    }

    /** Epoch milliseconds in text, as day and minutes: 2016-03-08 08:30. */
    public static String formatDateWithHour(String ms) {
        return format("yyyy-MM-dd HH:mm", ms);
    }

    /** Epoch milliseconds in text, as day and seconds: 2016-03-08 08:30:15. */
    public static String formatDateWithSecond(String ms) {
        return format("yyyy-MM-dd HH:mm:ss", ms);
    }

    private static String format(String pattern, String ms) {
        // Long.parseLong throws NumberFormatException for null, empty or non-numeric text. The
        // result uses the device's default time zone, so the same millisecond value can show a
        // different day or hour on another device.
        return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(ms)));
    }

    public static boolean isEmpty(String s) {
        // Unlike JpushUtil.isEmpty this does not trim, so "  " counts as content.
        return s == null || s.length() == 0;
    }
}
