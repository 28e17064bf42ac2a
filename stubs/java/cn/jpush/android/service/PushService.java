// Stand-in for JPush's PushService: only the flag that cn.jpush.android.a.d uses to mark a location scan as running.
package cn.jpush.android.service;

public class PushService {
    public static boolean A;
}
