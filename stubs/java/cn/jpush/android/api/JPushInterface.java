// Stand-in for JPush's JPushInterface: the push cloud is a remote service that can't be had, so only the calls the app makes are kept.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    /** The broadcast JPush sends for a custom message, with the extras below. */
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_CONTENT_TYPE = "cn.jpush.android.CONTENT_TYPE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";

    private static boolean debug;

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    /** No cloud to register with: the app only logs that push is set up. */
    public static void init(Context context) {
        log("init " + context.getPackageName());
    }

    /**
     * Here these only log, and only in debug mode; the JPush SDK's onResume and onPause also feed
     * its usage statistics.
     */
    public static void onResume(Context context) {
        log("onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        log("onPause " + context.getClass().getSimpleName());
    }

    private static void log(String text) {
        if (debug) {
            Log.d("JPush", text);
        }
    }
}
