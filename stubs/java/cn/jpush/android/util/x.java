// Stand-in for JPush's logger util.x: the calls in cn.jpush.android.a.d/f pass no text, so there is nothing to log.
package cn.jpush.android.util;

public class x {
    public static void c() {
    }

    public static void d() {
    }

    public static void f() {
    }
}
