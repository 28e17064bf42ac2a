/*
 * Null-or-blank test: the string is trimmed first, so "  " counts as empty, unlike Utils.isEmpty.
 */
package cn.ixvoza.smarthospital.utils;

public class JpushUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
