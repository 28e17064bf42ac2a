// Stand-in for Umeng feedback's FeedbackPush: pushes developer replies from Umeng's server, which is not rebuilt, so there is nothing to set up.
package com.umeng.fb.push;

import android.content.Context;

public class FeedbackPush {
    private static FeedbackPush instance;

    public static FeedbackPush getInstance(Context context) {
        if (instance == null) {
            instance = new FeedbackPush();
        }
        return instance;
    }

    /**
     * The showNotification argument is ignored here. In Umeng's SDK it decides whether pushed
     * developer replies raise a notification.
     */
    public void init(boolean showNotification) {
    }
}
