// Stand-in for Umeng's UmengUpdateAgent: Umeng's update server can't be had, so the installed version is the newest known and no update is found.
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class UmengUpdateAgent {
    public static void update(Context context) {
        // Only logs the package name. Umeng's update asks its server for a newer version and can
        // offer it to the user in a dialog.
        Log.d("UmengUpdate", "no update for " + context.getPackageName());
    }

    public static void forceUpdate(Context context) {
        update(context);
    }
}
