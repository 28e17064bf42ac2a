// Stand-in for JPush's util.a: only the permission check that cn.jpush.android.a.d calls.
package cn.jpush.android.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class a {
    public static boolean c(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
